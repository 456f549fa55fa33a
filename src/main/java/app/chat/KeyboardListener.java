/*
 * Detects the soft keyboard opening and closing by comparing the window's visible frame with the
 * root view's height on every global layout pass, and tells registered callbacks. It registers
 * itself in the constructor, so detach must be called to stop listening.
 */
package app.chat;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private boolean keyboardShown;
    private int keyboardHeight; // 最近一次弹出的键盘高度
    /**
     * Called in registration order; addCallback accepts duplicates and nulls, and notification
     * skips nulls.
     */
    private final List<KeyboardCallback> callbacks = new LinkedList<>();

    public KeyboardListener(View rootView) {
        this(rootView, false);
    }

    /**
     * isKeyboardShown sets the starting state, so a layout pass notifies only when the measured
     * state differs from it.
     */
    public KeyboardListener(View rootView, boolean isKeyboardShown) {
        this.rootView = rootView;
        this.keyboardShown = isKeyboardShown;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    private void notifyKeyboardHidden() {
        for (KeyboardCallback callback : this.callbacks) {
            if (callback != null) {
                callback.onKeyboardHidden();
            }
        }
    }

    private void notifyKeyboardShown(int height) {
        this.keyboardHeight = height;
        for (KeyboardCallback callback : this.callbacks) {
            if (callback != null) {
                callback.onKeyboardShown(height);
            }
        }
    }

    public void addCallback(KeyboardCallback callback) {
        this.callbacks.add(callback);
    }

    public void detach() {
        this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void removeCallback(KeyboardCallback callback) {
        this.callbacks.remove(callback);
    }


    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        // 获取窗口当前可见区域
        rootView.getWindowVisibleDisplayFrame(r);

        // A root height of 2340 and a visible frame 1500 tall give 840, which is above 500, so
        // onKeyboardShown(840) fires once.
        int coveredHeight = rootView.getRootView().getHeight() - (r.bottom - r.top); // 根视图高度减去可见区域高度, 即键盘占用的部分

        // Only transitions notify, and a covered height of exactly 500 changes nothing.
        if (!keyboardShown && coveredHeight > 500) {
            keyboardShown = true;
            notifyKeyboardShown(coveredHeight);
        } else if (keyboardShown && coveredHeight < 500) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

    public interface KeyboardCallback {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden();
    }
}
