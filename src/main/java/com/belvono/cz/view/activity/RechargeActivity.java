/*
 * Collects a recharge amount and one of three payment channels, asks the backend for that
 * channel's payment parameters, and hands them to the matching payment SDK. The channel is held in
 * payType ("1" Alipay, "2" WeChat, "3" UnionPay), which the three rows set and the next button
 * dispatches on. Alipay results return through a worker thread and mHandler, and UnionPay results
 * through onActivityResult. Both then open the result screen with "1" or "0", while the WeChat
 * path only sends its request from this class. The activity listens on the RxBus "recharge" topic
 * and finishes when the result screen posts "pay" after a successful recharge.
 */
package com.belvono.cz.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.util.PayResult;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.view.fragment.TransportOnePager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.imae_bnt1)
    ImageButton imaeBnt1;
    @BindView(R.id.imae_bnt2)
    ImageButton imaeBnt2;
    @BindView(R.id.imae_bnt3)
    ImageButton imaeBnt3;
    @BindView(R.id.bnt_alipay)
    View alipayBnt;
    @BindView(R.id.bnt_wxpay)
    View wxpayBnt;
    @BindView(R.id.bnt_ylpay)
    View ylpayBnt;

    @BindView(R.id.et_money)
    EditText moneyEt;

    /**
     * Created in onCreate for the initial appid; wxPay registers and sends through this same
     * instance.
     */
    IWXAPI msgApi;
    /**
     * outTradeNo through timestamp are filled from the data object in getAppPayParams and read
     * only by wxPay, so wxPay must run after they are set.
     */
    String outTradeNo;
    /**
     * getAppPayParams overwrites this with the server's appid before wxPay runs; the value here is
     * only used when onCreate creates msgApi.
     */
    String appid = "YOUR_WECHAT_APP_ID";
    String partnerid;
    String prepayid;
    String packa;
    String sign;
    String timestamp;
    /**
     * The default "1" matches the Alipay row that onCreate highlights, so the UI and the dispatch
     * in onClick agree before any row is tapped.
     */
    String payType = "1";
    /**
     * The what value that alipayPay's worker thread attaches to its message; mHandler ignores any
     * other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Kept so onDestroy can unregister the same observable it registered.
     */
    private Observable<String> nNotify;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // Marks recharge mode: RechargerResultAcitivity reads "0" to show recharge wording and to
        // post "pay" back on the "recharge" topic.
        TransportOnePager.pay = "0";
        msgApi = WXAPIFactory.createWXAPI(this, appid);
        titleTv.setText("我要充值");
        if(payType.equals("1")){
            imaeBnt1.setImageResource(R.drawable.icon_radio_h);
            imaeBnt2.setImageResource(R.drawable.icon_radio_n);
            imaeBnt3.setImageResource(R.drawable.icon_radio_n);
        }
        // Each row sets all three images so exactly one shows the selected icon, then records its
        // channel code in payType.
        alipayBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imaeBnt1.setImageResource(R.drawable.icon_radio_h);
                imaeBnt2.setImageResource(R.drawable.icon_radio_n);
                imaeBnt3.setImageResource(R.drawable.icon_radio_n);
                payType = "1";
            }
        });
        wxpayBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imaeBnt1.setImageResource(R.drawable.icon_radio_n);
                imaeBnt2.setImageResource(R.drawable.icon_radio_h);
                imaeBnt3.setImageResource(R.drawable.icon_radio_n);
                payType = "2";
            }
        });
        ylpayBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imaeBnt1.setImageResource(R.drawable.icon_radio_n);
                imaeBnt2.setImageResource(R.drawable.icon_radio_n);
                imaeBnt3.setImageResource(R.drawable.icon_radio_h);
                payType = "3";
            }
        });
        nNotify = RxBus.get().register(
                "recharge", String.class
        );
        // The subscription closes this screen when the result screen reports a successful
        // recharge; any other string, including the "recharge" that onDestroy posts, is ignored.
        nNotify.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals("pay"))
                    finish();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.bnt_next})
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.bnt_next:
                // Only emptiness is checked here; the text is sent to the server unchanged as the
                // amount.
                String money = moneyEt.getText().toString();
                if(!TextUtils.isEmpty(money)){
                    try {
                        // The dialog stays up until a request callback hides it; every success,
                        // failure and error branch of the three requests calls hideProgressDialog.
                        showProgressDialog("请稍候...");
                        if(payType.equals("1")){
                            getAlipayPayParams();
                        }
                        else if(payType.equals("2")){
                            getAppPayParams();
                        }
                        else if(payType.equals("3")){
                            getAppPayTN();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                }else {
                    ToastUtils.showToast(this,"请输入充值金额");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Builds the WeChat PayReq from the fields that getAppPayParams stored. The nonce comes from
     * outTradeNo, which holds the server's "noncestr".
     */
    public void wxPay() {
        msgApi.registerApp(appid);
        PayReq req = new PayReq();
        req.appId=appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = packa;
        req.nonceStr = outTradeNo;
        req.timeStamp = timestamp;
        req.sign = sign;
        msgApi.sendReq(req);
    }
    /**
     * Set by getAlipayPayParams from the server's string data just before alipayPay runs.
     */
    String orderInfo;
    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map
     * reaches the main thread through mHandler.
     */
    public void alipayPay(){
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Compared case-insensitively in onActivityResult with the pay_result extra returned by
     * UnionPay.
     */
    private static final String R_SUCCESS = "success";
    private static final String R_FAIL = "fail";
    private static final String R_CANCEL = "cancel";
    String tn;
    /**
     * Built in a field initializer on the main thread, so handleMessage runs there and can show
     * toasts and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // For example, "9000" opens the result screen with "1", "6001" only shows a
                    // cancel toast and stays on this screen, and any other status, null included,
                    // opens it with "0".
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ActivityManager.toRechargerResultAcitivity(RechargeActivity.this,"1");
                    } else if(TextUtils.equals(resultStatus, "6001")){
                        Toast.makeText(RechargeActivity.this,"你已取消了本次订单的支付！",Toast.LENGTH_SHORT).show();
                    }else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ActivityManager.toRechargerResultAcitivity(RechargeActivity.this,"0");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 从服务端取得微信支付参数
     * @throws UnsupportedEncodingException
     */
    public void getAppPayParams() throws UnsupportedEncodingException {
        // Posts type 2, the user id, the amount and the subject, then expects JSON whose data
        // object carries the WeChat request fields.
        OkGo.<String>post("http://203.0.113.10:8088/TradingSys/wx/getAppPayParams")
                .tag(this)
                .params("type", 2)
                .params("uid", UserUtil.getUserId())
                .params("amount", moneyEt.getText().toString())
                .params("subject", "钱包充值")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject sJob = new JSONObject(response);
                                // The values are discarded, but getString throws JSONException
                                // when a key is absent, so a response without "message" or
                                // "status" ends in the catch branch.
                                sJob.getString("message");
                                sJob.getString("status");
                                JSONObject jb = sJob.getJSONObject("data");
                                // optString yields an empty string for a missing appid, which
                                // leads to the failure toast instead of the catch branch.
                                appid = jb.optString("appid");
                                if (!TextUtils.isEmpty(appid)) {
                                    partnerid = jb.getString("partnerid");
                                    prepayid = jb.getString("prepayid");
                                    outTradeNo = jb.getString("noncestr");
                                    sign = jb.getString("sign");
                                    timestamp = jb.getString("timestamp");
                                    packa = jb.getString("package");
                                    // Runs only after every field wxPay reads has been assigned
                                    // from this response.
                                    wxPay();
                                    // The dialog is hidden as soon as the request goes out,
                                    // without waiting for the payment result.
                                    hideProgressDialog();
                                } else {
                                    ToastUtils.showToast(RechargeActivity.this, "获取数据失败！");
                                    hideProgressDialog();
                                }
                            } catch (JSONException e) {
                                Log.d("lzb", "e" + e);
                                ToastUtils.showToast(RechargeActivity.this, "获取数据失败！");
                                hideProgressDialog();
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showToast(RechargeActivity.this, "获取数据失败！");
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(RechargeActivity.this, "获取数据失败！");
                        hideProgressDialog();
                    }

                });
    }
    /**
     * Same request shape as getAppPayParams, but the subject is URL-encoded as UTF-8, and the
     * reply is read through ResponseResult rather than as raw JSON.
     */
    public void getAlipayPayParams() throws UnsupportedEncodingException {
        OkGo.<String>post("http://203.0.113.10:8088/TradingSys/alipay/getAppPayParams")
                .tag(this)
                .params("type", 2)
                .params("uid", UserUtil.getUserId())
                .params("amount", moneyEt.getText().toString())
                .params("subject", URLEncoder.encode("钱包充值","UTF-8"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        if (!TextUtils.isEmpty(response)) {
                            ResponseResult mResponseResult = ResponseResult.build(response);
                            if (mResponseResult.isSuccess()) {
                                String m = mResponseResult.getStringData();
                                orderInfo = m;
                                // The dialog is hidden right after the payment thread starts; the
                                // outcome arrives later in mHandler.
                                alipayPay();
                                hideProgressDialog();
                            } else {
                                ToastUtils.showToast(RechargeActivity.this, "获取数据失败！");
                                hideProgressDialog();
                            }
                        } else {
                            ToastUtils.showToast(RechargeActivity.this, "获取数据失败！");
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(RechargeActivity.this, "获取数据失败！");
                        hideProgressDialog();
                    }

                });
    }
    /**
     * Fetches a UnionPay transaction number (tn) and starts the UnionPay payment screen with it;
     * an empty tn counts as a failure.
     */
    public void getAppPayTN() throws UnsupportedEncodingException {
        OkGo.<String>post("http://203.0.113.10:8088/TradingSys/union/getAppPayTN")
                .tag(this)
                .params("type", 2)
                .params("uid", UserUtil.getUserId())
                .params("amount", moneyEt.getText().toString())
                .params("subject", "钱包充值")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        if (!TextUtils.isEmpty(response)) {
                            ResponseResult mResponseResult = ResponseResult.build(response);
                            if (mResponseResult.isSuccess()) {
                                String m = mResponseResult.getStringData();
                                tn = m;
                                if (!TextUtils.isEmpty(tn)) {
                                    String serverMode = "00"; // 线上环境
                                    // The outcome comes back to onActivityResult as the pay_result
                                    // extra.
                                    UPPayAssistEx.startPayByJAR(RechargeActivity.this, PayActivity.class, null, null, tn, serverMode);

                                    hideProgressDialog();
                                } else {
                                    ToastUtils.showToast(RechargeActivity.this, "获取数据失败！");
                                    hideProgressDialog();
                                }
                            } else {
                                ToastUtils.showToast(RechargeActivity.this, "获取数据失败！");
                                hideProgressDialog();
                            }
                        } else {
                            ToastUtils.showToast(RechargeActivity.this, "获取数据失败！");
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(RechargeActivity.this, "获取数据失败！");
                        hideProgressDialog();
                    }

                });
    }
    /**
     * A null Intent returns early. "success" opens the result screen with "1", "fail" opens it
     * with "0", "cancel" shows a toast, and any other value does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        /*************************************************
         * 银联支付的应答规范如下：
         *
         * data的extra中，有一个String类型的key为：
         * pay_result，它的取值：
         * "success" - 支付成功
         * "fail" - 支付失败
         * "cancel" - 用户中途取消*************************************************
         */

        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase(R_SUCCESS)) {
            ActivityManager.toRechargerResultAcitivity(RechargeActivity.this,"1");

        } else if (str.equalsIgnoreCase(R_FAIL)) {
            ActivityManager.toRechargerResultAcitivity(RechargeActivity.this,"0");
        } else if (str.equalsIgnoreCase(R_CANCEL)) {
            Toast.makeText(RechargeActivity.this,"你已取消了本次订单的支付！",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted while this activity's own subscriber is still registered; that subscriber ignores
        // it because it is not "pay". The unregister follows.
        RxBus.get().post(
                "recharge",
                "recharge"
        );
        RxBus.get().unregister(
                "recharge", nNotify
        );
    }
}
