package com.velnovex.geshi.http.builder;

import com.velnovex.geshi.http.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST request: the parameters are sent form-urlencoded, or as parts of a multipart form
 * together with the files when {@link #addFile} was called.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<FileInput> files = new ArrayList<>();

    /**
     * Adds a file part to the multipart form.
     *
     * @param name     form field name
     * @param filename file name sent to the server
     * @param file     file to upload
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        // Parts are sent in the order added, after all parameter parts.
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        try {
            RequestBody body;
            // Without files the body is form-urlencoded, and it is present even when params is
            // empty, so the POST always carries a body.
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
                body = form.build();
            } else {
                // FORM gives multipart/form-data; without it MultipartBody uses multipart/mixed.
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
                for (FileInput input : files) {
                    // The file is read when the request is sent, not here. A file that is missing
                    // then fails on the worker thread and reaches onError.
                    multipart.addFormDataPart(input.name, input.filename,
                            RequestBody.create(input.file, MediaType.parse(mimeType(input.filename))));
                }
                body = multipart.build();
            }
            Request.Builder builder = new Request.Builder().url(url).post(body);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            return new RequestCall(builder.build());
        } catch (RuntimeException e) {
            // A null or malformed URL or parameter reaches the callback's onError instead of throwing here.
            return new RequestCall(e);
        }
    }

    /**
     * The type is guessed from the name's extension only. A null name, or one with no known
     * extension, falls back to application/octet-stream.
     */
    private static String mimeType(String filename) {
        String type = filename == null ? null : URLConnection.guessContentTypeFromName(filename);
        return type != null ? type : "application/octet-stream";
    }

    private static final class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
