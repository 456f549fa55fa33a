// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp): a built request; execute(Callback) sends it on OkHttp's
// threads, parses the response there (parseNetworkResponse) and reports on the main thread; not the real library.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    /**
     * A null callback fails here, while okhttputils puts a do-nothing one in its place, and no
     * onBefore hook runs before the call is queued.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(utils, c, e, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        deliverError(utils, c, new IOException("Canceled!"), callback);
                        return;
                    }
                    if (!callback.validateReponse(response, id)) {
                        deliverError(utils, c, new IOException("request failed , reponse's code is : "
                                + response.code()), callback);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.getDelivery().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(utils, c, e, callback);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Only onError is posted, while okhttputils calls onAfter right after onError or onResponse on
     * the main thread.
     */
    private <T> void deliverError(OkHttpUtils utils, final Call c, final Exception e, final Callback<T> callback) {
        utils.getDelivery().execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(c, e, id);
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
