/*
 * Listener told when a request code starts and when it finishes with its result.
 */
package id.co.norsavik.android.services;

public interface IRestService<T> {
    void onStart(int requestCode);
    void onFinish(int requestCode, ResultObject<T> resultObject);
}
