package com.velnovex.geshi.http.request;

import com.velnovex.geshi.http.OkHttpUtils;
import com.velnovex.geshi.http.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, sent by {@link #execute(Callback)}.
 */
public class RequestCall {
    /**
     * No caller sets request ids, so every callback receives this one.
     */
    private static final int ID = 0;

    private final Request request;
    private final Exception buildError;

    public RequestCall(Request request) {
        this.request = request;
        this.buildError = null;
    }

    /**
     * A request that could not be built; {@link #execute} reports the error to onError (with a null call).
     */
    public RequestCall(Exception buildError) {
        this.request = null;
        this.buildError = buildError;
    }

    /**
     * Sends the request asynchronously. {@code parseNetworkResponse} runs on OkHttp's worker thread for a
     * 2xx answer; {@code onResponse}, {@code onError} and {@code inProgress} run on the main thread. A
     * failed connection, a non-2xx answer and an exception thrown while parsing all reach onError.
     */
    public <T> void execute(Callback<T> callback) {
        if (request == null) {
            Exception e = buildError;
            // Posted rather than called directly, so onError runs on the main thread, as it does
            // on the network paths.
            OkHttpUtils.runOnMainThread(() -> callback.onError(null, e, ID));
            return;
        }
        // Each execute enqueues a new call on the shared client.
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpUtils.runOnMainThread(() -> callback.onError(call, e, ID));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the response after parsing, also when parsing throws.
                try (response) {
                    // A call cancelled while its answer arrived reaches onError instead of
                    // onResponse.
                    if (call.isCanceled()) {
                        throw new IOException("Canceled");
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("Request failed, response code " + response.code()
                                + " from " + response.request().url());
                    }
                    // Runs on OkHttp's worker thread; FileCallBack writes its file here.
                    T result = callback.parseNetworkResponse(response, ID);
                    OkHttpUtils.runOnMainThread(() -> callback.onResponse(result, ID));
                } catch (Exception e) {
                    // Also catches exceptions thrown by parseNetworkResponse, so every failure
                    // ends in exactly one onError.
                    OkHttpUtils.runOnMainThread(() -> callback.onError(call, e, ID));
                }
            }
        });
    }
}
