package app.picker;

/**
 * Generic callback that delivers a single value of type T.
 */
public interface ResultCallback<T> {
    void onValue(T data);
}
