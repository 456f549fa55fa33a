package app.request;

import java.io.File;
import java.util.Map;

/**
 * The files sent under one multipart part name, keyed by file name.
 */
public class FilePart {
    private String name;
    /**
     * Keys are file names, and each entry is one file sent under this part name.
     */
    private Map<String, File> files;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public void setFiles(Map<String, File> files) {
        this.files = files;
    }

    /**
     * Prints as name=files, for example "avatar={a.jpg=/tmp/a.jpg}", and unset fields print as
     * "null".
     */
    @Override
    public String toString() {
        return name + "=" + files;
    }
}
