/*
 * Plays an SVGA animation from a URL in an SVGAImageView and caches the file by name. loadSvga
 * takes the URL's last path segment; if that file is in the CachePaths directory it is played at
 * once, and otherwise FileDownloader fetches it and the returned path is played. Playback decodes
 * the file, shows the view, plays one loop and hides the view when it ends. A file that cannot be
 * opened or parsed is deleted, so the next loadSvga call downloads it again.
 */
package app.common;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGACallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class SvgaCacheLoader {
    private static void playCachedFile(final String path, Context context, final SVGAImageView view){
        File cachedFile = new File(path);

        try {
            SVGAParser parser = new SVGAParser(context);
            FileInputStream fileInputStream = new FileInputStream(cachedFile);
            // The file path itself serves as the cache key given to the parser.
            String cacheKey = path;
            // Any animation already running in the view is stopped before the new one is decoded.
            view.stopAnimation();
            // The stream is handed to the parser, which closes it once read.
            parser.decodeFromInputStream(fileInputStream, cacheKey, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                    //delete the file that failed to parse
                    deleteFile(path);
                }
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    view.setVisibility(View.VISIBLE);
                    view.setVideoItem(videoItem);
                    // One loop, so onFinished fires after a single pass and hides the view again.
                    view.setLoops(1);

                    view.startAnimation();
                    // set call back
                    view.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int frame, double percentage) {

                        }
                    });
                }
            }, true, null, null);
        } catch (FileNotFoundException e) {
            //delete the file in case of FileNotFound
            deleteFile(path);
        }
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // isFile rules out directories, so a directory at this path is never deleted and false is
        // returned.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    public static void downloadAndPlay(String url, Context context, SVGAImageView view) {
        // Failures and progress are ignored, so a failed download leaves the view as it was.
        FileDownloader.getInstance().download(url, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                playCachedFile(path,context,view);
            }

            @Override
            public void onFailure(String errorMessage) {
            }

            @Override
            public void onProgress(double progress) {

            }
        });
    }

    public static boolean fileExists(String filePath) {
        try {
            File file = new File(filePath);
            // exists() is also true for a directory of the same name.
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    public static void loadSvga(Context context, String url, SVGAImageView view){
        // Everything after the last '/' is taken as the name: "a/b/c.svga" gives "c.svga". With no
        // '/' at all, lastIndexOf returns -1 and the whole string is used.
        String fileName = url.substring(url.lastIndexOf('/') + 1);

        if(fileName != null){
            // The name is joined straight onto the cache path with no separator added, so that
            // path has to end with one.
            String cachePath = CachePaths.getCachePath() + fileName;
            Log.d("cachePath ", "cachePath:" + cachePath);
            if (fileExists(cachePath)) {
                //load file from cache dir

                Log.d("cachePath ", "cachePath:" + cachePath);
                playCachedFile(cachePath,context,view);
            } else {
                //if file doesn't exist, download it and cache it then play
                Log.d("cachePath ", "cachePath:" + url);
                downloadAndPlay(url, context, view);
            }
        }
    }
}
