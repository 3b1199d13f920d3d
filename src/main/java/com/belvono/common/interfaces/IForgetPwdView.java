/*
 * Password-change callbacks: start and finish hooks plus a string success result or an error
 * message.
 */
package com.belvono.common.interfaces;

/**
 * 描述：修改密码接口。</br>
 */
public interface IForgetPwdView {
    void onModifyPwdBefore();
    void onModifyPwdFinish();
    void onModifyPwdSuccess(String vData);
    void onModifyPwdFail(String vErrMsg);
}
