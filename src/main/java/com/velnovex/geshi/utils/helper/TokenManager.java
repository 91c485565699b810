/*
 * Stores an access token, its lifetime and its creation time in the default SPUtils preferences.
 * Expiry is checked by comparing the seconds elapsed since creation with the stored lifetime.
 */
package com.velnovex.geshi.utils.helper;

import com.blankj.utilcode.util.SPUtils;

public class TokenManager {

    // 保存 access_token 和过期时间
    public void saveAccessToken(String accessToken, long expiresIn) {
        long currentTime = System.currentTimeMillis() / 1000; // 当前时间（秒）
        SPUtils.getInstance().put("sp_baidu_access_token", accessToken);
        // expiresIn is stored as a length of time in seconds, not as a moment in time;
        // isTokenExpired relies on this.
        SPUtils.getInstance().put("sp_token_expiry", expiresIn);
        SPUtils.getInstance().put("sp_token_generation_time", currentTime);
    }

    // 获取 access_token
    public String getAccessToken() {
        return SPUtils.getInstance().getString("sp_baidu_access_token");
    }

    public long getTokenGenerationTime() {
        return SPUtils.getInstance().getLong("sp_token_generation_time", 0);
    }

    /**
     * Returns the stored lifetime in seconds, or 0 when none was saved.
     */
    public long getTokenExpiryTime() {
        return SPUtils.getInstance().getLong("sp_token_expiry", 0);
    }

    // 检查 access_token 是否过期
    public boolean isTokenExpired() {
        long currentTime = System.currentTimeMillis() / 1000; // 当前时间（秒）
        // Example: a token saved at 1000 with lifetime 3600 counts as expired from 4600 onward.
        // When nothing was saved, both values are 0, so this always reports expired.
        return (currentTime - getTokenGenerationTime()) >= getTokenExpiryTime();
    }
}
