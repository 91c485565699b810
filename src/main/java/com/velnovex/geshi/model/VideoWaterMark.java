package com.velnovex.geshi.model;

/**
 * Reply of the video watermark-removal parser: status 101 = OK, 103 = bad link.
 */
public class VideoWaterMark {
    /**
     * Read data only when this is 101. For other statuses it is not meant to be used.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The parsed video.
     */
    public static class DataBean {
        private String video;

        /** Download URL of the video without watermark. */
        public String getVideo() {
            return video;
        }
    }
}
