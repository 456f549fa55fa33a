package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.haboo.gihbbu.R;

/**
 * The screens' status bar: coloured like the title bar on the entry screens, or see-through with the
 * content under it (a profile's header image shows behind it) and darkened as the header scrolls away.
 */
public class StatusBarUtils {

    /** Colours the status bar like the title bar. */
    public static void setup(Activity activity) {
        // setStatusBarColor exists from API 21; older versions keep the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.title_bar));
        }
    }

    /**
     * Makes the status bar transparent with the content laid out under it. offsetView, when given,
     * is pushed down by the status bar's height.
     */
    public static void setTranslucent(Activity activity, View offsetView) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // While the translucent flag is set the colour is ignored, and the bar background is
            // only drawn with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before API 21 only the translucent flag lets the content go under the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Lays the content out under the status bar; LAYOUT_STABLE keeps the insets steady when
        // system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The height is added to the current padding, so a second call with the same view doubles
        // the offset.
        addOffset(activity, offsetView);
    }

    /**
     * Colours the status bar black with the given alpha (0 = clear, 255 = opaque). It runs on every
     * scroll step, so offsetView (already offset by setTranslucent) is left as it is.
     */
    public static void setStatusBarAlpha(Activity activity, int alpha, View offsetView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // alpha is clamped to 0..255, e.g. 300 gives 255 and -5 gives 0. offsetView is not
            // used.
            activity.getWindow().setStatusBarColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
        }
    }

    private static void addOffset(Activity activity, View offsetView) {
        if (offsetView == null) {
            return;
        }
        // The system dimen is looked up by name; when absent the offset is 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        offsetView.setPadding(offsetView.getPaddingLeft(), offsetView.getPaddingTop() + height,
                offsetView.getPaddingRight(), offsetView.getPaddingBottom());
    }
}
