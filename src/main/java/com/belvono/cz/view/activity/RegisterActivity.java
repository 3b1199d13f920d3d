/*
 * Registers a user by phone number and auth code, then logs in with the password the server sends
 * back. onCreate binds the views, creates the auth-code presenter and starts a location lookup
 * that fills lat/lot in the background. Tapping the get-code button sends the request through
 * AuthCodePresenter; when it succeeds, the button is disabled and a 60-second countdown runs.
 * Tapping register checks both fields and posts them with the coordinates, and a status of "1"
 * starts a LoginPresenter login. The login callbacks show and hide a progress dialog, then either
 * show a coupon popup or close the screen.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.belvono.common.interfaces.FinishListener;
import com.belvono.common.interfaces.IAuthCodeView;
import com.belvono.common.interfaces.ILoginView;
import com.belvono.common.presenter.AuthCodePresenter;
import com.belvono.common.presenter.LoginPresenter;
import com.belvono.common.util.ServiceInterfaceUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.view.customview.SecuritiesrPopupwindows;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements IAuthCodeView, ILoginView {

    @BindView(R.id.et_mobile)
    EditText mobileEt;
    @BindView(R.id.et_authcode)
    EditText authCodeEt;
    @BindView(R.id.btn_get_authcode)
    TextView getAuthCodeBtn;
    @BindView(R.id.tv_xy)
    TextView xyTv;

    /**
     * A new timer is created for each successful code request and is cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private AuthCodePresenter authCodePresenter;
    private LoginPresenter presenter;
    /**
     * lat and lot stay 0.0 until the location callback delivers a fix, so a registration sent
     * before that posts zeros.
     */
    double lat = 0.0;//纬度
    double lot = 0.0;//经度
    /**
     * Both buttons write this field, and registerUser and the later login read it, so they use
     * whatever number was in the field at the last tap.
     */
    String mobile;

    /**
     * Filled from the registration response and read in onLoginSuccess: a value above zero shows
     * the coupon popup, and zero or less closes the screen.
     */
    int coupon_amt=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Only the auth-code presenter is built here; the login presenter is created lazily on the
        // first successful registration.
        authCodePresenter = new AuthCodePresenter(this);
        startLoaction();
    }


    @OnClick({R.id.btn_get_authcode, R.id.btn_register, R.id.tv_xy})
    public void onClick(View v) {
        String phone;
        switch (v.getId()) {
            case R.id.btn_get_authcode:
                mobile = mobileEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                authCodePresenter.getAuthCode(mobile, 1, "");
                break;
            case R.id.btn_register:
                // Stored in the mobile field as well, because registerUser takes only the code and
                // reads the number from that field.
                mobile = phone = mobileEt.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                final String authCode = authCodeEt.getText().toString();
                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                registerUser(authCode);
                break;
            case R.id.tv_xy:
                ActivityManager.toDealActivity(this);
                break;
        }
    }

    public void startLoaction() {
        FinishListener<AMapLocation> locationListener = new FinishListener<AMapLocation>() {
            @Override
            public void finish(AMapLocation aMapLocation) {
                // A null location is ignored and leaves the previous coordinates in place.
                if (aMapLocation != null) {
                    lat = aMapLocation.getLatitude();
                    lot = aMapLocation.getLongitude();
                }
            }

            @Override
            public void error(int ecode, String errStr) {
                // Only error code 12 shows a toast; any other location error is silent.
                if (ecode == 12) {
                    ToastUtils.showToast(OkGo.getContext(), "定位失败，请在授权管理授权定位权限");
                }
            }
        };
        ServiceInterfaceUtil.getLocation(OkGo.getContext(), locationListener);
    }

    /**
     * 用户注册
     */
    public void registerUser(String authCode) {

        // lat and lot are sent as they stand at this moment, which may still be 0.0 if no fix has
        // arrived.
        OkGo.post("http://api.example:9091/AppApi/LoginRegisterCode")
                .tag(this)
                .params("appType", "1")
                .params("mobile", mobile)
                .params("authCode", authCode)
                .params("lat", lat)
                .params("lot", lot)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {

                            JSONObject sJob;
                            try {
                                sJob = new JSONObject(s);
                                // getString throws if "message" is missing, which skips the status
                                // check and shows the exception message instead.
                                String message = sJob.getString("message");
                                String status = sJob.optString("status");
                                // optString returns an empty string when "status" is absent, so a
                                // missing status counts as failure and no login starts.
                                if (status.equals("1")) {
                                    JSONObject myJson=sJob.getJSONObject("data");
                                    String password=myJson.getString("password");

                                    // getString and getInt throw if the field is missing, and the
                                    // catch below then shows the error without logging in.
                                    coupon_amt=  myJson.getInt("coupon_amt");

                                    if (presenter == null) {
                                        presenter = new LoginPresenter(RegisterActivity.this);
                                    }
                                    // The login uses the password returned by the server, not the
                                    // auth code the user typed.
                                    presenter.login(RegisterActivity.this, 1, mobile, password);
                                }
                                // The server message is shown for success and for failure alike.
                                ToastUtils.showToast(RegisterActivity.this, message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast(RegisterActivity.this, e.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(RegisterActivity.this, e.getMessage());
                    }
                });
    }

    private void startCountDown() {
        // Runs for 60000 ms and ticks every 1000 ms. The label shows whole seconds left by integer
        // division, so a tick with 45300 ms remaining displays 45.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                getAuthCodeBtn.setText(l / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Re-enables the button that onGetAuthCodeSuccess disabled, so a new code can be
                // requested.
                getAuthCodeBtn.setEnabled(true);
                getAuthCodeBtn.setText("点击获取验证码");
            }
        };
        countDownTimer.start();
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from updating the button after the activity is gone.
        stopCountDown();
    }


    @Override
    public void onGetAuthCodeSuccess(String msg) {
        // Disabled before the countdown starts, so repeated taps cannot request another code while
        // it runs.
        getAuthCodeBtn.setEnabled(false);
        startCountDown();
    }

    @Override
    public void onGetAuthCodeFail(String e) {
        ToastUtils.showToast(this, e);
    }


    @Override
    public void onLoginBefore() {
        showProgressDialog("正在登录");
    }

    @Override
    public void onLoginSuccess(String response) {
        hideProgressDialog();
        ToastUtils.showToast(this, response);
        // With a coupon, the popup is shown and the activity stays open; otherwise it finishes
        // straight away.
        if(coupon_amt>0){
            SecuritiesrPopupwindows securitiesrP=new SecuritiesrPopupwindows();
            securitiesrP.showSecurities(this,coupon_amt);
            return;
        }else {
            finish();
        }
    }

    @Override
    public void onLoginFail(String e) {
        ToastUtils.showToast(this, e);
        hideProgressDialog();
    }
}
