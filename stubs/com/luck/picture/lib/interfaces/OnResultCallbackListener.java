// Stand-in for PictureSelector 3.0.x (com.luck.picture.lib): the picker's answer; not the real library.
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {

    void onResult(ArrayList<T> result);

    void onCancel();
}
