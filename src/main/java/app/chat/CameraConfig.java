package app.chat;

import android.app.Activity;
import android.content.Intent;

/**
 * Settings of the photo / video capture screen (CameraCaptureActivity), then start(activity,
 * requestCode). The result intent carries "SavePath" (the file) and, for a video,
 * "recordTime" (its length in milliseconds).
 */
public class CameraConfig {
    /**
     * There is one shared instance, so settings stay in effect for every later capture until
     * changed.
     */
    private static CameraConfig instance;

    /** 0: photo or video (video only when enabled); 1: photo only; 2: video only. */
    int mode;
    int frameRate = 25;
    /**
     * In seconds. It is passed to the camera as its duration limit.
     */
    int maxDuration = 60;
    int minDuration = 0;
    boolean videoEnabled;
    /**
     * In bytes. 0, the default, sends no size limit to the camera.
     */
    int maxFileSize;
    boolean showPreview;
    String savePath;
    CameraImageLoader imageLoader;

    /**
     * Synchronized so that two first callers cannot create two instances.
     */
    public static synchronized CameraConfig getInstance() {
        if (instance == null) {
            instance = new CameraConfig();
        }
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /** Longest video, in seconds. */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /** Shortest video kept, in seconds. */
    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    /** Largest video file, in bytes. */
    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    /** Whether the capture is shown for confirmation before it is returned. */
    public void setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
    }

    /** Folder the captures are saved in. */
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setImageLoader(CameraImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * The capture screen reads getInstance, so settings must be made before this call. The result
     * arrives in the activity's onActivityResult under requestCode.
     */
    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CameraCaptureActivity.class), requestCode);
    }
}
