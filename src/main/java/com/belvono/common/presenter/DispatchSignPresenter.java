/*
 * Fetches a page of dispatch-sign records for a user and search term and gives them to the view as
 * a list. limit and offset are passed through unchanged, so the caller drives paging. The request
 * is skipped when there is no view. On a network error onError only writes a debug log. The view
 * learns of the error through onAfter, which reports a prefixed failure and then finishes.
 */
package com.belvono.common.presenter;

import android.util.Log;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.DispatchSign;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DispatchSignPresenter {

    private IBaseView<List<DispatchSign>> iBaseView;

    public DispatchSignPresenter(IBaseView<List<DispatchSign>> iBaseView) {
        this.iBaseView = iBaseView;
    }
    public void getDispatchSign(int appType, String userId,
                                int limit,int offset, String search){
        if (iBaseView != null){
            HttpParams params = new HttpParams();
            params.put("appType", appType);
            params.put("userId", userId);
            params.put("limit", limit);
            params.put("offset", offset);
            params.put("search", search);
            HttpImpl.dispatchSignQuery(this, params, new StringCallback() {
                @Override
                public void onBefore(BaseRequest request) {
                    iBaseView.onRequestBefore();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()){
                        // A success status has the data string parsed as an array of DispatchSign.
                        // Any other status sends the server message to onRequestFail.
                        iBaseView.onRequestSuccess(GsonUtil.stringToArray(result.getStringData(),DispatchSign[].class));
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }

                @Override
                public void onAfter(String s, Exception e) {
                    if (e != null){
                        iBaseView.onRequestFail("服务器请求失败："+e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Logging only; the failure the view sees comes from onAfter.
                    Log.d("DispatchSign","e"+e.getMessage());
                }
            });
        }
    }
}
