package id.co.norsavik.android.services;

/**
 * What a request ends with: its status, the error message when it failed and the value it gave.
 */
public class ResultObject<T> {

    private boolean status;
    private String message;
    private T value;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
