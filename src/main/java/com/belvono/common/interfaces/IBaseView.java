/*
 * Generic request callbacks: a start hook, typed success data, a string failure message and a
 * finish hook.
 */
package com.belvono.common.interfaces;

public interface IBaseView<T> {
    /**
     * 数据请求成功
     */
    void onRequestSuccess(T vData);

    /**
     * 数据请求失败
     */
    void onRequestFail(String vErrMsg);

    void onRequestBefore();  //开始请求。

    void onRequestFinish(); //完成请求
}
