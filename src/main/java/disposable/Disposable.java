package disposable;

/**
 * Represents a disposable resource.
 */
public interface Disposable {

    /**
     * Returns true if this resource has been disposed.
     *
     * @return true if this resource has been disposed
     * 返回是否析构
     */
    boolean isDisposed();

    /**
     * Dispose the resource, the operation should be idempotent.
     * 释放资源，采用均等的操作
     */
    void dispose();

}
