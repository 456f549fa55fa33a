/*
 * Shows short toasts whose whole text is colored with a color resource, placed bottom-center and
 * raised 200 px. One static Toast is reused, so a new message replaces the text of the current
 * toast instead of queueing another. The static show uses the caller's context, while the instance
 * methods use the application context stored by getInstance.
 */
package app.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.data.AppContextHolder;
import app.data.ColorResources;

public class ToastHelper {
    private static Context appContext;
    private ToastHelper(){}
    private static Toast toast;

    /**
     * Each call stores the application context in the static field again and returns a new
     * instance with no state of its own; the instance methods rely on this having been called
     * first.
     */
    public static ToastHelper getInstance(){
        appContext = AppContextHolder.getAppContext().getApplicationContext();
        return new ToastHelper();
    }

    /**
     * Holds a resource id, which ContextCompat.getColor turns into a color on every show.
     */
    private static int textColor = ColorResources.base_222230;
    private static void showStyledToast(Context context, String message, int duration){
        // Set styled message
        SpannableString spannableString = new SpannableString(message);
        // The span covers the full message, from 0 to its length.
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, textColor)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Create the Toast on first use
        if (toast == null) {
            // The Toast keeps the context it was first created with, whichever caller came first;
            // later calls only update its text and duration.
            toast = Toast.makeText(context, spannableString, duration);
        } else {
            // Reuse the existing Toast
            toast.setText(spannableString);
            toast.setDuration(duration);
        }
        // Gravity is set again on each show, so both branches end up with the same placement; the
        // 200 is a vertical offset in pixels.
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 200);
        // Show the Toast
        toast.show();
    }

    public static void show(Context context, String message){
        showStyledToast(context, message, Toast.LENGTH_SHORT);
    }

    public void showStringResource(int resId){
        showStyledToast(appContext, appContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public void showText(String message){
        showStyledToast(appContext, message, Toast.LENGTH_SHORT);
    }
}
