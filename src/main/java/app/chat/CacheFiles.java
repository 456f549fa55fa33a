/*
 * Builds file names and paths on external storage, deletes files, and turns a content or file Uri
 * into a java.io.File the caller can read. The two directory constants are computed once, when the
 * class is first loaded, from getAppDir, so they reflect the storage state at that moment.
 * getFileFromUri picks its path by API level. Below Android 10 it copies the content into the
 * app's internal files directory under its display name. From Android 10 on it returns a file
 * Uri's path directly or copies a content Uri into the external cache directory.
 */
package app.chat;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import app.common.DateUtils;

public class CacheFiles {

    public static final String recordDir = getAppDir() + File.separator + "record";
    public static final String pictureDir = getAppDir() + File.separator + "picture";


    /**
     * Builds the year, month and day, a dash, then the hour, minute and second from the current
     * local time. Calendar.MONTH counts from zero, hence the +1, and every field after the year
     * goes through DateUtils.pad.
     */
    public static String createTimestamp() {
        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.YEAR) +
                DateUtils.pad(calendar.get(Calendar.MONTH) + 1) +
                DateUtils.pad(calendar.get(Calendar.DAY_OF_MONTH)) +
                "-" +
                DateUtils.pad(calendar.get(Calendar.HOUR_OF_DAY)) +
                DateUtils.pad(calendar.get(Calendar.MINUTE)) +
                DateUtils.pad(calendar.get(Calendar.SECOND));
    }

    /**
     * Does nothing for a null or empty path or for a file that does not exist.
     */
    public static void deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Returns null when external storage is not in the mounted state, so callers must cope with a
     * null directory.
     */
    public static String getAppDir() {
        if (isSdCardMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Yuehui";
        } else {
            return null;
        }
    }

    /**
     * A read-only mount reports a different state from MEDIA_MOUNTED, so it counts as not mounted
     * here.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    public static File getFileFromUri(final Uri uri, Context context) {
        File file = null;
        if (uri == null) {
            return null;
        }

        // Android 10 以下: 按显示名复制到内部文件目录
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    cursor.moveToFirst();
                    String name = (cursor.getString(index));
                    // only the name's last segment, so the copy stays in the files directory
                    file = new File(context.getFilesDir(), new File(name).getName());
                    InputStream inputStream = context.getContentResolver().openInputStream(uri);
                    FileOutputStream outputStream = new FileOutputStream(file);
                    if (inputStream != null) {
                        // The buffer is available() clamped to between 1 KiB and 1 MiB: 0 bytes
                        // available gives 1024, and 5,000,000 gives 1,048,576.
                        byte[] buffers = new byte[Math.max(Math.min(inputStream.available(), 1024 * 1024), 1024)];
                        int read;
                        while ((read = inputStream.read(buffers)) != -1) {
                            outputStream.write(buffers, 0, read);
                        }
                        cursor.close();
                        inputStream.close();
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (uri.getScheme() != null) {
                if (uri.getScheme().equals(ContentResolver.SCHEME_FILE) && uri.getPath() != null) {
                    // A file Uri is returned as its own path, with no copy.
                    return new File(uri.getPath());
                } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                    final ContentResolver contentResolver = context.getContentResolver();
                    // (random + 1) * 1000 lies in [1000, 2000), so after rounding the value is
                    // 1000 to 2000 inclusive.
                    long random = Math.round((Math.random() + 1) * 1000);
                    String suffix = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
                    // Both operands are long, so they are added numerically before the string
                    // join: a clock of 1700000000000 and a random value of 1500 give the name
                    // 1700000001500 plus the extension.
                    String fileName = System.currentTimeMillis() + random + "." + suffix;
                    InputStream inputStream;
                    FileOutputStream outputStream;
                    try {
                        inputStream = contentResolver.openInputStream(uri);
                        // With no external cache directory there is nowhere to write the copy, so
                        // the method gives null.
                        if (context.getExternalCacheDir() == null) {
                            return null;
                        }
                        File targetFile = new File(context.getExternalCacheDir().getAbsolutePath(), fileName);
                        outputStream = new FileOutputStream(targetFile);
                        if (inputStream != null) {
                            FileUtils.copy(inputStream, outputStream);
                            try {
                                outputStream.close();
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return targetFile;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached when the query returns no cursor, after an IOException, or from Android 10 on
        // for a Uri with any other scheme or none. The result is then null, or on older versions
        // the target file if it was already created.
        return file;
    }

}
