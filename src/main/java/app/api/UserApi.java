package app.api;

import java.util.Map;

import app.data.ApiConfig;
import app.net.HttpClient;
import app.response.ResponseCallback;

/**
 * Asks the server for the user's IM signature (answered in Basebean's points field).
 */
public class UserApi {
    /**
     * The answer reaches the caller only through the callback; this call itself returns nothing.
     */
    public static void requestUserSig(Map<String, String> params, ResponseCallback callback) {
        HttpClient.postWithCallback(ApiConfig.getUserSigUrl, params, callback);
    }
}
