/*
 * Uploads return images for an order and reports the outcome to an IBaseView. upload builds
 * multipart params and sends them through HttpImpl.uploadReturnImgs, and the callback maps the
 * server reply onto the view's before, success, fail and finish hooks.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UploadReturnImgsPresenter {
    private IBaseView<String> iBaseView;

    public UploadReturnImgsPresenter(IBaseView<String> iBaseView){
        this.iBaseView = iBaseView;
    }

    public void upload(String orderNo, List<String> imgs){
        // With no view attached the method returns without sending anything, so the callbacks
        // below can call iBaseView without null checks.
        if(iBaseView != null){
            HttpParams params = new HttpParams();
            params.put("orderNo", orderNo);
            // Image paths are added as File values under the repeated returnImgs key, and imgs
            // must not be null.
            for (int size = imgs.size(), i = 0; i < size - 1; i++) {
                params.put("returnImgs", new File(imgs.get(i)));
            }

            HttpImpl.uploadReturnImgs(this, params, new StringCallback() {
                @Override
                public void onBefore(BaseRequest request) {
                    iBaseView.onRequestBefore();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ResponseResult result = ResponseResult.build(s);
                    if(result.isSuccess()){
                        iBaseView.onRequestSuccess(result.getMessage());
                    }else{
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }

                @Override
                public void onAfter(String s, Exception e) {
                    // Failures are reported here rather than in onError: a non-null e becomes a
                    // fail message, and onRequestFinish runs in both cases.
                    if(e != null){
                        iBaseView.onRequestFail("服务器请求失败：" + e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            });
        }
    }
}
