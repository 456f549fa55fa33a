/*
 * Callback that delivers a fragment with its current position and sort order.
 */
package app.picker;

import androidx.fragment.app.Fragment;

public interface FragmentResultListener {
    void onResult(Fragment fragment,int currentPosition,int sortOrder);
}
