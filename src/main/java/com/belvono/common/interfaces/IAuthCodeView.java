/*
 * Callback pair for fetching an auth code: success or failure, each carrying a string.
 */
package com.belvono.common.interfaces;

/**
 * 描述：获取验证码接口。</br>
 */
public interface IAuthCodeView {
    void onGetAuthCodeSuccess(String vData);
    void onGetAuthCodeFail(String vData);
}
