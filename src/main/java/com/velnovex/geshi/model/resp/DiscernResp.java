package com.velnovex.geshi.model.resp;

import java.util.List;

/**
 * Baidu general_basic OCR reply; words_result is missing (null) when the request failed.
 */
public class DiscernResp {
    /**
     * Null-check before iterating: a failed request leaves this null, not an empty list.
     */
    private List<Words_result> words_result;

    public List<Words_result> getWords_result() {
        return words_result;
    }

    /**
     * One recognised line.
     */
    public static class Words_result {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
