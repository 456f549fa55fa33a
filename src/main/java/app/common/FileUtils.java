package app.common;

import java.io.File;

/**
 * File helpers for uploads.
 */
public class FileUtils {
    /** The file at a path, or at the path of a file: URI. */
    public static File getFile(String path) {
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        return new File(path);
    }
}
