/* Stand-in for the Alipay demo's AuthResult: reads resultStatus, result_code and auth_code from an auth answer. */
package com.alipay.sdk.pay.demo;

import java.util.Collections;
import java.util.Map;

public class AuthResult {
    private final Map<String, String> result;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        result = rawResult == null ? Collections.<String, String>emptyMap() : rawResult;
    }

    public String getResultStatus() {
        return result.get("resultStatus");
    }

    public String getResultCode() {
        return result.get("result_code");
    }

    public String getAuthCode() {
        return result.get("auth_code");
    }
}
