/*
 * Reads the entries resultStatus and result from the SDK's map at construction. Both fields stay
 * null when the map is null or lacks that key.
 */
package com.talmerel.happybook.bean;

import java.util.Map;

/**
 * The result the payment SDK hands back, read from its key-value answer.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing, so callers have to handle a null
        // status.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
