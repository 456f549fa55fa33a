package app.chat;

import android.content.Context;
import android.widget.ImageView;

/**
 * How the capture screen shows a taken photo in its preview.
 */
public interface CameraImageLoader {
    /**
     * Receives the photo's absolute path. When no loader is set, the screen shows the file itself.
     */
    void loadImage(Context context, String path, ImageView imageView);
}
