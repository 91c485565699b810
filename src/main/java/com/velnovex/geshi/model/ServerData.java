package com.velnovex.geshi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the app server's JSON replies: {"code": 200, "message": "...", "data": ...}.
 */
public class ServerData<T> {
    // 200 为成功
    private int code;
    /**
     * Gson takes either "message" or "msg"; if both appear, the one read last wins.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
