// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): send callback; not the real library.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);

    void onProgress(int progress);
}
