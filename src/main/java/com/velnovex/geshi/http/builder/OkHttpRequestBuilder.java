package com.velnovex.geshi.http.builder;

import com.velnovex.geshi.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common part of the request builders: URL, headers and parameters. Each setter returns the builder
 * itself, so calls can be chained in any order before {@link #build()}.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    /**
     * LinkedHashMap keeps insertion order, so headers and parameters go out as they were added. A
     * repeated name keeps its first position with the last value, so a header is never sent twice.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T addHeader(String name, String value) {
        headers.put(name, value);
        return self();
    }

    /**
     * Replaces the parameters with the given ones (copied; a null map clears them).
     */
    public T params(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
        return self();
    }

    public abstract RequestCall build();

    @SuppressWarnings("unchecked")
    protected final T self() {
        // The unchecked cast holds as long as each subclass passes itself as T, as GetBuilder and
        // PostFormBuilder do.
        return (T) this;
    }
}
