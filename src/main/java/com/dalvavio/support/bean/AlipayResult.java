/*
 * Parses the semicolon-separated string returned by the Alipay PayTask into resultStatus, result
 * and memo. The constructor splits the raw text on ";", matches each segment by its key prefix and
 * lets getValue cut out the braced text. A null or empty input leaves all three fields null.
 */
package com.dalvavio.support.bean;

import android.text.TextUtils;

/**
 * 支付宝支付结果，解析 PayTask 返回的字符串：
 * resultStatus={9000};memo={...};result={...}
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    /**
     * Returns the text between the first "key={" and the last "}" of a segment, so "memo={a}b}"
     * gives "a}b". Returns null when the prefix is missing or the last brace comes before the
     * value.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
