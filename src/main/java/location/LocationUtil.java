package location;

import app.core.Prefs;

/**
 * The user's own location text and the "already opened" counters the purchase screens show, kept in
 * Prefs. The location is null while none is kept; a counter starts at "0".
 */
public class LocationUtil {
    private static final String KEY_LOCATION = "location";
    /**
     * Separate keys: the two counters are kept independently.
     */
    private static final String KEY_COUNT = "count";
    private static final String KEY_OPENED_COUNT = "opened_count";

    public static String getLocation() {
        // No default here, unlike the counters: null until a location has been stored.
        return Prefs.getString(KEY_LOCATION);
    }

    public static String getCount() {
        String count = Prefs.getString(KEY_COUNT);
        // Returned as kept; nothing checks that it is a number.
        return count == null ? "0" : count;
    }

    public static void saveCount(String count) {
        Prefs.putString(KEY_COUNT, count);
    }

    public static String getOpenedCount() {
        String count = Prefs.getString(KEY_OPENED_COUNT);
        return count == null ? "0" : count;
    }

    public static void saveOpenedCount(String count) {
        Prefs.putString(KEY_OPENED_COUNT, count);
    }
}
