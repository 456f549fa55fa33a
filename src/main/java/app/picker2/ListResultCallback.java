package app.picker2;

import java.util.List;

public interface ListResultCallback<T> {
    void onListResult(List<T> items);
}
