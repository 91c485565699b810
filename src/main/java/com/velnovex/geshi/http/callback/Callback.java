package com.velnovex.geshi.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result handler of a request. {@link #parseNetworkResponse} runs on OkHttp's worker thread; the other
 * methods run on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Turns a successful (2xx) response into the result; runs on the worker thread. An exception thrown
     * here is passed to {@link #onError}.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * The request failed: no connection, a non-2xx answer, or an error while parsing. {@code call} is
     * null when the request could not be built (for example a malformed URL).
     */
    public abstract void onError(Call call, Exception e, int id);

    /**
     * Receives what parseNetworkResponse returned. It runs on the main thread, only after a 2xx
     * answer that parsed without an exception.
     */
    public abstract void onResponse(T response, int id);

    /**
     * Progress of a download, {@code progress} from 0 to 1 of {@code total} bytes; does nothing by default.
     */
    public void inProgress(float progress, long total, int id) {
    }
}
