package app.picker;

/**
 * Generic callback invoked with one value of type T.
 */
public interface ValueCallback<T> {
    void onCall(T data);
}
