/*
 * Offers two sign-in routes on a ViewFlipper holding two inflated pages: page 0 takes a mobile
 * number and password, and page 1 takes a mobile number and SMS code. Password login hashes the
 * password with MD5 and hands it to LoginPresenter, whose callbacks show and hide a progress
 * dialog and finish on success. Code login first asks AuthCodePresenter for a code; on success the
 * button is disabled and a 60-second countdown starts. longin then posts the mobile number and
 * code directly with OkGo and stores the returned user. The countdown is cancelled in onDestroy.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IAuthCodeView;
import com.belvono.common.interfaces.ILoginView;
import com.belvono.common.model.User;
import com.belvono.common.presenter.AuthCodePresenter;
import com.belvono.common.presenter.LoginPresenter;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserInfoUtilt;
import com.belvono.common.util.UserUtil;
import com.belvono.common.util.myprinter.Md5Utils;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements ILoginView, IAuthCodeView {
    /**
     * These five views live in the two pages inflated in onCreate and are looked up there with
     * findViewById rather than bound.
     */
    EditText mobileEt;
    EditText pwdEt;
    EditText authcodeEt;
    EditText mobileRtEt;
    TextView getAuthCodeBtn;
    @BindView(R.id.vf_login)
    ViewFlipper loginVf;
    /**
     * Created on the first valid password-login tap and reused afterwards.
     */
    private LoginPresenter presenter;
    /**
     * Null until the first code request succeeds, which is why stopCountDown checks for null.
     */
    private CountDownTimer countDownTimer;
    private AuthCodePresenter authCodePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_login);
        ButterKnife.bind(this);
        authCodePresenter = new AuthCodePresenter(this);
        View content_v1 = View.inflate(this, R.layout.activity_login, null);
        View content_v2 = View.inflate(this, R.layout.activity_login_two, null);
        // Index 0 is the password page and index 1 is the code page; the two "next" buttons switch
        // between these indices.
        loginVf.addView(content_v1, 0);
        loginVf.addView(content_v2, 1);
        TextView next_one = content_v1.findViewById(R.id.btn_next_one);
        mobileEt = content_v1.findViewById(R.id.et_mobile);
        pwdEt = content_v1.findViewById(R.id.et_pwd);
        Button logBtn = content_v1.findViewById(R.id.btn_login);
        Button forBtn = content_v1.findViewById(R.id.btn_pwd_forget);
        Button registerBtn = content_v1.findViewById(R.id.btn_register);
        TextView nextBtn2 = content_v2.findViewById(R.id.btn_next_two);
        TextView modifyBtn = content_v2.findViewById(R.id.btn_modify);
        getAuthCodeBtn = content_v2.findViewById(R.id.tv_authcode);
        authcodeEt = content_v2.findViewById(R.id.et_authcode);
        mobileRtEt = content_v2.findViewById(R.id.et_mobile_rt);
        next_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginVf.setDisplayedChild(1);
            }
        });
        nextBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginVf.setDisplayedChild(0);
            }
        });
        logBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = mobileEt.getText().toString();
                String pwd = pwdEt.getText().toString();
                if (TextUtils.isEmpty(mobile)){
                    ToastUtils.showToast(LoginActivity.this,"请输入账号");
                }else if (TextUtils.isEmpty(pwd)){
                    ToastUtils.showToast(LoginActivity.this,"请输入密码");
                }else {
                    if (presenter == null) {
                        presenter = new LoginPresenter(LoginActivity.this);
                    }
                    // The presenter receives the MD5 hash of the password, not the typed text.
                    presenter.login(LoginActivity.this, 1,mobile, Md5Utils.md5(pwd));
                }
            }
        });
        forBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.toForgetPwdActivity(LoginActivity.this);
            }
        });
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.toRegisterActivity(LoginActivity.this);
                // Registration finishes this screen, while the forgot-password button leaves it on
                // the stack.
                finish();
            }
        });
        getAuthCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = mobileRtEt.getText().toString();
                if (TextUtils.isEmpty(mobile)){
                    ToastUtils.showToast(LoginActivity.this,"请输入手机号");
                }else {
                    // The code is requested for the number typed on page 1, not the one on page 0.
                    authCodePresenter.getAuthCode(mobile,1,"");
                }
            }
        });
        modifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                longin();
            }
        });
    }

    @Override
    public void onLoginBefore() {
        showProgressDialog("正在登录");
    }

    @Override
    public void onLoginSuccess(String response) {
        hideProgressDialog();
        // The presenter's success string is shown to the user as it is.
        ToastUtils.showToast(LoginActivity.this,response);
        finish();
    }

    @Override
    public void onLoginFail(String e) {
        ToastUtils.showToast(LoginActivity.this,e);
        hideProgressDialog();
    }

    private void startCountDown() {
        // Counts down 60 s in 1 s ticks; l / 1000 truncates, so 59,400 ms left shows as 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                getAuthCodeBtn.setText(l / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Re-enables the button that onGetAuthCodeSuccess disabled, so another code can be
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
        // Cancelling stops pending ticks from updating getAuthCodeBtn after the screen is gone.
        stopCountDown();
    }

    @Override
    public void onGetAuthCodeSuccess(String msg) {
        // The button stays disabled until the countdown's onFinish enables it again.
        getAuthCodeBtn.setEnabled(false);
        startCountDown();
    }

    @Override
    public void onGetAuthCodeFail(String e) {
        ToastUtils.showToast(this, e);
    }

    // 手机号 + 验证码登录
    public void longin(){
        String mobile = mobileRtEt.getText().toString();
        String authCode = authcodeEt.getText().toString();

        if (mobile.isEmpty()) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }

        if (authCode.isEmpty()) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        // The dialog is hidden on every response path below, both success and error.
        showProgressDialog("正在登录");
        ((PostRequest) OkGo.post("http://app.example:9091/AppApi/LoginCode")
                .tag(this)
                .params("app_type", "1", new boolean[0])
                .params("mobile", mobile, new boolean[0])
                .params("authCode", authCode, new boolean[0]))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body skips all handling and shows no message, but the dialog is
                        // still hidden.
                        if (!TextUtils.isEmpty(s)) {
                            ResponseResult result = ResponseResult.build(s);
                            if (result.isSuccess()) {
                                // The user built from the response data is saved first, then the
                                // mobile number with the password field from that same data.
                                UserUtil.saveUserInfo(User.build(result.getJSONData()));
                                JSONObject j = result.getJSONData();
                                try {
                                    UserInfoUtilt.saveProUserInfo(LoginActivity.this,mobile,j.getString("password"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Posts "login" under the "user" tag on RxBus before this screen
                                // closes.
                                RxBus.get().post("user", "login");
                                finish();
                            }
                            // The server message is shown on both success and failure whenever it
                            // is non-empty.
                            if(!TextUtils.isEmpty(result.getMessage())){
                                ToastUtils.showToast(LoginActivity.this, result.getMessage());
                            }
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network and callback errors show the exception's message.
                        ToastUtils.showToast(LoginActivity.this, e.getMessage());
                        hideProgressDialog();
                    }
                });
    }

}
