/*
 * Static getters that read the app context, Build, the default Locale and Settings.Secure afresh
 * on each call; nothing is cached.
 */
package app.common;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

import app.data.AppContextHolder;

/**
 * The device and app facts sent with every request (ApiConfig.buildPlatformInfo) and as headers.
 */
public class DeviceInfo {

    public static String getVersion() {
        // Any lookup failure, such as the package not being found, gives "" instead of an
        // exception.
        try {
            PackageInfo info = AppContextHolder.getAppContext().getPackageManager()
                    .getPackageInfo(AppContextHolder.getAppContext().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneType() {
        // The manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The device id: Android's per-app id. */
    public static String getPid() {
        String id = Settings.Secure.getString(AppContextHolder.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A null id becomes "" so callers always get text.
        return id == null ? "" : id;
    }

    public static String getProduct() {
        return AppContextHolder.getAppContext().getPackageName();
    }
}
