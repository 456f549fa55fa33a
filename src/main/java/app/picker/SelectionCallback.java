package app.picker;

import java.util.ArrayList;

/**
 * Selection callback that is either cancelled or given the list of selected items.
 */
public interface SelectionCallback<T> {
    void onCancel();
    void onSelected(ArrayList<T> items);
}
