/*
 * Splits the raw pay answer into its status and result values; a missing key or a null input gives
 * an empty string.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

/**
 * Alipay's pay answer "resultStatus={9000};result={...};memo={...}" taken apart (9000: paid, 8000:
 * waiting for the result, others: not paid). A value runs to the next "};" (it may hold ';' or '}').
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(String rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw == null ? -1 : raw.indexOf(prefix);
        if (start < 0) {
            return "";
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        // With no "};" after the key, the value ends at the last '}'. In "resultStatus={9000}",
        // for example, the value starts at 14, no "};" follows, and the end is the '}' at 18,
        // giving 9000.
        end = end < 0 ? raw.lastIndexOf('}') : end;
        return end < start ? "" : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
