package app.data;

import android.content.Context;

import app.common.ExecutorHelper;

public class AppContextHolder {
    public static Context appContext;

    public static ExecutorHelper cacheHelper;

    /**
     * Each call replaces the context, but the helper is fetched only once.
     */
    public static void init(Context context) {
        appContext = context;
        if(cacheHelper == null) {
            cacheHelper = ExecutorHelper.getInstance();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }
}
