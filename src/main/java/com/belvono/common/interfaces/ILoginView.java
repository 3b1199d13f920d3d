/*
 * Login callbacks: a start hook, then string success data or an error message.
 */
package com.belvono.common.interfaces;

/**
 * 描述：整个APP登录接口。</br>
 */
public interface ILoginView {
    void onLoginBefore();
    void onLoginSuccess(String vData);
    void onLoginFail(String vErrMsg);
}
