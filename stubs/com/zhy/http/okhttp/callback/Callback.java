// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp): response callback; parseNetworkResponse runs on the
// network thread, onError / onResponse on the main thread; not the real library.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Only 2xx responses are parsed; others go to onError. (The misspelling is the library's.) */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
