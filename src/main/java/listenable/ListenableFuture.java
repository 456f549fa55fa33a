package listenable;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A Future that can also run callbacks once it completes; each listener runs through the executor
 * passed along with it.
 */
public interface ListenableFuture<V> extends Future<V> {

    /**
     * Registers a listener to
     * be {@linkplain Executor#execute(Runnable) run} when the operation in
     * this {@code Future} completes.
     *
     * @param listener the listener to run when the operation completes.
     * @param executor the executor to run {@code listener} in.
     * 注册一个监听器，当这个[ListenableFuture]完成的时候，
     * 会通过执行给定的executor执行传入的接口；
     * 当this->ListenableFuture执行完成是，Executor接口执行listener监听
     */
    void addListener(Runnable listener, Executor executor);

}
