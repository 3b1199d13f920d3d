/*
 * Submits a rating and review text for an order and reports progress and outcome to an evaluation
 * view with its own before, success, fail and finish callbacks. The reply is read as raw JSON: the
 * status field chooses success or failure, and the message field is passed along. The request is
 * sent even with a null view, so each callback checks the view.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IEvaluationView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationPresenter {
    private IEvaluationView evaluationView;

    public EvaluationPresenter(IEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    public void addGrade(String checkture, String userId,
    String orderNo, String content, int temp){
        HttpParams params = new HttpParams();
        params.put("checkture", checkture);
        params.put("userId", userId);
        params.put("orderNo", orderNo);
        params.put("content", content);
        params.put("temp", temp);

        HttpImpl.addGrade(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (evaluationView != null) evaluationView.onEvaluateBefore();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (evaluationView != null){
                    try {
                        JSONObject jo = new JSONObject(s);
                        // A missing or non-numeric status reads as 0 through optInt. A reply that
                        // is not JSON at all ends in onEvaluateFail with a prefix.
                        if (jo.optInt("status") == ResponseResult.STATUS_SUCCESS){
                            evaluationView.onEvaluateSuccess(jo.optString("message"));
                        } else {
                            evaluationView.onEvaluateFail(jo.optString("message"));
                        }

                    }catch (JSONException e){
                        evaluationView.onEvaluateFail("提交失败："+e.getMessage());
                    }
                }

            }

            @Override
            public void onAfter(String s, Exception e) {
                if (evaluationView != null){
                    // A transport exception is reported as a prefixed failure here, ahead of
                    // onEvaluateFinish.
                    if (e != null){
                        evaluationView.onEvaluateFail("提交失败："+e.getMessage());
                    }

                    evaluationView.onEvaluateFinish();
                }

            }
        });
    }
}
