package app.api;

import java.util.Map;

import app.data.ApiConfig;
import app.net.HttpClient;

/**
 * Sends an error report to the server; the answer is only logged.
 */
public class ErrorReporter {
    /**
     * Takes no callback, so the caller cannot act on the server's answer.
     */
    public static void report(Map<String, String> params) {
        HttpClient.postAndLog(ApiConfig.upErrorUrl, params);
    }
}
