package util;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrates the device with a pattern (off/on times in ms); repeat is the index to repeat from, or
 * -1 for once.
 */
public class VibrateUtil {

    public static void vibrate(Context context, long[] pattern, int repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Without a vibrator the call does nothing. A repeat index of 0 or more vibrates until
        // cancelled.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, repeat);
        }
    }
}
