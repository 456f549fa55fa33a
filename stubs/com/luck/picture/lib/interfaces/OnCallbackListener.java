// Stand-in for PictureSelector 3.0.x (com.luck.picture.lib): one-value callback; not the real library.
package com.luck.picture.lib.interfaces;

public interface OnCallbackListener<T> {
    void onCall(T data);
}
