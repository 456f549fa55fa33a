package app.common;

import java.io.File;

import app.data.AppContextHolder;

/**
 * Where downloaded files are kept: the app's cache folder, with a trailing separator.
 */
public class CachePaths {
    /**
     * The folder is created on every call. The trailing separator lets callers append a file name
     * directly.
     */
    public static String getCachePath() {
        File dir = new File(AppContextHolder.getAppContext().getCacheDir(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
