/*
 * Splits a payment result string into its status, memo and result values. parseResult must run
 * before the getter or toString show anything but null.
 */
package pay;

import android.text.TextUtils;

/**
 * 支付结果：解析支付接口返回的 "resultStatus={9000};memo={...};result={...}"
 */
public class PayResult {
    private String rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * 按 ";" 分出各项，取每项花括号中的值
     */
    public void parseResult() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String item : rawResult.split(";")) {
            // resultStatus is tested before result because it also starts with "result".
            if (item.startsWith("resultStatus")) {
                resultStatus = valueOf(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = valueOf(item, "result");
            } else if (item.startsWith("memo")) {
                memo = valueOf(item, "memo");
            }
        }
    }

    /**
     * Takes the text between "key={" and the last "}". Example: "memo={ok}" gives substring(6, 8)
     * = "ok".
     */
    private String valueOf(String item, String key) {
        String prefix = key + "={";
        return item.substring(prefix.length(), item.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
