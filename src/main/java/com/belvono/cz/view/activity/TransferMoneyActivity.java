/*
 * Lets the user send wallet money to another phone number, using a verification code and a payment
 * password. onCreate shows the current balance and selects the first tab. The send button requests
 * a code for the logged-in user's own phone and starts a countdown on that button. The two tabs
 * switch app_type between "0" and "1". btn_next checks the form, fetches the balance again and
 * compares it with the amount. If the balance covers it, a password popup opens, and when input
 * finishes tranfer posts the form with the MD5 of the password. Every request is tagged with this
 * activity.
 */
package com.belvono.cz.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.OnPasswordInputFinish;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.common.util.myprinter.Md5Utils;
import com.belvono.common.view.popup.PasswordPop;
import com.belvono.cz.R;
import com.belvono.cz.utlis.SmsTimer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账
 */

public class TransferMoneyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.et_mobile)
    EditText mobileEt;
    @BindView(R.id.et_code)
    EditText codeEt;
    @BindView(R.id.et_money)
    EditText moneyEt;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.hz_l)
    View hzL;
    @BindView(R.id.cz_l)
    View czL;
    @BindView(R.id.tv_hz)
    TextView hzTv;
    @BindView(R.id.tv_cz)
    TextView czTv;
    @BindView(R.id.tv_send)
    TextView sendTv;

    /**
     * Created anew on each successful code request and given sendTv, so the countdown runs on the
     * send button itself.
     */
    SmsTimer smsT;

    /**
     * Tab choice sent as the app_type parameter in tranfer: "0" when tv_hz is selected, "1" when
     * tv_cz is selected. The default "0" matches the tab that onCreate highlights.
     */
    String app_type="0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);
        titleView.setText("转账");
        // Asynchronous: moneyTv is filled only when the response arrives.
        getMyMoney();
                // Same view state as the tv_hz branch of onClick, so the screen agrees with the
                // default app_type "0".
                hzL.setVisibility(View.VISIBLE);
        czL.setVisibility(View.INVISIBLE);
        hzTv.setTextColor(Color.parseColor("#478ae6"));
        czTv.setTextColor(Color.parseColor("#000000"));
    }

    @OnClick({R.id.btn_back,R.id.tv_hz,R.id.tv_cz,R.id.tv_send,R.id.btn_next})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_send:
                // Re-enabled in both onSuccess and onError of getAuthCode, so a second tap cannot
                // start another request while one is pending.
                sendTv.setEnabled(false);
                getAuthCode();
                break;
            case R.id.tv_hz:
                hzL.setVisibility(View.VISIBLE);
                czL.setVisibility(View.INVISIBLE);
                hzTv.setTextColor(Color.parseColor("#478ae6"));
                czTv.setTextColor(Color.parseColor("#000000"));
                app_type = "0";
                break;
            case R.id.tv_cz:
                hzL.setVisibility(View.INVISIBLE);
                czL.setVisibility(View.VISIBLE);
                czTv.setTextColor(Color.parseColor("#478ae6"));
                hzTv.setTextColor(Color.parseColor("#000000"));
                app_type = "1";
                break;
            case R.id.btn_next:
                // Checks run in order (phone, code, amount). The first one that fails shows a
                // toast and breaks, so no request is sent.
                String mobile = mobileEt.getText().toString().trim();
                if (mobile.isEmpty()) {
                    ToastUtils.showToast(this, "请输入手机号");
                    break;
                } else if(mobile.length() !=11){
                    ToastUtils.showToast(this, "请输入正确的手机号码");
                    break;
                }

                String autCode = codeEt.getText().toString().trim();

                if (autCode.isEmpty()) {
                    ToastUtils.showToast(this, "请输入验证码");
                    break;
                }
                if (TextUtils.isEmpty(moneyEt.getText().toString().trim())){
                    ToastUtils.showToast(this,"请输入转账金额");
                    break;
                } else if(!isNumber(moneyEt.getText().toString().trim())){
                    ToastUtils.showToast(this,"您输入的价格不正确，请输入正确的金额");
                    break;
                }

                // The balance is fetched again, and the amount is compared against the server's
                // value, not against the text shown in moneyTv.
                OkGo.get("http://www.transport-app.example:9091/J56Api/GetMyMoney")
                        .tag(this)
                        .params("userId", UserUtil.getUserId())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String response, Call call, Response res) {
                                if (!TextUtils.isEmpty(response)){
                                    ResponseResult result = ResponseResult.build(response);
                                    if (result.isSuccess()){
                                        String myMoney = result.getStringData();
                                        // Worked example: with a balance of "100.00", an amount of
                                        // "100" gives 100 <= 100 and the password popup opens,
                                        // while "100.01" shows the insufficient-balance toast.
                                        float totlMyMoney = Float.parseFloat(myMoney);
                                        float totl = Float.parseFloat(moneyEt.getText().toString().trim());
                                        if (totl <= totlMyMoney){
                                            // The popup gets the balance string to display. The
                                            // transfer itself starts only from its input-finish
                                            // callback.
                                            final PasswordPop pwdView = new PasswordPop();
                                            pwdView.showPasswordPop(TransferMoneyActivity.this,myMoney);
                                            pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                                                @Override
                                                public void inputFinish() {
                                                    // tranfer reads the code, mobile and money fields at
                                                    // this moment, so any edits made while the popup was
                                                    // open are what gets sent.
                                                    tranfer(Md5Utils.md5(pwdView.getStrPassword()));
                                                    pwdView.dismissPop();

                                                }
                                            });

                                        }else {
                                            ToastUtils.showToast(TransferMoneyActivity.this, "你的钱包余额不够支付，请去充值或换其他支付方式。");
                                        }
                                    }else {
                                        // A non-success result shows the server's message, with no
                                        // retry.
                                        ToastUtils.showToast(TransferMoneyActivity.this, ""+result.getMessage());
                                    }

                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The toast appends the string form of the failed response object.
                                ToastUtils.showToast(TransferMoneyActivity.this, "获取数据失败！"+response);
                                Log.d("TransferMoney", "//"+response);
                            }
                        });
                break;
        }
    }

    // Non-negative amount with at most two decimal places
    public static boolean isNumber(String str) {
        // The integer part is either a single 0 or a digit 1-9 followed by any digits. An optional
        // fraction has one or two digits. So "0", "0.5" and "300.25" match, while "-1", "." and ""
        // do not.
        Pattern pattern = Pattern
                .compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,2})?$");
        Matcher match = pattern.matcher(str);

        return match.matches();
    }

    /**
     * Updates only the balance label. On an empty, failed or non-success response the label keeps
     * its previous text, because no onError is overridden.
     */
    public void getMyMoney(){
        OkGo.get("http://www.transport-app.example:9091/J56Api/GetMyMoney")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response res) {
                        if (!TextUtils.isEmpty(response)){
                            ResponseResult result = ResponseResult.build(response);
                            if (result.isSuccess()){
                                String myMoney = result.getStringData();
                                moneyTv.setText("钱包余额:"+myMoney);
                            }
                        }
                    }
                });
    }

    /**
     * Requests a code for the logged-in user's phone from UserUtil, not the receiving number, with
     * type "1". tranfer later sends the entered code as authCode.
     */
    public void getAuthCode(){
        OkGo.get("http://www.transport-app.example:9091/J56Api/GetAuthCodeNew")
                .tag(this)
                .params("mobile", UserUtil.getUserPhone()).params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response res) {
                        // The countdown starts on every successful HTTP response, whatever the
                        // message says. The server's message is then shown as a toast.
                        sendTv.setEnabled(true);
                        smsT = new SmsTimer(TransferMoneyActivity.this,sendTv);
                        smsT.startTime();
                        if (!TextUtils.isEmpty(response)){
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String mess = jsonObject.getString("message");
                                ToastUtils.showToast(TransferMoneyActivity.this,mess);
                            } catch (JSONException e) {
                                // Unparseable JSON only prints a stack trace; the button and timer
                                // have already been handled above.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(TransferMoneyActivity.this,"网络出错");
                        sendTv.setEnabled(true);
                    }
                });

    }

    /**
     * Posts the transfer using the current contents of the code, mobile and money fields plus
     * app_type. On success it shows the message and closes the screen; on failure it shows the
     * message and stays open so the user can retry.
     */
    public void tranfer(String pwd){
        OkGo.post("http://www.transport-app.example:9091/J56Api/GetWalletTranfer")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("authCode", codeEt.getText().toString())
                .params("receive_mobile", mobileEt.getText().toString())
                .params("app_type", app_type)
                .params("money", moneyEt.getText().toString())
                .params("pwd", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response res) {
                        if (!TextUtils.isEmpty(response)){
                            ResponseResult result = ResponseResult.build(response);
                            if (result.isSuccess()){
                                ToastUtils.showToast(TransferMoneyActivity.this,result.getMessage());
                                finish();
                            }else {
                                ToastUtils.showToast(TransferMoneyActivity.this,result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(TransferMoneyActivity.this,"网络出错");
                    }
                });
    }

}
