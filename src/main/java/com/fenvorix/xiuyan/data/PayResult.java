/*
 * Takes the resultStatus and result entries out of the map; a null map, or a missing key, leaves
 * that value null.
 */
package com.fenvorix.xiuyan.data;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
