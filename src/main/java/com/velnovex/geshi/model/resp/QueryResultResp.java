package com.velnovex.geshi.model.resp;

import java.util.List;

/**
 * Reply of the document conversion API when a task is queried: code 10000 = OK.
 */
public class QueryResultResp {
    private int code;
    private Result result;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    /**
     * State of the conversion task.
     */
    public static class Result {
        // Pending, Doing, Done, Failed
        private String status;
        // 0..1
        private float progress;
        /**
         * The result URLs are meant to be read once status is "Done".
         */
        private String pdfurl;
        private String fileurl;
        private List<String> imageurls;
        private String reason;

        /** "Pending", "Doing", "Done" or "Failed". */
        public String getStatus() {
            // These are case-sensitive strings, so compare them with equals against the exact
            // spelling.
            return status;
        }

        /** Progress as a fraction from 0 to 1. */
        public float getProgress() {
            // Multiply by 100 for a percentage, e.g. 0.45 shows as 45%.
            return progress;
        }

        public String getPdfurl() {
            return pdfurl;
        }

        public String getFileurl() {
            return fileurl;
        }

        public List<String> getImageurls() {
            return imageurls;
        }

        /** Failure reason when the status is "Failed". */
        public String getReason() {
            return reason;
        }
    }
}
