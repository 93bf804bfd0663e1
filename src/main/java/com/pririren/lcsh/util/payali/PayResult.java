/*
 * Splits the raw string on ';' into key=value parts, trims each key and value, strips one pair of
 * braces around a value, and keeps the results for the two getters.
 */
package com.pririren.lcsh.util.payali;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付结果, 格式 resultStatus={9000};result={...};memo={...}
 * resultStatus: "9000" 成功, "8000" 处理中, 其他失败
 */
public class PayResult {

    private final Map<String, String> values = new HashMap<>();

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = part.substring(eq + 1).trim();
            // Example: resultStatus={9000} stores key resultStatus with value 9000; a value that
            // lacks either brace is kept as is.
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            values.put(part.substring(0, eq).trim(), value);
        }
    }

    public String getResultStatus() {
        return values.get("resultStatus");
    }

    public String getResult() {
        return values.get("result");
    }
}
