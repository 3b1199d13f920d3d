// Stand-in for the UnionPay SDK's pay screen: finishes at once with pay_result "fail" unless a test sets answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    /** pay_result handed back ("success", "fail" or "cancel"); only tests may change it. */
    public static String answer = "fail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult("success".equals(answer) ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("pay_result", answer));
        finish();
    }
}
