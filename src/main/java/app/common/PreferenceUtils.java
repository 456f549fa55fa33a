package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceUtils {

    /**
     * Returns null for a null context; callers must check this before use.
     */
    public static SharedPreferences getPrefs(Context context, String name) {
        if(context == null){
            return null;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
    /**
     * 從SharedPreferences取得字串值
     * @param context Context物件
     * @param filename SharedPreferences檔名(不帶檔名副檔名)
     * @param key Key
     * @param def 讀取失敗替代值
     * @return  帶讀取的字串，如果讀取失敗則回傳 def
     */
    public static String getString(Context context, String filename, String key, String def) {
        // 如果Context為Null或檔名為空字串則回傳def
        if (context == null || TextUtils.isEmpty(filename)) {
            return def;
        }

        // A null or empty filename returns def without touching storage.
        return getPrefs(context, filename).getString(key, def);
    }

    /**
    * 設定字串至SharedPreferences
    * @param context Context物件
    * @param filename SharedPreferences檔名(不帶檔名副檔名)
    * @param key Key
    * @param value 待設定值
    * */
    public static void putString(Context context, String filename, String key, String value){
        if(context == null || TextUtils.isEmpty(filename)){
            return;
        }
        // apply() writes asynchronously and reports no failure; a null or empty filename is
        // silently ignored.
        getPrefs(context, filename).edit().putString(key, value).apply();
    }
}
