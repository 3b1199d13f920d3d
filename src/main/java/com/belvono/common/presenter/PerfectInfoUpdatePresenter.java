/*
 * Sends a user's real name to the server as an update and reports the outcome through IBaseView.
 * onBefore signals the start. onSuccess turns the body into a ResponseResult and reports either
 * failure with its message or success with null. onAfter reports any transport exception and
 * always ends with onRequestFinish.
 */
package com.belvono.common.presenter;

import android.util.Log;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Profit;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class PerfectInfoUpdatePresenter {
    private IBaseView<Profit> iBaseView;
    public PerfectInfoUpdatePresenter(IBaseView<Profit> iBaseView){
        this.iBaseView = iBaseView;
    }
    public void infoUpdate(String userId,String realName){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("realName",realName);
        HttpImpl.getInfoUpdate(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (iBaseView != null) {
                    iBaseView.onRequestBefore();
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("lzb","s=="+s);
                if (iBaseView != null) {
                    ResponseResult result = ResponseResult.build(s);
                    if (!result.isSuccess()) {
                        iBaseView.onRequestFail(result.getMessage());
                    } else {
                        // The success call carries no Profit object. The view gets null and must
                        // rely on the callback itself.
                        iBaseView.onRequestSuccess(null);
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (iBaseView != null) {
                    // onAfter runs after both the success and the error paths. e is non-null only
                    // when the request itself failed, so that case gets one onRequestFail just
                    // before onRequestFinish.
                    if (e != null) {
                        iBaseView.onRequestFail("服务器请求失败：" + e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            }
        });
    }
}
