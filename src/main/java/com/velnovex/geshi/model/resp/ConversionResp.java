package com.velnovex.geshi.model.resp;

/**
 * Reply of the document conversion API when a task is created: code 10000 = OK.
 */
public class ConversionResp {
    /**
     * Read result only when this is 10000. Its token identifies the task in later queries.
     */
    private int code;
    private Result result;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    /**
     * The created task.
     */
    public static class Result {
        private String token;

        /** Task token used to query the result. */
        public String getToken() {
            return token;
        }
    }
}
