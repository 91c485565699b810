package com.velnovex.geshi.http.builder;

import com.velnovex.geshi.http.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Builds a GET request; the parameters are appended to the URL's query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public GetBuilder addParams(String key, String value) {
        // A repeated key replaces the earlier value, so each name is sent once.
        params.put(key, value);
        return this;
    }

    @Override
    public RequestCall build() {
        try {
            HttpUrl httpUrl = HttpUrl.get(url);
            if (!params.isEmpty()) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Appended after any query already in the URL, in insertion order;
                    // addQueryParameter does the encoding.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                httpUrl = urlBuilder.build();
            }
            Request.Builder builder = new Request.Builder().url(httpUrl).get();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            return new RequestCall(builder.build());
        } catch (RuntimeException e) {
            // A null or malformed URL reaches the callback's onError instead of throwing here.
            return new RequestCall(e);
        }
    }
}
