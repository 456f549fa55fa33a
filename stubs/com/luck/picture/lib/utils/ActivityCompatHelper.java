// Stand-in for PictureSelector 3.0.x (com.luck.picture.lib): activity state checks; not the real library.
package com.luck.picture.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityCompatHelper {
    /** False when the context is, or wraps, an activity that is finishing or destroyed. */
    public static boolean assertValidRequest(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
