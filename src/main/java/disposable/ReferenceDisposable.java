/*
 * Holds one non-null value in an atomic reference and releases it through releaseResource at most
 * once; the reference being null is what marks the disposable as disposed.
 */
package disposable;

import java.util.concurrent.atomic.AtomicReference;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

	private static final long serialVersionUID = 6537757548749041217L;

	ReferenceDisposable(T value) {
        super(functions.ObjectHelper.requireNonNull(value, "value is null"));
    }

    protected abstract void releaseResource(T value);

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        // getAndSet(null) hands the value to only one of several racing callers, so
        // releaseResource runs once; the first check skips the write when already disposed.
        if (get() != null) {
            T value = getAndSet(null);
            if (value != null) {
                releaseResource(value);
            }
        }
    }
}
