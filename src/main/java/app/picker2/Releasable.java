package app.picker2;

public interface Releasable {
    void release();
}
