// Stand-in for the WeChat SDK: no WeChat app is reachable; a payment request is kept (last), nothing is paid, and the
// unpaid answer is handed to the app's <package>.wxapi.WXPayEntryActivity, as WeChat does.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    /** What registerApp/sendReq return (WeChat present?); only tests may change it. */
    public static boolean answer = false;
    /** The last payment request sent, for tests. */
    public static PayReq last;
    /** WeChat's answer to a payment (-1 = not paid); only tests may change it. */
    public static int errCode = -1;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) { return answer; }

            @Override
            public boolean sendReq(PayReq req) {
                last = req;
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra("errCode", errCode).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return answer;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra("errCode", -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
