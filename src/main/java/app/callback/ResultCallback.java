/*
 * Receives the outcome of an operation as one typed Result.
 */
package app.callback;

public interface ResultCallback<T> {

    void onResult(Result<T> result);
}
