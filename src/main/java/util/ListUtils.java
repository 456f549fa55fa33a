package util;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.dratelor.publicutils.entity.GiftBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for lists and the texts the server sends.
 */
public class ListUtils {
    /**
     * A literal backslash, "u" and exactly four hex digits; fewer digits are left as text.
     */
    private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * A server text for display: "\\uXXXX" escapes (emoji and other characters the server keeps
     * escaped) become their characters; plain text stays as it is, null becomes "".
     */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = UNICODE_ESCAPE.matcher(text);
        // StringBuffer because appendReplacement takes one before Java 9.
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps a decoded "$" or "\" from being read as a group reference.
            matcher.appendReplacement(out, Matcher.quoteReplacement(
                    String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /** True for a null or empty list. */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Index of the first gift whose id equals id, or -1 when there is none (also for a null list
     * or id).
     */
    public static int indexOf(List<GiftBean> gifts, String id) {
        if (gifts == null || id == null) {
            return -1;
        }
        for (int i = 0; i < gifts.size(); i++) {
            // Null entries are skipped; the first match wins.
            if (gifts.get(i) != null && id.equals(gifts.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A frame animation of the given drawables, each shown for durationMs; with repeat it loops,
     * else it stops on the last frame.
     */
    public static AnimationDrawable createAnimation(List<Drawable> frames, boolean repeat, int durationMs) {
        AnimationDrawable animation = new AnimationDrawable();
        // Every frame gets the same duration; an empty list gives an animation with no frames.
        for (Drawable frame : frames) {
            animation.addFrame(frame, durationMs);
        }
        // One-shot stops on the last frame; otherwise it loops.
        animation.setOneShot(!repeat);
        return animation;
    }
}
