package app.picker2;

public interface ResultCallback<T> {
    void onValue(T data);
}
