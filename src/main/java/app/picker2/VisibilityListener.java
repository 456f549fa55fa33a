package app.picker2;

public interface VisibilityListener {
    void onShow();
    void onHide();
}
