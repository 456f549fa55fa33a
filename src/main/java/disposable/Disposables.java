package disposable;

/**
 * Utility methods to work with Disposables.
 */
public final class Disposables {

    /**
     * Returns an empty Disposable.
     *
     * @return the empty Disposable
     */
    public static Disposable empty() {
        // Returns the shared INSTANCE field on every call rather than building a new object.
        return disposablehelpers.EmptyDisposable.INSTANCE;
    }

    /**
     * Wraps the given action and represents it as a Disposable.
     *
     * @param runnable the action to wrap.
     * @return the disposable
     * @throws NullPointerException if the {@code runnable} is {@code null}
     */
    public static Disposable fromRunnable(final Runnable runnable) {
        // Fails on a null action right away, before any wrapper is built.
        functions.ObjectHelper.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }
}
