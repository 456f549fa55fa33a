package app.core;

import app.common.PreferenceUtils;
import app.data.AppContextHolder;

/**
 * The app's key-value settings, kept in one SharedPreferences file through PreferenceUtils.
 */
public class Prefs {
    /**
     * Every key below lives in this one file, so renaming it leaves values saved under the old
     * name unread.
     */
    public static final String FILE_NAME = "app_prefs";

    /** The answer of ApiConfig.initUrl (Appinitbean JSON): countries, regions and user fields. */
    public static final String KEY_APP_INIT = "app_init";

    /** The answer of ApiConfig.giftListUrl (GetGiftListBean JSON). */
    public static final String KEY_GIFT_LIST = "gift_list";

    public static String getString(String key) {
        // Null while the key has never been stored.
        return PreferenceUtils.getString(AppContextHolder.getAppContext(), FILE_NAME, key, null);
    }

    public static void putString(String key, String value) {
        PreferenceUtils.putString(AppContextHolder.getAppContext(), FILE_NAME, key, value);
    }

    /**
     * Short alias of getString that reads the same file and key.
     */
    public static String get(String key) {
        return getString(key);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }
}
