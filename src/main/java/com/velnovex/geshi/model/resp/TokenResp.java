package com.velnovex.geshi.model.resp;

/**
 * Baidu OAuth token reply.
 */
public class TokenResp {
    private String access_token;
    // 秒
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    /** Lifetime of the token in seconds. */
    public long getExpires_in() {
        // Seconds, not milliseconds: multiply by 1000 before adding to System.currentTimeMillis().
        return expires_in;
    }
}
