/*
 * Runs the sign-off screen for one delivered order, using the DHandingOverNewHz passed in the
 * Intent to show or hide the SMS-code, receipt-photo and payment sections. Receipt photos are
 * picked through ImagePicker, copied into files in onActivityResult and posted by
 * uploadReturnImgs, and sign-off is blocked until that upload has succeeded when a receipt is
 * required. The next button then calls dHandingOverNewCz, whose success handler either closes the
 * screen or continues the chosen payment: QR-code screen, wallet with password, Alipay on a worker
 * thread reporting back through mHandler, or a WeChat PayReq. Coupon choice arrives through static
 * fields on RobOrderFragment, which this screen resets to "0" on back and on finish, and an RxBus
 * "qianshou" subscription closes the screen when sign-off completes.
 */
package com.belvono.cz.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.OnPasswordInputFinish;
import com.belvono.common.model.DHandingOverNewHz;
import com.belvono.common.util.GlideImageLoader;
import com.belvono.common.util.ImageUtils;
import com.belvono.common.util.PayResult;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.common.util.myprinter.Md5Utils;
import com.belvono.common.view.popup.PasswordPop;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.adapters.ImagePickerAdapter;
import com.belvono.cz.utlis.SmsTimer;
import com.belvono.cz.view.customview.LoadingDialog;
import com.belvono.cz.view.fragment.RobOrderFragment;
import com.belvono.cz.view.fragment.TransportOnePager;
import com.belvono.cz.view.fragment.TransportTwoPager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * Implements the adapter's click listener so taps on the photo grid, including the add tile,
 * arrive in onItemClick.
 */
