/*
 * Checks and requests permissions for a fragment, reporting the outcome through a
 * PermissionCallback.
 */
package app.picker;

import androidx.fragment.app.Fragment;

public interface PermissionRequester {
    boolean hasPermissions(Fragment fragment,String[] permissions);
    void requestPermissions(Fragment fragment,String[] permissions,PermissionCallback callback);
}
