/*
 * Shows a scannable payment QR code for a delivery order and waits until the payment is confirmed.
 * onCreate reads the amount and the order from the intent and picks WeChat or Alipay by the
 * order's pay way ("1" or "2"). It then asks the server for a QR payload, stores the reply's trade
 * number in tradeNo and draws the payload as a bitmap. From then on checkRunnable polls the
 * matching status endpoint every CHECK_SPEEK milliseconds, and each pending or failed check posts
 * the next one. A TRADE_SUCCESS status broadcasts a finish event, sets the result and closes the
 * screen, while onDestroy removes pending polls and nulls handler so late callbacks stop
 * rescheduling.
 */
package com.belvono.cz.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.DHandingOverNewHz;
import com.belvono.common.util.DensityUtils;
import com.belvono.common.util.LogUtil;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.view.customview.LoadingDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.util.Hashtable;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 二维码支付页面
 * 微信 、支付宝
 */

public class QRcode2PayActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.iv_qrcode)
    ImageView qrcodeIv;

    /**
     * Shown in onBefore of each QR-code request and cancelled in both onError and onAfter.
     */
    LoadingDialog loadingDialog;

    /**
     * Order passed in by the caller; its pay way selects the provider both in onCreate and in
     * every run of checkRunnable, and its order number is sent with the QR request.
     */
    DHandingOverNewHz newHz;

    String payAmt; //支付金额

    /**
     * Parsed from payAmt in onCreate; a missing or non-numeric payAmt makes parseFloat throw
     * there, before any request is sent.
     */
    float tota;

    /**
     * Main-thread handler that schedules the status polls; it is set to null in onDestroy, which
     * is why every postDelayed call checks it first.
     */
    private Handler handler = new Handler();
    /**
     * Trade number returned with the QR payload; it stays null until that reply arrives, and each
     * status check sends it.
     */
    private String tradeNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcodepay);
        ButterKnife.bind(this);

        payAmt = getIntent().getStringExtra("payAmt");
        newHz = (DHandingOverNewHz) getIntent().getSerializableExtra("DHandingOverNewHz");

        tota = Float.parseFloat(payAmt);

        loadingDialog = new LoadingDialog();

        // Pay way "1" means WeChat and "2" Alipay; any other value leaves the title unset and
        // sends no request, so polling never starts.
        if (newHz.getPayWay().equals("1")) {
            titleTv.setText("微信扫码支付");
            getWeixinPayUrl(newHz.getOrderNo(), payAmt);
        } else if (newHz.getPayWay().equals("2")) {
            titleTv.setText("支付宝扫码支付");
            getAliPayUrl(newHz.getOrderNo(), payAmt);
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Delay between status polls, 2000 ms, used for the first check after the QR code arrives and
     * for every retry.
     */
    private static final int CHECK_SPEEK = 2000;

    /**
     * Runs on the main thread through handler and starts only one check; that check's callback
     * decides whether to post this runnable again, so the chain goes on only while checks come
     * back without TRADE_SUCCESS.
     */
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (newHz.getPayWay().equals("1")) {
                checkWeixinPayStatus(tradeNo);
            } else if (newHz.getPayWay().equals("2")) {
                checkAliPayStatus(tradeNo);
                Log.d("lzb","tradeNo"+tradeNo);
            }
        }
    };

    //获取微信支付二维码
    private void getWeixinPayUrl(String orderNo, String amount) {
        // Request fields are the user id, the order number, the amount exactly as received in the
        // intent, and a fixed subject line.
        HttpParams params = new HttpParams();
        params.put("uid", UserUtil.getUserId());
        params.put("orderNo", orderNo);
        params.put("amount", amount);
        params.put("subject", "送货签收收款");

        HttpImpl.getWeixinPayUrl(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                loadingDialog.showLoading(QRcode2PayActivity.this);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResponseResult result = ResponseResult.build(s);
                Log.d("lzb", s + "//" + response);
                if (result.isSuccess()) {
                    try {
                        // The data field is itself a JSON object carrying tradeno and qrcode;
                        // optString gives an empty string for a missing key, so a reply without
                        // qrcode skips drawing but still starts polling.
                        JSONObject jb = new JSONObject(result.getStringData());
                        tradeNo = jb.optString("tradeno");
                        String qrcode = jb.optString("qrcode");
                        if (!TextUtils.isEmpty(qrcode)) {
                            createQRImage(qrcode);
                        }
                        // Polling starts only after a successful, parseable reply; a server error
                        // or a parse failure schedules no check.
                        if (handler != null) handler.postDelayed(checkRunnable, CHECK_SPEEK);
                    } catch (Exception e) {
                        showToast("数据解析错误");
                    }
                } else {
                    showToast("" + result.getMessage());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(QRcode2PayActivity.this, response + "");
                loadingDialog.cancel();
                if (e != null) {
                    Log.d("lzb", "e " + e.getMessage());
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (e != null) {
                    showToast("服务器请求失败：" + e.getMessage());
                }
                // onAfter runs after both success and failure, so this is where the dialog closes
                // on the success path; a non-null e also produces a toast.
                loadingDialog.cancel();
            }
        });
    }


    //验证支付状态
    public void checkWeixinPayStatus(String tradeno) {
        HttpImpl.checkWeixinPayStatus(this, tradeno, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResponseResult result = ResponseResult.build(s);
                // Anything other than a successful result whose data equals TRADE_SUCCESS, a
                // pending status included, counts as not paid yet and schedules another check.
                if (result.isSuccess() && result.getStringData().equals("TRADE_SUCCESS")) {
                    showToast("微信支付签收成功");
                    // Posts the finish event on the qianshou tag, then returns REQUEST_PAY as the
                    // result code to the calling screen before closing.
                    RxBus.get().post("qianshou", "qianshou_finish");
                    setResult(SignActivity.REQUEST_PAY);
                    finish();
                } else {
                    if (handler != null) handler.postDelayed(checkRunnable, CHECK_SPEEK);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure does not stop polling; the next check is posted after the same
                // delay.
                if (handler != null) handler.postDelayed(checkRunnable, CHECK_SPEEK);
                ToastUtils.showToast(QRcode2PayActivity.this, response + "");
            }
        });
    }

    //获取支付宝支付二维码
    private void getAliPayUrl(String orderNo, String amount) {
        HttpParams params = new HttpParams();
        params.put("uid", UserUtil.getUserId());
        params.put("orderNo", orderNo);
        params.put("amount", amount);
        params.put("subject", "送货签收收款");
        // Same fields as the WeChat request plus a descript field with the same text.
        params.put("descript", "送货签收收款");

        HttpImpl.getAliPayUrl(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                loadingDialog.showLoading(QRcode2PayActivity.this);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResponseResult result = ResponseResult.build(s);
                if (result.isSuccess()) {
                    try {
                        JSONObject jb = new JSONObject(result.getStringData());
                        tradeNo = jb.optString("tradeno");
                        String qrcode = jb.optString("qrcode");
                        if (!TextUtils.isEmpty(qrcode)) {
                            createQRImage(qrcode);
                        }
                        if (handler != null) handler.postDelayed(checkRunnable, CHECK_SPEEK);
                    } catch (Exception e) {
                        showToast("数据解析错误");
                    }
                } else {
                    showToast("" + result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(QRcode2PayActivity.this, response + "");
                loadingDialog.cancel();
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (e != null) {
                    showToast("服务器请求失败：" + e.getMessage());
                }
                loadingDialog.cancel();
            }
        });
    }


    //验证支付状态
    public void checkAliPayStatus(String tradeno) {
        HttpImpl.checkAliPayStatus(this, tradeno, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.log(s);
                ResponseResult result = ResponseResult.build(s);
                // Same success test as the WeChat check; only the toast text differs.
                if (result.isSuccess() && result.getStringData().equals("TRADE_SUCCESS")) {
                    showToast("支付宝付款签收成功");
                    RxBus.get().post("qianshou", "qianshou_finish");
                    setResult(SignActivity.REQUEST_PAY);
                    finish();
                } else {
                    if (handler != null) handler.postDelayed(checkRunnable, CHECK_SPEEK);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (handler != null) handler.postDelayed(checkRunnable, CHECK_SPEEK);
                ToastUtils.showToast(QRcode2PayActivity.this, response + "");
            }
        });
    }

    // 生成二维码
    public void createQRImage(String url) {
        try {
            // Returns without touching the image for null or empty input.
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 图像数据转换，使用了矩阵转换
            int QR_WIDTH = DensityUtils.dp2px(this, 260);
            int QR_HEIGHT = DensityUtils.dp2px(this, 260);
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            qrcodeIv.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending poll and nulling handler ends the chain: callbacks of a request
        // already in flight see a null handler and post nothing.
        handler.removeCallbacks(checkRunnable);
        handler = null;
    }
}
