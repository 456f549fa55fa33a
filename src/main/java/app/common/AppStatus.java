package app.common;

import android.content.Context;

import app.core.Prefs;

/**
 * The app's status text, kept in Prefs under "appstatus"; "" while none is kept. The home screen's
 * back key sends the app to the launcher only while the status is "".
 */
public class AppStatus {
    private static final String KEY_STATUS = "appstatus";

    public static String getStatus(Context context) {
        // A missing value is reported as "", the same as an empty one.
        String status = Prefs.getString(KEY_STATUS);
        return status == null ? "" : status;
    }
}
