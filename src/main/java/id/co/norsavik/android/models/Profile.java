package id.co.norsavik.android.models;

/**
 * One profile page of the portal, opened at url.
 */
public class Profile {

    private String name;
    private String url;

    public Profile(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
