/*
 * Evaluation callbacks: start and finish hooks around a string success result or an error message.
 */
package com.belvono.common.interfaces;

/**
 * 描述：评价回调。
 */
public interface IEvaluationView {
    void onEvaluateBefore();
    void onEvaluateSuccess(String vData);
    void onEvaluateFail(String vErrMsg);
    void onEvaluateFinish();
}
