package upload;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.ApiConfig;
import app.net.HttpClient;
import app.request.FileParam;
import app.response.ResponseCallback;

/**
 * Uploads of the user's own pictures: the profile cover (space image), the avatar and album photos.
 * A single picture goes as the part "file"; album photos go compressed as "jpg[]".
 */
public class UploadService {

    /** The profile cover; the answer is an UploadPhotobean. */
    public static void uploadSpaceImage(Uri uri, ResponseCallback callback) {
        // No form fields; the file goes with a null type, unlike album photos.
        HttpClient.postWithFile(ApiConfig.uploadSpaceImageUrl, null, fileOf(uri, null), callback);
    }

    /** The avatar; type is sent as "type" ("1" = the avatar); the answer is a Basebean. */
    public static void uploadAvatar(Uri uri, String type, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Put as given; HashMap keeps a null value too.
        params.put("type", type);
        HttpClient.postWithFile(ApiConfig.uploadImageUrl, params, fileOf(uri, null), callback);
    }

    /** Album photos; the answer is a ListPhotos with the new images. */
    public static void uploadPhotos(List<Uri> uris, ResponseCallback callback) {
        List<FileParam> files = new ArrayList<>();
        // One FileParam per uri, in list order; an empty list still calls postWithFiles with no
        // files.
        for (Uri uri : uris) {
            files.add(fileOf(uri, "jpg"));
        }
        HttpClient.postWithFiles(ApiConfig.uploadPhotosUrl, null, files, callback);
    }

    /**
     * type passes straight to FileParam: null for single pictures, "jpg" for album photos.
     */
    private static FileParam fileOf(Uri uri, String type) {
        FileParam fileParam = new FileParam();
        fileParam.setUri(uri);
        fileParam.setType(type);
        return fileParam;
    }
}
