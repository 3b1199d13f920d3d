/*
 * Resets a forgotten password by phone number: the user requests a verification code, then submits
 * it with a new password entered twice. onClick checks the input and passes it to
 * AuthCodePresenter or ForgetPwdPresenter, which report back through the IAuthCodeView and
 * IForgetPwdView callbacks. A successful code request starts a 60-second countdown that keeps the
 * request button disabled, and onDestroy cancels it.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.interfaces.IAuthCodeView;
import com.belvono.common.interfaces.IForgetPwdView;
import com.belvono.common.presenter.AuthCodePresenter;
import com.belvono.common.presenter.ForgetPwdPresenter;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.common.util.myprinter.Md5Utils;
import com.belvono.cz.R;

/*
忘记密码*/

public class ForgetPwdActivity extends BaseActivity implements IForgetPwdView, IAuthCodeView{
    @BindView(R.id.btn_get_authcode)
    Button getAuthCodeBtn;
    @BindView(R.id.et_mobile)
    EditText mobileEt;
    @BindView(R.id.et_authcode)
    EditText authCodeEt;
    @BindView(R.id.et_pwd)
    EditText pwdEt;
    @BindView(R.id.et_pwd_check)
    EditText pwdCheckEt;
    private CountDownTimer countDownTimer;
    private AuthCodePresenter authCodePresenter;
    private ForgetPwdPresenter forgetPwdPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        // A signed-in user's phone number is filled in ahead of time; otherwise the field starts
        // empty.
        if (UserUtil.isLogin()) {
            mobileEt.setText(UserUtil.getUserPhone());
        }
        authCodePresenter = new AuthCodePresenter(this);
        forgetPwdPresenter = new ForgetPwdPresenter(this);
    }

    @OnClick({R.id.btn_get_authcode, R.id.btn_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only an empty number is rejected here; any other input goes to the presenter as
            // typed.
            case R.id.btn_get_authcode:
                String mobile = mobileEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(this, "请输入手机号码");
                    return;
                }
                authCodePresenter.getAuthCode(mobile, 1, "");
                break;
            // Checks run in order and the first failure shows a toast and returns: phone, code, a
            // new password of at least six characters, the confirmation, then whether the two
            // match. For example, a five-character password is rejected for length even when both
            // entries match.
            case R.id.btn_modify:
                String phone = mobileEt.getText().toString();
                String authCode = authCodeEt.getText().toString();
                String pwd = pwdEt.getText().toString();
                String pwdCheck = pwdCheckEt.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                    ToastUtils.showToast(this, "请输入六位以上的新密码");
                    return;
                }
                if (TextUtils.isEmpty(pwdCheck)) {
                    ToastUtils.showToast(this, "请再次输入新密码");
                    return;
                }
                if (!pwd.equals(pwdCheck)) {
                    ToastUtils.showToast(this, "两次输入的密码不一致");
                    return;
                }
                // The new password is sent as its MD5 digest, not as typed.
                forgetPwdPresenter.pwdUpdate(1, 0, phone, Md5Utils.md5(pwd), "", authCode);
                break;
        }
    }

    private void startCountDown() {
        // keep the button disabled until the countdown ends
        getAuthCodeBtn.setEnabled(false);
        // Counts down 60 000 ms with one tick per second. Each tick shows the whole seconds left
        // by integer division, so 59 400 ms remaining shows 59.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                getAuthCodeBtn.setText(l / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                getAuthCodeBtn.setEnabled(true);
                getAuthCodeBtn.setText("点击获取验证码");
            }
        };
        countDownTimer.start();
    }

    /**
     * The null check covers the case where no code was ever requested, so no timer exists.
     */
    private void stopCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    /**
     * Cancelling stops pending ticks from updating the button after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountDown();
    }

    @Override
    public void onModifyPwdBefore() {
        showProgressDialog("正在提交");
    }

    /**
     * Success shows the message and closes the page; failure only shows it, leaving the form open
     * for another try.
     */
    @Override
    public void onModifyPwdSuccess(String msg) {
        ToastUtils.showToast(this, msg);
        finish();
    }

    @Override
    public void onModifyPwdFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onModifyPwdFinish() {
        hideProgressDialog();
    }

    /**
     * The countdown starts only after the presenter reports the code as sent; a failure leaves the
     * button enabled.
     */
    @Override
    public void onGetAuthCodeSuccess(String msg) {
        startCountDown();
    }

    @Override
    public void onGetAuthCodeFail(String e) {
        ToastUtils.showToast(this, e);
    }
}
