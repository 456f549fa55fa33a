package com.selmero.FriendsCircle.api;

import java.util.List;
import java.util.Map;

import app.data.ApiConfig;
import app.net.HttpClient;
import app.request.FileParam;
import app.response.ResponseCallback;

/**
 * The moments requests of one's own posts: list, delete, publish.
 */
public class CircleApi {

    /** One page of one's own posts (params pageNum, lastid); answers FriendCircleBeanList JSON. */
    public static void loadMyDynamics(Map<String, String> params, ResponseCallback callback) {
        // Params are sent as given. This class adds no keys and checks none.
        HttpClient.postWithCallback(ApiConfig.myDynamicListUrl, params, callback);
    }

    /** Deletes the post params "id"; answers Basebean JSON. */
    public static void deleteDynamic(Map<String, String> params, ResponseCallback callback) {
        HttpClient.postWithCallback(ApiConfig.deleteDynamicUrl, params, callback);
    }

    /** Publishes a post (params content, type "1" photos / "2" video) with its files. */
    public static void publish(Map<String, String> params, List<FileParam> files, ResponseCallback callback) {
        // Unlike the two calls above, this goes through postWithFiles, so the files travel with
        // the params.
        HttpClient.postWithFiles(ApiConfig.addDynamicUrl, params, files, callback);
    }
}
