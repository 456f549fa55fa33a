/*
 * One shared OkHttpClient runs each download asynchronously and streams the body into a cache
 * file. Every callback call goes through post, so it runs on AppContextHolder.executorHelper
 * rather than on OkHttp's thread. Progress calls come first, then exactly one of onSuccess or
 * onFailure.
 */
package app.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.data.AppContextHolder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into CachePaths under the URL's last path segment; the callback runs through
 * AppContextHolder.executorHelper, as HttpClient's do.
 */
public class FileDownloader {
    public interface DownloadCallback {
        void onSuccess(String path);

        void onFailure(String errorMessage);

        void onProgress(double progress);
    }

    private static final FileDownloader instance = new FileDownloader();
    private final OkHttpClient client = new OkHttpClient();

    public static FileDownloader getInstance() {
        return instance;
    }

    public void download(String url, DownloadCallback callback) {
        final File target = new File(CachePaths.getCachePath() + url.substring(url.lastIndexOf('/') + 1));
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> callback.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the return for a
                // failed status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        post(() -> callback.onFailure(response.message()));
                        return;
                    }
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // An unknown length (-1) sends no progress; with a total of 8192
                            // bytes, 4096 written reports 50.0 percent.
                            if (total > 0) {
                                double progress = done * 100.0 / total;
                                post(() -> callback.onProgress(progress));
                            }
                        }
                    }
                    post(() -> callback.onSuccess(target.getAbsolutePath()));
                } catch (IOException e) {
                    // A read or write error removes the partial file before failure is reported.
                    target.delete();
                    post(() -> callback.onFailure(e.getMessage()));
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        AppContextHolder.executorHelper.execute(runnable);
    }
}
