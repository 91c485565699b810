package com.velnovex.geshi.model;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay PayTask.payV2 call, read from the raw result map.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, so getResultStatus returns "".
        if (rawResult == null) {
            return;
        }
        // Keys other than these three are ignored, and a missing key leaves its field null.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(key, "memo")) {
                memo = entry.getValue();
            }
        }
    }

    /**
     * Status code such as "9000" (success) or "6001" (cancelled); "" when the map had none, so a
     * switch on it never throws.
     */
    public String getResultStatus() {
        return resultStatus == null ? "" : resultStatus;
    }

    @Override
    public String toString() {
        // Missing fields print as "null" here, unlike getResultStatus.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
