/*
 * Generic callback that delivers a list of items of type T.
 */
package app.picker;

import java.util.List;

public interface ListResultCallback<T> {
    void onListResult(List<T> items);
}
