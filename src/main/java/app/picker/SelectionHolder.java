package app.picker;

import java.util.ArrayList;

/**
 * Generic holder whose setData takes selected items and a recycler-view update flag.
 */
public class SelectionHolder<T> {
    public void setData(ArrayList<T> selectedItems, boolean updateRecyclerView) {
        throw null;
    }
}
