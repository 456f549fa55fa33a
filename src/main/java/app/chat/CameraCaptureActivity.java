/*
 * Builds its screen in code: a preview image, a row of capture buttons chosen by CameraConfig's
 * mode and videoEnabled, and a hidden send/retake row. A capture button creates a timestamped
 * file, hands its FileProvider URI to the system camera and waits in onActivityResult. There a
 * video shorter than minDuration is deleted; any other capture is delivered at once or shown until
 * send or retake. captureFile and recordTime carry the last capture from onActivityResult to
 * deliver, so send only makes sense after a successful capture.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.haboo.gihbbu.R;

import java.io.File;

import app.common.ToastHelper;

/**
 * The capture screen that CameraConfig.start opens: takes a photo or records a video with the
 * system camera into CameraConfig's save folder, shows it for confirmation when preview is on,
 * and returns "SavePath" (and "recordTime" in milliseconds for a video).
 */
public class CameraCaptureActivity extends Activity {
    /**
     * Request codes for the system camera; onActivityResult tells a video from a photo by them.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int RECORD_VIDEO = 2;

    /**
     * The shared singleton, so settings made through CameraConfig before start are the ones read
     * here.
     */
    private CameraConfig config;
    /**
     * The file of the capture in progress or last taken; null until a capture button is pressed,
     * then used by retake, send and deliver.
     */
    private File captureFile;
    /**
     * Length of the last video in milliseconds; reset to 0 for each result, so a photo delivers 0.
     */
    private long recordTime;
    private ImageView preview;
    private View captureButtons;
    private View confirmButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = CameraConfig.getInstance();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setVisibility(View.GONE);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout capture = new LinearLayout(this);
        Button photo = new Button(this);
        photo.setText(R.string.paizhao);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(false);
            }
        });
        Button video = new Button(this);
        video.setText(R.string.luxiang);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(true);
            }
        });
        // Mode 2 (video only) hides the photo button, and mode 1 or videoEnabled false hides the
        // video button, so mode 2 with video disabled shows no button at all.
        if (config.mode != 2) {
            capture.addView(photo);
        }
        if (config.videoEnabled && config.mode != 1) {
            capture.addView(video);
        }
        captureButtons = capture;
        root.addView(capture);

        LinearLayout confirm = new LinearLayout(this);
        Button send = new Button(this);
        send.setText(R.string.fasong);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
        Button retake = new Button(this);
        retake.setText(R.string.chongpai);
        retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake drops the shown file before going back to the capture buttons; the next
                // capture makes a fresh file.
                captureFile.delete();
                showButtons(false);
            }
        });
        confirm.addView(send);
        confirm.addView(retake);
        confirm.setVisibility(View.GONE);
        confirmButtons = confirm;
        root.addView(confirm);
        setContentView(root);
    }

    private void capture(boolean isVideo) {
        // A save folder that is not an absolute path (no external storage) falls back to the app's
        // files folder.
        File dir = config.savePath != null && new File(config.savePath).isAbsolute()
                ? new File(config.savePath) : getFilesDir();
        dir.mkdirs();
        // The name is CacheFiles.createTimestamp plus .mp4 or .jpg, so each capture gets its own
        // file.
        captureFile = new File(dir, CacheFiles.createTimestamp() + (isVideo ? ".mp4" : ".jpg"));
        // getUriForFile throws unless a FileProvider is registered under this authority and the
        // folder is one of its configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", captureFile);
        Intent intent = new Intent(isVideo ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the capture into the URI and read it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (isVideo) {
            // maxDuration is in seconds, as EXTRA_DURATION_LIMIT expects; the default 60 limits a
            // video to one minute.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.maxDuration);
            // A maxFileSize of 0 or less sends no size limit.
            if (config.maxFileSize > 0) {
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (long) config.maxFileSize);
            }
        }
        // With no app to handle the intent, a toast is shown and no request is started.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastHelper.show(this, getString(R.string.meiyouxiangji));
            return;
        }
        startActivityForResult(intent, isVideo ? RECORD_VIDEO : TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing or empty file leaves the screen as it was and delivers
        // nothing.
        if (resultCode != RESULT_OK || captureFile == null || !captureFile.exists() || captureFile.length() == 0) {
            return;
        }
        recordTime = 0;
        Bitmap thumb = null;
        if (requestCode == RECORD_VIDEO) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(captureFile.getAbsolutePath());
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration metadata is text in milliseconds; missing or unreadable metadata
                // counts as 0.
                recordTime = duration != null ? Long.parseLong(duration) : 0;
            } catch (RuntimeException e) {
                recordTime = 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            // minDuration is in seconds: with minDuration 3, a 2500 ms video is below 3000 and is
            // deleted. As an unreadable length gives 0, any minDuration above 0 also rejects such
            // videos.
            if (recordTime < config.minDuration * 1000L) {
                ToastHelper.show(this, getString(R.string.shipintaiduan));
                captureFile.delete();
                return;
            }
            thumb = ThumbnailUtils.createVideoThumbnail(captureFile.getAbsolutePath(),
                    MediaStore.Video.Thumbnails.MINI_KIND);
        }
        // Without preview the capture is returned at once, skipping the send/retake step.
        if (!config.showPreview) {
            deliver();
            return;
        }
        if (requestCode == RECORD_VIDEO) {
            preview.setImageBitmap(thumb);
        } else if (config.imageLoader != null) {
            config.imageLoader.loadImage(this, captureFile.getAbsolutePath(), preview);
        } else {
            preview.setImageURI(Uri.fromFile(captureFile));
        }
        showButtons(true);
    }

    /**
     * true shows the preview and the send/retake row and hides the capture row; false does the
     * reverse.
     */
    private void showButtons(boolean confirming) {
        preview.setVisibility(confirming ? View.VISIBLE : View.GONE);
        confirmButtons.setVisibility(confirming ? View.VISIBLE : View.GONE);
        captureButtons.setVisibility(confirming ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the file path and recordTime to the activity that started this screen, then closes
     * it.
     */
    private void deliver() {
        Intent result = new Intent();
        result.putExtra("SavePath", captureFile.getAbsolutePath());
        result.putExtra("recordTime", recordTime);
        setResult(RESULT_OK, result);
        finish();
    }
}
