/*
 * Holder for one entry: the constructor takes seven strings in a fixed order and each getter
 * returns one of them unchanged, with no parsing or checks. No setter exists, so an entry keeps
 * its values after construction.
 */
package id.co.norsavik.android.models;

/**
 * One information entry: a post of the portal's blog, opened at url.
 */
public class Information {

    private String title;
    private String category;
    private String preview;
    private String url;
    private String user;
    private String date;
    private String view;

    /**
     * All arguments are strings in positional order, so swapping two, such as user and date, still
     * compiles; view is kept as text, not a number.
     */
    public Information(String title, String category, String preview, String url, String user, String date, String view) {
        this.title = title;
        this.category = category;
        this.preview = preview;
        this.url = url;
        this.user = user;
        this.date = date;
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getPreview() {
        return preview;
    }

    public String getUrl() {
        return url;
    }

    public String getUser() {
        return user;
    }

    public String getDate() {
        return date;
    }

    public String getView() {
        return view;
    }
}
