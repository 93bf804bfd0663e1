/*
 * Parses an authorization result map. resultStatus is copied, and the result string is split on
 * '&' into key=value pairs that the result_code and auth_code getters read back.
 */
package com.pririren.lcsh.util.payali;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权结果: map 中 resultStatus, result ("success=true&result_code=200&auth_code=xxx")
 */
public class AuthResult {

    private String resultStatus;
    private final Map<String, String> resultValues = new HashMap<>();

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Skips parts with no '=' or with an empty key; a later duplicate key overwrites an
            // earlier one.
            if (eq <= 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // 去掉值两边的引号
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            resultValues.put(pair.substring(0, eq), value);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultValues.get("result_code");
    }

    public String getAuthCode() {
        return resultValues.get("auth_code");
    }
}
