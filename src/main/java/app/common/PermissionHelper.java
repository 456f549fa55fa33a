/*
 * Checks four runtime permissions through EasyPermissions (audio recording, external storage read
 * and write, and camera); if any is missing, it requests them all with a rationale message and
 * returns false.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionHelper {
    public static boolean checkPermissions(Context context,int request_code) {
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        // The context must be an Activity for the cast in the request, or a ClassCastException is
        // thrown.
        if (!EasyPermissions.hasPermissions(context, permissions)) {
            EasyPermissions.requestPermissions((Activity) context, "\u6b64APP\u9700\u8981\u6388\u6b0a\u5f8c\u624d\u80fd\u7e7c\u7e8c\u4f7f\u7528", request_code, permissions);
            // Returns false right after the request; the user's answer comes back later through
            // the Activity's result callback, tagged with request_code.
            return false;
        }
        return true;
    }
}
