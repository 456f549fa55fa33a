package com.selmero.FriendsCircle.utils;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Starts and ends the spinner of a SwipeRefreshLayout.
 */
public class RefreshUtils {

    /** Shows the spinner and runs the load once the layout is laid out. */
    public static void autoRefresh(final SwipeRefreshLayout layout, final Runnable load) {
        // Posted to the layout's queue, so the spinner and the load run on the UI thread after the
        // current work.
        layout.post(new Runnable() {
            @Override
            public void run() {
                layout.setRefreshing(true);
                // The load runs right after the spinner is set. The caller must call finishRefresh
                // to end it.
                load.run();
            }
        });
    }

    /** Hides the spinner. */
    public static void finishRefresh(SwipeRefreshLayout layout) {
        if (layout != null) {
            layout.setRefreshing(false);
        }
    }

    /** The status bar height in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name among the platform resources. 0 means no such dimension.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
