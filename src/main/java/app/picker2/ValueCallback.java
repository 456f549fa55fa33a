package app.picker2;

public interface ValueCallback<T> {
    void onCall(T data);
}
