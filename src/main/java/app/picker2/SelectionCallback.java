package app.picker2;

import java.util.ArrayList;

public interface SelectionCallback<T> {
    void onCancel();
    void onSelected(ArrayList<T> items);
}
