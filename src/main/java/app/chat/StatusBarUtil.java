package app.chat;

import android.app.Activity;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.haboo.gihbbu.R;

/**
 * Colours the status bar of an entry screen like its title bar.
 */
public class StatusBarUtil {

    public static void setup(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.title_bar));
        }
    }
}
