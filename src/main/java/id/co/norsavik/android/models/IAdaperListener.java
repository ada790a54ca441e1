/*
 * Callback that reports a selected position together with its typed object.
 */
package id.co.norsavik.android.models;

public interface IAdaperListener<T> {
    void onSelect(int position, T object);
}
