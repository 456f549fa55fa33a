/*
 * Converts dp to pixels by screen density, rounded: 10 dp at density 2.75 gives 28 px.
 */
package chat;

import android.content.Context;

/**
 * Screen size conversions.
 */
public class ScreenUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