public class SignActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Request codes for the picker grid and the preview screen; onActivityResult accepts each only
     * together with the matching ImagePicker result code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * The five image buttons act as radio indicators: imaeBnt4 and imaeBnt5 mirror payWay, and
     * imaeBnt1 to imaeBnt3 mirror pay2Way, swapped by hand in the click listeners set up in
     * onCreate.
     */
    @BindView(R.id.imae1)
    ImageButton imaeBnt1;
    @BindView(R.id.imae2)
    ImageButton imaeBnt2;
    @BindView(R.id.imae3)
    ImageButton imaeBnt3;
    @BindView(R.id.imae4)
    ImageButton imaeBnt4;
    @BindView(R.id.imae5)
    ImageButton imaeBnt5;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_fhr)
    View fhrView;
    @BindView(R.id.view_code)
    View codeView;
    @BindView(R.id.view_image)
    View imageView;
    @BindView(R.id.view_pay)
    View payView;
    @BindView(R.id.view_pay1)
    View pay1View;
    @BindView(R.id.tv_mobile)
    TextView mobile;
    @BindView(R.id.tv_txt)
    TextView txtTv;
    /**
     * Local copies of the selected photos, rebuilt from selImageList after every pick or preview;
     * uploadReturnImgs posts this list and the tv_udate click checks it for emptiness.
     */
    List<File> files = new ArrayList<>();

    /**
     * Upper bound on receipt photos; before each pick the picker limit is lowered to the number of
     * slots still free.
     */
    private int maxImgCount = 9;

    @BindView(R.id.tv_receive_mobile)
    TextView mobileTv;
    @BindView(R.id.telt)
    TextView teltTv;
    @BindView(R.id.tv_no)
    TextView noTv;
    @BindView(R.id.tv_total_amt)
    TextView totalAmtTv;
    @BindView(R.id.et_code)
    EditText codeEt;
    @BindView(R.id.tv_agent_amt)
    TextView agentAmtTv;
    @BindView(R.id.tv_payamt)
    TextView payAmtTv;
    @BindView(R.id.btn_next)
    TextView nextTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_title1)
    TextView title1Tv;
    @BindView(R.id.tv_title2)
    TextView title2Tv;
    @BindView(R.id.tv_title3)
    TextView title3Tv;
    @BindView(R.id.tv_send)
    TextView sendTv;
    @BindView(R.id.tv_udate)
    TextView udateTv;
    @BindView(R.id.tv_chese)
    TextView cheseTv;
    @BindView(R.id.view_pay3)
    View view_pay3;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.radioButton)
    RadioButton radioButton;
    @BindView(R.id.radioButton1)
    RadioButton radioButton1;
    @BindView(R.id.order_detail)
    View order_detail;
    @BindView(R.id.bnt_alipay)
    View alipayBnt;
    @BindView(R.id.bnt_alipaysm)
    View alipaysmBnt;
    @BindView(R.id.bnt_qianbao)
    View qianbaoBnt;
    @BindView(R.id.bnt_wxpay)
    View wxpayBnt;
    @BindView(R.id.bnt_wxpaysm)
    View wxpaysmBnt;
    @BindView(R.id.btn_chese)
    View cheseBtn;
    /**
     * Shown before network calls; each callback path that ends a request cancels it again.
     */
    LoadingDialog loadingDialog;
    private ImagePickerAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so after every change adapter.setImages is
     * called to refresh the grid.
     */
    private ArrayList<ImageItem> selImageList;

    private DHandingOverNewHz newHz;
    /**
     * Amount actually charged: starts at tota, is reduced by a chosen coupon, and is sent as
     * payMoney to the sign-off call and as amount to both payment-parameter calls.
     */
    float payAmt;
    /**
     * Full price parsed once from the order; coupon changes always recompute payAmt from this
     * value, so choosing a second coupon does not subtract twice.
     */
    float tota;
    /**
     * Position value the adapter reports for its add tile; onItemClick treats every other position
     * as a photo to preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Used as the request code when opening SecuritiesActivity, but onActivityResult compares it
     * with resultCode, so the coupon screen has to return this value as its result code for the
     * coupon to be applied.
     */
    public static final int SETREGION_SECURITES = 106;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);    // 隐藏键盘
        ButterKnife.bind(this);
        // The WeChat API object is created with the current appid field value; wxPay registers it
        // again with the appid the server returns.
        msgApi = WXAPIFactory.createWXAPI(this, appid);
        titleTv.setText("签收");
        loadingDialog = new LoadingDialog();
        // The extra is required: every later step dereferences newHz without a null check.
        newHz = (DHandingOverNewHz) getIntent().getSerializableExtra("DHandingOverNewHz");
        // getPayMoney must be a numeric string; Float.parseFloat throws NumberFormatException
        // otherwise, and "58.5" gives 58.5.
        tota = Float.parseFloat(newHz.getPayMoney());
        agentAmtTv.setText("代收货款：" + newHz.getAgent_amt()+"元  ");
        totalAmtTv.setText(newHz.getTotal_amt()+"元"+newHz.getCoupon_msg());
        noTv.setText(newHz.getOrderNo());
        mobileTv.setText(newHz.getReceive_mobile());
        // These are static fields on other classes, so the values are shared across the process
        // rather than held by this instance.
        TransportOnePager.pay = "1";
        payAmt = tota;
        payAmtTv.setText(payAmt + "元");
        mobile.setText("发货人手机号码：" + newHz.getClient_mobile());
        // The code field is shown only when the order needs a receipt code; btn_next checks it for
        // emptiness under the same flag.
        if (!newHz.is_Message_authentication()) {
            // 不需要验证码
            codeView.setVisibility(View.GONE);
            title1Tv.setText("1.没有验证码");
        } else {
            // 需要验证码
            codeView.setVisibility(View.VISIBLE);
            title1Tv.setText("1.收货验证");
        }
        // The udateTv label doubles as the upload flag: btn_next refuses to continue while it
        // reads the upload text, and it is set to the done text here when no receipt is needed or
        // later by uploadReturnImgs on success.
        if (!newHz.is_rtn_form()) {
            // 没有回单
            imageView.setVisibility(View.GONE);
            title2Tv.setText("2.没有回单");
            udateTv.setText("完成");
        } else {
            // 需要回单
            imageView.setVisibility(View.VISIBLE);
            title2Tv.setText("2.签收拍照");
            udateTv.setText("上传");
        }

        // Three layouts: no payment due (payment sections hidden, coupon button per is_coupon),
        // payment due with a non-"0" default pay type (shipper-pay preselected, next button
        // hidden), or payment due with "0" (receiver-pay preselected with its payWay choices).
        if (!newHz.is_pay()) {
            // 已支付
            payView.setVisibility(View.GONE);
            pay1View.setVisibility(View.GONE);
            view_pay3.setVisibility(View.GONE);
            fhrView.setVisibility(View.GONE);
            radioButton1.setVisibility(View.GONE);

            if (newHz.is_coupon()) {
                cheseBtn.setVisibility(View.VISIBLE);
            } else
                cheseBtn.setVisibility(View.GONE);

            title3Tv.setText("3.已支付");
            nextTv.setText("确认签收");
        } else {
            title3Tv.setText("3.支付方式");
            nextTv.setText("支付");
            // getDf_pay_type must not be null here, or equals throws; in this branch the
            // receiver-pay option and the next button are both hidden.
            if (!newHz.getDf_pay_type().equals("0")) {
                radioButton1.setVisibility(View.VISIBLE);
                // The radio group listener is attached further down, so these setChecked calls do
                // not run it and payType keeps its field default.
                radioButton1.setChecked(true);
                radioButton.setVisibility(View.GONE);

                pay1View.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                fhrView.setVisibility(View.VISIBLE);
                cheseBtn.setVisibility(View.GONE);
                nextTv.setVisibility(View.GONE);
            } else {
                radioButton1.setVisibility(View.GONE);
                radioButton.setChecked(true);
                radioButton.setVisibility(View.VISIBLE);
                pay1View.setVisibility(View.VISIBLE);
                payView.setVisibility(View.GONE);
                fhrView.setVisibility(View.GONE);
                if (newHz.is_coupon()) {
                    cheseBtn.setVisibility(View.VISIBLE);
                } else
                    cheseBtn.setVisibility(View.GONE);
            }
        }

        // Configures the shared ImagePicker before the adapter and grid are built.
        initImagePicker();
        selImageList = new ArrayList<ImageItem>();

        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Four photos per row; the adapter adds its own add tile while fewer than maxImgCount
        // images are held.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Each case sets payType, which both onClick and the dHandingOverNewCz callback compare by
        // string, and swaps the visible payment section; the receiver and driver cases also reset
        // payWay or pay2Way to "1" without updating the indicator images.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton:
                        payType = "收货人支付";
                        payWay = "1";
                        pay1View.setVisibility(View.VISIBLE);
                        payView.setVisibility(View.GONE);
                        fhrView.setVisibility(View.GONE);
                        nextTv.setVisibility(View.VISIBLE);
                        if (newHz.is_coupon()) {
                            cheseBtn.setVisibility(View.VISIBLE);
                        } else
                            cheseBtn.setVisibility(View.GONE);
                        break;
                    case R.id.radioButton1:
                        payType = "发货人支付";
                        pay1View.setVisibility(View.GONE);
                        payView.setVisibility(View.GONE);
                        fhrView.setVisibility(View.VISIBLE);
                        nextTv.setVisibility(View.GONE);
                        cheseBtn.setVisibility(View.GONE);
                        break;
                    case R.id.radioButton2:
                        payType = "司机代付";
                        pay2Way = "1";
                        pay1View.setVisibility(View.GONE);
                        payView.setVisibility(View.VISIBLE);
                        fhrView.setVisibility(View.GONE);
                        nextTv.setVisibility(View.VISIBLE);
                        if (newHz.is_coupon()) {
                            cheseBtn.setVisibility(View.VISIBLE);
                        } else
                            cheseBtn.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        // payWay is written into newHz before QRcode2PayActivity starts, so it reaches that screen
        // only for the receiver-pay path.
        wxpaysmBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = "1";
                imaeBnt5.setImageResource(R.drawable.icon_radio_n);
                imaeBnt4.setImageResource(R.drawable.icon_radio_h);
            }
        });
        alipaysmBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = "2";
                imaeBnt5.setImageResource(R.drawable.icon_radio_h);
                imaeBnt4.setImageResource(R.drawable.icon_radio_n);
            }
        });
        // pay2Way values follow the comment in onClick: wallet "1", Alipay "2", WeChat "3"; each
        // listener also redraws the three indicators so only the chosen one is highlighted.
        qianbaoBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay2Way = "1";
                imaeBnt1.setImageResource(R.drawable.icon_radio_n);
                imaeBnt2.setImageResource(R.drawable.icon_radio_n);
                imaeBnt3.setImageResource(R.drawable.icon_radio_h);
            }
        });
        alipayBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay2Way = "2";
                imaeBnt1.setImageResource(R.drawable.icon_radio_h);
                imaeBnt2.setImageResource(R.drawable.icon_radio_n);
                imaeBnt3.setImageResource(R.drawable.icon_radio_n);
            }
        });
        wxpayBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay2Way = "3";
                imaeBnt1.setImageResource(R.drawable.icon_radio_n);
                imaeBnt2.setImageResource(R.drawable.icon_radio_h);
                imaeBnt3.setImageResource(R.drawable.icon_radio_n);
            }
        });
        order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 订单详情
                ActivityManager.toOrderDetailActivity(SignActivity.this, newHz.getOrderNo(), "0");
            }
        });

        // Another static field, so the current order id stays visible outside this activity.
        TransportTwoPager.order =newHz.getOrder_id();
        // The Observable is kept so onDestroy can unregister the same subscription from RxBus.
        nNotify = RxBus.get().register("qianshou", String.class);
        nNotify.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Clears the coupon statics before closing so the next sign-off starts with no
                // coupon selected.
                if (s.equals("qianshou_finish")) {
                    RobOrderFragment.securitiesAmt = "0";
                    RobOrderFragment.securitiesId = "0";
                    RobOrderFragment.securitiesTxt = "0";
                    finish();
                }
            }
        });

    }

    /**
     * One handler for all bound buttons; ids not listed in the annotation never reach it.
     */
    @OnClick({R.id.btn_next, R.id.btn_back, R.id.tv_send, R.id.tv_udate, R.id.telt2, R.id.tv_call, R.id.btn_chese})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Stops sign-off while a required receipt upload is still pending.
                if (udateTv.getText().equals("上传")) {
                    showToast("请选择照片上传回单");
                    return;
                }
                // Only the emptiness of the code is checked here; its value is sent as authCode by
                // dHandingOverNewCz and judged by the server.
                if (newHz.is_Message_authentication()) {
                    String code = codeEt.getText().toString();
                    if (code.isEmpty()) {
                        nextTv.setClickable(true);
                        ToastUtils.showToast(SignActivity.this, "请输入验证码");
                        loadingDialog.cancel();
                        return;
                    }
                }
                // Routing: receiver pays sends method "2" with no password; driver pays with
                // wallet checks the balance and sends method "1" with a hashed password; driver
                // pays another way sends "2"; no payment due sends "1". With shipper pays selected
                // neither inner branch runs, so nothing is sent.
                if (newHz.is_pay()) {
                    // 还要支付
                    if (payType.equals("收货人支付")) {
                        dHandingOverNewCz(newHz.getOrder_id(), "2", "");
                    }
                    if (payType.equals("司机代付")) {

                        // The button stays disabled until a callback re-enables it, which stops a
                        // second tap from starting a parallel balance request.
                        loadingDialog.showLoading(SignActivity.this);
                        nextTv.setClickable(false);
                        if (pay2Way.equals("1")) {
                            // 查询钱包余额  并判断与要支付的金额的大小
                            // 代付方式 1钱包，2支付宝，3微信
                            OkGo.get("http://www.server.example:9091/J56Api/GetMyMoney")
                                    .tag(this)
                                    .params("userId", UserUtil.getUserId())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            if (!TextUtils.isEmpty(s)) {
                                                ResponseResult result = ResponseResult.build(s);
                                                if (result.isSuccess()) {
                                                    String myMoney = result.getStringData();
                                                    // The balance must parse as a float; a non-numeric
                                                    // value throws inside the callback.
                                                    float totlMyMoney = Float.parseFloat(myMoney);
                                                    loadingDialog.cancel();
                                                    nextTv.setClickable(true);

                                                    // Example: payAmt 87.5 with balance "100" opens the
                                                    // password popup; balance "80" shows the top-up
                                                    // toast. An equal balance is enough.
                                                    if (payAmt <= totlMyMoney) {
                                                        // 余额充足，才输入密码
                                                        PasswordPop pwdView = new PasswordPop();
                                                        pwdView.showPasswordPop(SignActivity.this, myMoney);
                                                        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                                                            @Override
                                                            public void inputFinish() {
                                                                // The typed password is never sent as entered; it is
                                                                // hashed with Md5Utils.md5 and passed as payPwd with
                                                                // method "1".
                                                                dHandingOverNewCz(newHz.getOrder_id(), "1", Md5Utils.md5(pwdView.getStrPassword()));
                                                                pwdView.dismissPop();
                                                            }
                                                        });

                                                    } else {
                                                        loadingDialog.cancel();
                                                        nextTv.setClickable(true);
                                                        ToastUtils.showToast(SignActivity.this, "你的钱包余额不够支付，请去充值或换其他支付方式。");
                                                    }
                                                } else {
                                                    loadingDialog.cancel();
                                                    nextTv.setClickable(true);
                                                    ToastUtils.showToast(SignActivity.this, result.getMessage());
                                                }

                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            loadingDialog.cancel();
                                            nextTv.setClickable(true);
                                            ToastUtils.showToast(SignActivity.this, "获取数据失败！" + response);
                                            Log.d("SignActivity", "//" + response);
                                        }
                                    });


                        } else {
                            dHandingOverNewCz(newHz.getOrder_id(), "2", "");
                        }
                    }
                } else {
                    // No payment due, so sign-off is sent with method "1" and an empty password.
                    dHandingOverNewCz(newHz.getOrder_id(), "1", "");
                }
                break;
            // Leaving by the back button clears the coupon statics so a coupon chosen here does
            // not carry over to another order.
            case R.id.btn_back:
                RobOrderFragment.securitiesAmt = "0";
                RobOrderFragment.securitiesId = "0";
                RobOrderFragment.securitiesTxt = "0";
                finish();

                break;
            case R.id.tv_send:
                getAuthCode();
                break;
            case R.id.tv_udate:
                // files can be shorter than the photo grid if a copy failed in onActivityResult;
                // only the copies that exist are uploaded.
                if (files.size() == 0) {
                    showToast("请选择照片上传");
                } else {
                    loadingDialog.showLoading(SignActivity.this);
                    uploadReturnImgs();
                }
                break;
            case R.id.telt2:
                sendSms();
                break;
            case R.id.tv_call: {
                ActivityManager.call(this, newHz.getClient_mobile());
            }
            break;
            case R.id.btn_chese:
                // 选择优惠券
                Intent agmtx = new Intent(this, SecuritiesActivity.class);
                agmtx.putExtra("tepy", "1");
                startActivityForResult(agmtx, SETREGION_SECURITES);

                break;
        }
    }

    /**
     * Requests a receipt code for the number shown in mobileTv. The countdown on sendTv starts
     * whenever the HTTP call succeeds, even if the server status reports failure, and smsT is kept
     * so onDestroy can stop it.
     */
    public void getAuthCode() {
        OkGo.get("http://www.server.example:9091/J56Api/GetAuthCodeNew")
                .tag(this)
                .params("mobile", mobileTv.getText().toString())
                .params("type", "3")// 3 签收验证码
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        smsT = new SmsTimer(SignActivity.this, sendTv);
                        smsT.startTime();

                        if (!TextUtils.isEmpty(s)) {
                            try {
                                JSONObject sJob = new JSONObject(s);
                                // These getString calls throw JSONException when either key is
                                // missing, which skips both toasts and lands in the catch.
                                sJob.getString("message");
                                sJob.getString("status");

                                if (ResponseResult.build(s).isSuccess()) {
                                    ToastUtils.showToast(SignActivity.this, "已经发送验证码到收货人手机上");
                                } else {
                                    ToastUtils.showToast(SignActivity.this, sJob.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(SignActivity.this, "" + response);
                    }
                });
    }

    /**
     * Posts every file in files under the returnImgs field together with the order number; the
     * caller shows the loading dialog first.
     */
    public void uploadReturnImgs() {
        // 上传回单
        OkGo.post("http://www.server.example:9091/J56Api/UploadReturnImgs")
                .tag(this)
                .params("orderNo", newHz.getOrderNo())
                .addFileParams("returnImgs", files).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    ResponseResult result = ResponseResult.build(s);
                    // Clearing the list, grid and files and switching the label to the done text
                    // is what lets btn_next proceed past the upload check.
                    if (result.isSuccess()) {
                        selImageList.clear();
                        adapter.setImages(selImageList);
                        files.clear();
                        udateTv.setText("完成");
                    } else {
                        ToastUtils.showToast(SignActivity.this, result.getMessage());
                    }
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(SignActivity.this, "" + response);
                loadingDialog.cancel();
            }
        });
    }

    /**
     * Default matches the receiver-pay radio button; the other values come only from the radio
     * group listener.
     */
    String payType = "收货人支付";
    /**
     * Receiver-pay method chosen by the wxpaysm and alipaysm rows, copied into newHz for the
     * QR-code screen.
     */
    String payWay = "1";
    String pay2Way = "1";
    /**
     * Overwritten by getAppPayParams with the server's appid before wxPay uses it.
     */
    String appid = "YOUR_WECHAT_APP_ID";
    IWXAPI msgApi;
    private Observable<String> nNotify;

    /**
     * Submits the sign-off with the phone, code, user, amount and coupon. On success it closes the
     * screen when no payment is due; otherwise it opens the QR screen for receiver pay, fetches
     * Alipay or WeChat parameters for driver pay with method "2", or closes after a wallet
     * payment. Failures show the server message and re-enable the button.
     */
    public void dHandingOverNewCz(String order_id, final String payment_method, String password) {
        // The coupon id is read once at call time and sent as coupon_mx_id; "0" means no coupon
        // was chosen.
        final String securitiesId = RobOrderFragment.securitiesId;
        OkGo.post("http://www.server.example:9091/J56Api/DHandingOverNewCz01")
                .tag(this)
                .params("mobile", mobileTv.getText().toString())
                .params("authCode", codeEt.getText().toString())
                .params("userId", UserUtil.getUserId())
                .params("payment_method", payment_method)
                .params("order_id", order_id)
                .params("payMoney", payAmt)
                .params("coupon_mx_id", securitiesId)
                .params("payPwd", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            ResponseResult result = ResponseResult.build(s);
                            if (result.isSuccess()) {


                                // Posting the finish event also triggers the RxBus subscriber,
                                // which clears the coupon statics before this finish() runs.
                                if (!newHz.is_pay()) {

                                    // 不用支付
                                    nextTv.setClickable(true);
                                    RxBus.get().post("qianshou", "qianshou_finish");
                                    finish();
                                } else {
                                    // 需要支付
                                    if (payType.equals("收货人支付")) {
                                        // Hands payment to QRcode2PayActivity with payAmt as a
                                        // string and the updated order object, started for
                                        // REQUEST_PAY.
                                        nextTv.setClickable(true);
                                        newHz.setPayWay(payWay);
                                        Intent intent = new Intent(SignActivity.this, QRcode2PayActivity.class);
                                        intent.putExtra("payAmt", payAmt + "");
                                        Bundle bd = new Bundle();
                                        bd.putSerializable("DHandingOverNewHz", newHz);
                                        intent.putExtras(bd);
                                        startActivityForResult(intent, SignActivity.REQUEST_PAY);

                                    }
                                    if (payType.equals("司机代付")) {
                                        // Method "2" together with pay2Way "2" or "3" means the
                                        // payment still has to be made through Alipay or WeChat;
                                        // the button and dialog are reset by those calls'
                                        // callbacks.
                                        if (payment_method.equals("2")) {
                                            // 支付宝
                                            if (pay2Way.equals("2")) {
                                                try {
                                                    getAlipayPayParams(newHz.getOrderNo());
                                                } catch (UnsupportedEncodingException e) {
                                                    nextTv.setClickable(true);
                                                    loadingDialog.cancel();
                                                    e.printStackTrace();
                                                }
                                            }
                                            // 微信
                                            if (pay2Way.equals("3")) {
                                                try {
                                                    getAppPayParams(newHz.getOrderNo());
                                                } catch (UnsupportedEncodingException e) {
                                                    nextTv.setClickable(true);
                                                    loadingDialog.cancel();
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Method "1" with wallet selected means the server has
                                        // taken the payment, so the screen resets the coupon state
                                        // and closes.
                                        if (payment_method.equals("1")) {
                                            if (pay2Way.equals("1")) {
                                                nextTv.setClickable(true);
                                                RxBus.get().post("qianshou", "qianshou_finish");
                                                RobOrderFragment.securitiesAmt = "0";
                                                RobOrderFragment.securitiesId = "0";
                                                RobOrderFragment.securitiesTxt = "0";
                                                finish();
                                            }
                                        }

                                    }

                                }
                            } else {
                                nextTv.setClickable(true);
                                ToastUtils.showToast(SignActivity.this, result.getMessage());
                            }
                            loadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.d("SignActivity", "//" + response);
                        nextTv.setClickable(true);
                        loadingDialog.cancel();
                        ToastUtils.showToast(SignActivity.this, "" + response);
                    }
                });
    }

    String orderInfo;

    /**
     * Fetches the signed Alipay order string for payAmt, stores it in orderInfo and starts
     * alipayPay. Encoding the subject as UTF-8 is what the throws clause covers.
     */
    public void getAlipayPayParams(String orderNo) throws UnsupportedEncodingException {
        OkGo.post("http://203.0.113.10:8088/JHDTradingSys/alipay/getAppPayParams")
                .tag(this)
                .params("type", 2)
                .params("uid", UserUtil.getUserId())
                .params("orderNo", orderNo)
                .params("style", "4")
                .params("amount", payAmt)
                .params("subject", URLEncoder.encode("钱包充值", "UTF-8"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            ResponseResult result = ResponseResult.build(s);
                            if (result.isSuccess()) {
                                String data = result.getStringData();
                                // Stored in a field because the worker thread started by alipayPay
                                // reads it from there.
                                orderInfo = data;
                                alipayPay();
                            } else {
                                ToastUtils.showToast(SignActivity.this, "获取数据失败！");
                            }
                            nextTv.setClickable(true);
                            loadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        nextTv.setClickable(true);
                        loadingDialog.cancel();
                        ToastUtils.showToast(SignActivity.this, "获取数据失败！" + response);
                        Log.d("SignActivity", "//" + response);
                    }
                });
    }

    /**
     * PayTask.payV2 blocks while the Alipay flow runs, so it is called on a new thread; the result
     * map is posted to mHandler under SDK_PAY_FLAG and handled on the main thread.
     */
    public void alipayPay() {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SignActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Fetches WeChat prepay parameters for payAmt and, when the server returns an appid, copies
     * them into fields and calls wxPay.
     */
    public void getAppPayParams(String orderNo) throws UnsupportedEncodingException {
        OkGo.post("http://203.0.113.10:8088/JHDTradingSys/wx/getAppPayParams")
                .tag(this)
                .params("type", 2)
                .params("uid", UserUtil.getUserId())
                .params("orderNo", orderNo)
                .params("style", "4")
                .params("amount", payAmt)
                .params("subject", "钱包充值")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {

                            try {
                                JSONObject sJob = new JSONObject(s);
                                sJob.getString("message");
                                sJob.getString("status");
                                JSONObject data = sJob.getJSONObject("data");
                                // optString returns an empty string for a missing appid, which
                                // takes the toast branch; the other fields use getString and throw
                                // into the catch when absent.
                                appid = data.optString("appid");
                                if (!TextUtils.isEmpty(appid)) {

                                    partnerid = data.getString("partnerid");
                                    prepayid = data.getString("prepayid");
                                    // The server's noncestr is kept in outTradeNo and later
                                    // becomes the request's nonceStr.
                                    outTradeNo = data.getString("noncestr");
                                    sign = data.getString("sign");
                                    timestamp = data.getString("timestamp");
                                    packa = data.getString("package");

                                    wxPay();
                                } else {
                                    ToastUtils.showToast(SignActivity.this, "获取数据失败！" + response);

                                }

                                nextTv.setClickable(true);
                                loadingDialog.cancel();

                            } catch (JSONException e) {
                                Log.d("SignActivity", "e" + e);
                                nextTv.setClickable(true);
                                loadingDialog.cancel();

                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        nextTv.setClickable(true);
                        loadingDialog.cancel();
                        ToastUtils.showToast(SignActivity.this, "获取数据失败！" + response);
                        Log.d("SignActivity", "//" + response);
                    }
                });
    }

    /**
     * Hold the WeChat parameters between getAppPayParams and wxPay; they are overwritten on every
     * successful fetch.
     */
    String partnerid;
    String prepayid;
    String outTradeNo;
    String sign;
    String timestamp;
    String packa;

    /**
     * Registers the API under the server's appid, fills a PayReq from the stored fields and hands
     * it to the WeChat app; no result for this request is handled in this class.
     */
    public void wxPay() {

        msgApi.registerApp(appid);
        PayReq req = new PayReq();
        //以下皆是调用后台接口获取的数据
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = packa;
        req.nonceStr = outTradeNo;
        req.timeStamp = timestamp;
        req.sign = sign;

        msgApi.sendReq(req);

    }

    /**
     * Message id used to route the Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created in a field initializer, so it is bound to the thread that constructs the activity,
     * which is where the payment thread's message is delivered.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The message object is the map returned by payV2; PayResult reads the status
                    // from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success opens the recharge result screen with "1"; any status other than
                        // success or user cancel opens it with "0".
                        ActivityManager.toRechargerResultAcitivity(SignActivity.this, "1");

                    } else {
                        // 6001 为用户取消支付
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(SignActivity.this, "你已取消了本次订单的支付！", Toast.LENGTH_SHORT).show();

                        } else {
                            ActivityManager.toRechargerResultAcitivity(SignActivity.this, "0");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server to send a notice for this order and shows the server's message whether or
     * not it reports success.
     */
    public void sendSms() {
        OkGo.get("http://www.server.example:9091/J56Api/GetShortMsgNotice")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("order_id", newHz.getOrder_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            ResponseResult result = ResponseResult.build(s);
                            if (result.isSuccess()) {
                                ToastUtils.showToast(SignActivity.this, result.getMessage());
                            } else {
                                ToastUtils.showToast(SignActivity.this, result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(SignActivity.this, "" + response);
                    }
                });

    }

    SmsTimer smsT;
    /**
     * Request code passed when starting QRcode2PayActivity.
     */
    public static int REQUEST_PAY = 2;

    /**
     * ImagePicker is a process-wide singleton, so these settings also apply to any other screen
     * that uses it.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setMultiMode(true);      //多选
        imagePicker.setSelectLimit(maxImgCount);              //最多选择X张
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview works on the adapter's current list and may return a shorter list
                // after deletions, handled under REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch pairs a result code with its request code; a result that matches neither
        // pair leaves the selection unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // New picks are appended to the existing selection rather than replacing it.
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                // files is rebuilt from the whole selection: each photo is copied again through
                // saveMyBitmap under a timestamp name, and photos whose copy returns null are left
                // out.
                files.clear();
                for (ImageItem imageIem :
                        selImageList) {
                    String path = ImageUtils.saveMyBitmap(SignActivity.this, System.currentTimeMillis() + ".png", imageIem.path);
                    if (path != null) {
                        files.add(new File(path));
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The preview returns the list that remains, so the selection is replaced instead
                // of appended.
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                files.clear();
                for (ImageItem imageIem :
                        selImageList) {
                    String path = ImageUtils.saveMyBitmap(SignActivity.this, System.currentTimeMillis() + ".png", imageIem.path);
                    if (path != null) {
                        files.add(new File(path));
                    }
                }
            }
        } else if (resultCode == SETREGION_SECURITES) {
            // 使用优惠券
            String securitiesAmt = RobOrderFragment.securitiesAmt;
            String securitiesTxt = RobOrderFragment.securitiesTxt;
            // A coupon amount other than "0" means one was chosen. Example: tota 100 with amount
            // "12.5" gives payAmt 87.5 and the label shows the coupon text.
            if (!securitiesAmt.equals("0")) {
                payAmt = tota - Float.parseFloat(securitiesAmt);
                teltTv.setText("优惠劵 (" + securitiesTxt + ")");
                cheseTv.setText(securitiesAmt + "元");
                txtTv.setVisibility(View.GONE);
            } else {
                // "0" means no coupon: the statics are cleared and the price goes back to the full
                // amount.
                RobOrderFragment.securitiesAmt = "0";
                RobOrderFragment.securitiesId = "0";
                RobOrderFragment.securitiesTxt = "0";
                payAmt = tota;
                teltTv.setText("优惠劵");
                cheseTv.setText("使用优惠劵");
                txtTv.setVisibility(View.VISIBLE);
            }
            // Rounds to cents with half-up. Example: tota 58.8 minus coupon "10" gives a float
            // close to 48.8, which is rounded to 48.80 and shown as 48.8.
            payAmt = new BigDecimal(payAmt).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            if (securitiesAmt.equals("0")) {
                payAmtTv.setText(payAmt + "元");
            } else
                payAmtTv.setText(payAmt + "元(优惠劵已抵扣" + securitiesAmt + "元)");
        }
    }

    /**
     * Unregisters the same RxBus subscription created in onCreate and stops the SMS countdown if
     * getAuthCode ever started it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("qianshou", nNotify);
        if (smsT != null)
            smsT.removeCallback();
    }
}
