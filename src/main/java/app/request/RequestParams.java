/*
 * A plain holder for one request's URL, text fields and FileParts for a multipart upload. Every
 * field starts null, and each setter keeps the given object itself, so later changes to a passed
 * map or list show here.
 */
package app.request;

import java.util.List;
import java.util.Map;

public class RequestParams {
    private String url;
    private Map<String, String> params;
    private List<FilePart> fileParts;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public List<FilePart> getFileParts() {
        return fileParts;
    }

    public void setFileParts(List<FilePart> fileParts) {
        this.fileParts = fileParts;
    }
}
