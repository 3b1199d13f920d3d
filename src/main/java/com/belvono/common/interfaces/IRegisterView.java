/*
 * Registration callbacks: a start hook, then string success data or an error message.
 */
package com.belvono.common.interfaces;

/**
 * 描述：注册接口。 </br>
 */
public interface IRegisterView {
    void onRegisterBefore();
    void onRegisterSuccess(String vData);
    void onRegisterFail(String vErrMsg);
}
