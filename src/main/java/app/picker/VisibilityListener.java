package app.picker;

/**
 * Listener notified when something is shown and when it is hidden.
 */
public interface VisibilityListener {
    void onShow();
    void onHide();
}
