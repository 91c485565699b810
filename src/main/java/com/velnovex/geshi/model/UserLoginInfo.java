package com.velnovex.geshi.model;

/**
 * User profile and VIP state returned by the login server.
 */
public class UserLoginInfo {
    /**
     * Field names mirror the server's JSON keys, hence the underscores and mixed casing; renaming
     * them breaks parsing.
     */
    private String nickname;
    private String headimgurl;
    private String userUUID;
    private int vip_level;
    private String time_left;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUserUUID() {
        return userUUID;
    }

    /** VIP level; 0 for none. */
    public int getVip_level() {
        return vip_level;
    }

    /** Remaining VIP time as sent by the server. */
    public String getTime_left() {
        return time_left;
    }
}
