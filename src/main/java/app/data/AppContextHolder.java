/*
 * Keeps the application Context and a shared ExecutorHelper in static fields, so code without a
 * Context can reach them once init has run.
 */
package app.data;

import android.content.Context;

import app.common.ExecutorHelper;

public class AppContextHolder {
    public static Context appContext;

    public static ExecutorHelper executorHelper;

    public static void init(Context context) {
        appContext = context;
        // Repeated init calls replace the context but keep the first executor.
        if(executorHelper == null) {
            executorHelper = ExecutorHelper.getInstance();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }
}
