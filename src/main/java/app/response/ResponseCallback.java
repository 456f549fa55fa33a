package app.response;

/**
 * The answer of one HttpClient request: the HTTP code with the decoded body, or a failure message.
 */
public interface ResponseCallback {
    void onSuccess(int code, String body);

    /**
     * Only a message arrives on failure, with no code or body.
     */
    void onFailure(String msg);
}
