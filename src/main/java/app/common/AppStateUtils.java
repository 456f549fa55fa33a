package app.common;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppStateUtils {
    /** True unless a process of this app is in the foreground (then a message raises no notification). */
    public static boolean isAppInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list counts as background.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                // Only the process named exactly like the package is checked. A process with a
                // suffixed name never counts as foreground.
                if (context.getPackageName().equals(p.processName)
                        && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The class name of the activity on top of this app's task, or "" when there is none. */
    public static String getTopActivityClassName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only this app's tasks are listed, and the first one is used.
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).getTaskInfo().topActivity != null) {
            return tasks.get(0).getTaskInfo().topActivity.getClassName();
        }
        return "";
    }
}
