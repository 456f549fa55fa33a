package disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds child disposables in a set that is created lazily under the lock. Once disposed, it stays
 * disposed, and anything added afterwards is disposed at once.
 */
public final class CompositeDisposable implements Disposable, disposablehelpers.DisposableContainer {

    util.OpenHashSet<Disposable> disposables;

    /**
     * Volatile so the unlocked fast-path checks see a dispose done on another thread; every write
     * to it happens under the lock.
     */
    volatile boolean disposed;

    /**
     * Removes a disposable if it is inside this container and disposes it.
     *
     * @param disposable the disposable to remove and dispose, not null
     * @return true if the operation was successful
     * @throws NullPointerException if {@code disposable} is {@code null}
     * 判断当前集合是否存在需要remove的Disposable,
     * 如果true，执行disposable->dispose()析构
     */
    @Override
    public boolean remove(Disposable disposable) {
        // delete takes the item out of the set, so a true result means it was removed before
        // being disposed.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Adds a disposable to this container or disposes it if the
     * container has been disposed.
     *
     * @param disposable the disposable to add, not null
     * @return true if successful, false if this container has been disposed
     * @throws NullPointerException if {@code disposable} is {@code null}
     */
    @Override
    public boolean add(Disposable disposable) {
        functions.ObjectHelper.requireNonNull(disposable, "disposable is null");
        // Double-checked: the unlocked read skips the lock once disposed, and the locked re-read
        // catches a dispose that raced in between.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    util.OpenHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new util.OpenHashSet<Disposable>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed; the item is disposed here so it is
        // not left alive with no owner.
        disposable.dispose();
        return false;
    }

    /**
     * Removes the disposable from this container without disposing it.
     *
     * @param disposable the disposable to remove
     * @return false if this container has been disposed, otherwise the result of removing it from the set
     * @throws NullPointerException if {@code disposable} is {@code null}
     */
    @Override
    public boolean delete(Disposable disposable) {
        functions.ObjectHelper.requireNonNull(disposable, "disposables is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            util.OpenHashSet<Disposable> set = disposables;
            return set != null && set.remove(disposable);
        }
    }

    /**
     * Dispose all contained disposables and empty the container of them.
     */
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        util.OpenHashSet<Disposable> set;

        synchronized (this) {
            if (disposed) {
                return;
            }

            // Flag and detach the set under the lock, then dispose outside it, so child dispose
            // code never runs while this lock is held.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    void disposeAll(util.OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        // Every child is disposed even if some throw, but fatal errors propagate at once. A single
        // error is rethrown or wrapped; several become one CompositeException.
        List<Throwable> errors = null;
        for (Object o : set.keys()) {
            // The instanceof test also skips null entries returned by keys().
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    exceptions.Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                Throwable t = errors.get(0);
                throw util.ExceptionHelper.wrapOrThrow(t);
            }
            throw new exceptions.CompositeException(errors);
        }
    }
}
