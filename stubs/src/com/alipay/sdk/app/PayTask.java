// Stand-in for the Alipay SDK: never pays; answers "4000" (not paid) unless a test sets answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** resultStatus returned by payV2; only tests may change it (e.g. "9000" = paid). */
    public static String answer = "4000";

    public PayTask(Activity activity) { }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", answer);
        m.put("result", "");
        m.put("memo", "6001".equals(answer) ? "用户中途取消" : "");
        return m;
    }
}
