/*
 * Receives the payment callback Intent and lets the WeChat SDK turn it into a call to onResp. That
 * opens the recharge result screen, and the activity then closes itself.
 */
package com.belvono.cz.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.belvono.cz.ActivityManager;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：WeChat hands its answer to this screen, which opens the payment result.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode of 0 is passed on as "1", and any other code as "0".
        ActivityManager.toRechargerResultAcitivity(this, resp.errCode == 0 ? "1" : "0");
        finish();
    }
}
