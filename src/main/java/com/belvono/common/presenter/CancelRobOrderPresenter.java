/*
 * Sends a cancelRobOrder request for a user and order and reports the server's answer to a
 * string-typed view. The order of view calls is onRequestBefore, then onRequestSuccess or
 * onRequestFail from the parsed response message, then onRequestFinish. A prefixed failure is
 * added whenever onAfter receives an exception.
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

public class CancelRobOrderPresenter {
    private IBaseView<String> iBaseView;

    public CancelRobOrderPresenter(IBaseView<String> iBaseView) {
        this.iBaseView = iBaseView;
    }

    /**
     * orderId is a String here, while some other presenters send order ids as ints. A null view
     * still lets the request go out, but every callback skips it.
     */
    public void cancelRobOrder(String userId, String orderId){
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("orderId", orderId);
        HttpImpl.cancelRobOrder(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (iBaseView != null) iBaseView.onRequestBefore();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iBaseView != null){
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()){
                        iBaseView.onRequestSuccess(result.getMessage());
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (iBaseView != null){
                    if (e != null){
                        iBaseView.onRequestFail("服务器请求失败："+e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            }
        });
    }
}
