/*
 * Sends a driver-assignment update for an order and passes the outcome to a string-typed view. If
 * no view was given, nothing is sent, so the callbacks can call the view without null checks. The
 * view gets onRequestBefore first, then success or failure with the response message, and
 * onRequestFinish last.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class AssignUpdatePresenter {
    private IBaseView<String> iBaseView;

    public AssignUpdatePresenter(IBaseView<String> iBaseView) {
        this.iBaseView = iBaseView;
    }

    /**
     * orderId goes out as an int while the other fields are strings. With a null view the whole
     * call does nothing.
     */
    public void assignDriverUpdate(String userId, String type, int orderId, String mobile){
        if (iBaseView != null){
            HttpParams params = new HttpParams();
            params.put("userId", userId);
            params.put("type", type);
            params.put("orderId", orderId);
            params.put("mobile", mobile);
            HttpImpl.assignDriverUpdate(this, params, new StringCallback() {
                @Override
                public void onBefore(BaseRequest request) {
                    iBaseView.onRequestBefore();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()){
                        iBaseView.onRequestSuccess(result.getMessage());
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }

                @Override
                public void onAfter(String s, Exception e) {
                    // A non-null exception here means the request itself failed. It is reported
                    // with a fixed prefix just before the finish call.
                    if (e != null){
                        iBaseView.onRequestFail("服务器请求失败："+e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            });
        }
    }
}
