package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.chat.CacheFiles;
import app.data.AppContextHolder;

/**
 * File helpers for uploads.
 */
public class FileUtils {
    /** The file at a path, or at the path of a file: URI, or a copy of a content: URI's data (a picker's pick). */
    public static File getFile(String path) {
        // A content: URI yields a copy, so changes to the returned file do not reach the source.
        if (path.startsWith("content://")) {
            return CacheFiles.getFileFromUri(Uri.parse(path), AppContextHolder.getAppContext());
        }
        if (path.startsWith("file://")) {
            // Only the scheme is stripped. Percent escapes in the path stay as they are.
            path = path.substring("file://".length());
        }
        return new File(path);
    }

    /** The app's own files folder; voice recordings and captures go below it. */
    public static String getBasePath() {
        return AppContextHolder.getAppContext().getFilesDir().getAbsolutePath();
    }

    /** An android.resource: URI (as text) for a resource of the app, e.g. an icon used as avatar. */
    public static String getResourceUri(Context context, int resId) {
        return "android.resource://" + context.getPackageName() + "/" + resId;
    }

    /**
     * Saves a frame of the local video as a JPEG in the cache folder and returns its file URI, or
     * null when no frame can be read.
     */
    public static Uri getThumbnailUri(Uri videoUri) {
        String path = getFile(videoUri.toString()).getPath();
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        // The name is the video's file name plus ".jpg", so a second call for the same video
        // overwrites the earlier frame.
        File file = new File(AppContextHolder.getAppContext().getCacheDir(), new File(path).getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90, out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
