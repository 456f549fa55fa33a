package app.callback;

/**
 * The outcome handed to a ResultCallback.
 */
public class Result<T> {
}
