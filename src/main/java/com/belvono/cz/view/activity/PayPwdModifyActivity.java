/*
 * Resets the wallet password. The phone number is taken from the logged-in user, a verification
 * code is requested for it, and the new password is submitted together with the login password.
 * Clicks go to two presenters, AuthCodePresenter for the code and ForgetPwdPresenter for the
 * update. Each reports back through the IAuthCodeView or IForgetPwdView callbacks this activity
 * implements. A successful code request starts a 60-second countdown that disables the request
 * button, and a successful update closes the screen.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * 修改钱包密码界面
 */
public class PayPwdModifyActivity extends BaseActivity implements IForgetPwdView, IAuthCodeView {

    @BindView(R.id.tv_title)
    TextView titleView;

    @BindView(R.id.et_mobile)
    TextView mobileEt;

    @BindView(R.id.et_authcode)
    EditText authCodeEt;

    @BindView(R.id.btn_get_authcode)
    Button getAuthCodeBtn;

    @BindView(R.id.et_pwd)
    EditText pwdEt;

    @BindView(R.id.et_pwd_check)
    EditText pwdCheckEt;

    @BindView(R.id.et_logpwd)
    EditText pwdLogEt;

    private ForgetPwdPresenter forgetPwdPresenter;
    private AuthCodePresenter authCodePresenter;

    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_modify);
        ButterKnife.bind(this);

        titleView.setText("钱包密码重置");
        authCodePresenter = new AuthCodePresenter(this);
        forgetPwdPresenter = new ForgetPwdPresenter(this);

        // The field is prefilled from the stored user, so the empty-phone checks on click only
        // fire when no phone is stored.
        mobileEt.setText(UserUtil.getUserPhone());

    }

    @OnClick({R.id.btn_get_authcode, R.id.btn_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_authcode:
                String mobile1 = mobileEt.getText().toString();
                if (TextUtils.isEmpty(mobile1)) {
                    ToastUtils.showToast(PayPwdModifyActivity.this, "请输入手机号码");
                    return;
                }
                // The countdown starts only in onGetAuthCodeSuccess, so a failed request leaves
                // the button usable for another try.
                authCodePresenter.getAuthCode(mobile1, 1, "");
                break;
            case R.id.btn_modify:
                String phone = mobileEt.getText().toString();
                String authCode = authCodeEt.getText().toString();
                String pwd = pwdEt.getText().toString();
                String checkPwd = pwdCheckEt.getText().toString();
                String logPwd = pwdLogEt.getText().toString();

                // Checks run in field order and stop at the first failure, each with its own
                // toast; for example, a five-character new password is rejected here before the
                // confirmation is looked at.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(PayPwdModifyActivity.this, "请输入手机号码");
                    return;
                }

                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showToast(PayPwdModifyActivity.this, "请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                    ToastUtils.showToast(PayPwdModifyActivity.this, "请输入六位以上的新密码");
                    return;
                }

                if (TextUtils.isEmpty(checkPwd)) {
                    ToastUtils.showToast(PayPwdModifyActivity.this, "请再次输入新密码");
                    return;
                }

                if (!pwd.equals(checkPwd)) {
                    ToastUtils.showToast(PayPwdModifyActivity.this, "两次输入的密码不一致");
                    return;
                }

                if (TextUtils.isEmpty(logPwd)) {
                    ToastUtils.showToast(PayPwdModifyActivity.this, "请输入登录密码");
                    return;
                }

                // Both passwords are hashed with Md5Utils before they leave the screen, while the
                // phone and code are sent as typed.
                forgetPwdPresenter.pwdUpdate(1, 1, phone, Md5Utils.md5(pwd), Md5Utils.md5(logPwd), authCode);
                break;
        }
    }

    /**
     * Disables the button and cancels any earlier timer, then counts down 60 s in 1 s ticks;
     * onFinish re-enables the button and restores its label.
     */
    private void startCountDown() {
        getAuthCodeBtn.setEnabled(false);
        stopCountDown();
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining time in milliseconds, so integer division gives whole
                // seconds; for example, 59400 ms shows 59.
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

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from touching the button after the activity is gone.
        stopCountDown();
    }

    @Override
    public void onModifyPwdBefore() {
        showProgressDialog("正在提交");
    }

    /**
     * Shows the server's message before closing the screen.
     */
    @Override
    public void onModifyPwdSuccess(String data) {
        ToastUtils.showToast(PayPwdModifyActivity.this, data);
        finish();
    }

    @Override
    public void onModifyPwdFail(String e) {
        ToastUtils.showToast(PayPwdModifyActivity.this, e);
    }

    @Override
    public void onModifyPwdFinish() {
        hideProgressDialog();
    }

    @Override
    public void onGetAuthCodeSuccess(String data) {
        startCountDown();
    }

    @Override
    public void onGetAuthCodeFail(String e) {
        ToastUtils.showToast(PayPwdModifyActivity.this, e);
    }
}
