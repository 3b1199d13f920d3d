// Stand-in for the WeChat SDK: no WeChat app is reachable, so requests are kept (last) and nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    /** What registerApp/sendReq return (WeChat present?); only tests may change it. */
    public static boolean answer = false;
    /** The last payment request sent, for tests. */
    public static PayReq last;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) { return answer; }

            @Override
            public boolean sendReq(PayReq req) { last = req; return answer; }
        };
    }
}
