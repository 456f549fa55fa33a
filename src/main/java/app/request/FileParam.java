package app.request;

/**
 * One file to upload: its path and its type ("jpg", "mp4", or a part name; null sends it as "file").
 */
public class FileParam {
    private String path;
    private String type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
