package app.request;

import android.net.Uri;

/**
 * One file to upload: its path (the text of its URI) and its type ("jpg", "mp4", or a part name; null sends it
 * as "file").
 */
public class FileParam {
    /**
     * Path stays null until setUri is called.
     */
    private String path;
    private String type;

    public String getPath() {
        return path;
    }

    /**
     * Only the URI's text is kept, not the Uri object itself.
     */
    public void setUri(Uri uri) {
        this.path = uri.toString();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
