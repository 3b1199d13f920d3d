/*
 * Loads a user's authentication info and hands one UserAuthInfo to the view. getUserAuthInfo
 * passes the userId directly to HttpImpl.getUserAuthInfo. The callback logs the raw body and
 * checks the view in each method. It reports onRequestBefore, then the parsed object or the server
 * message, then onRequestFinish. Transport errors become a prefixed failure message inside onAfter
 * rather than in onError.
 */
package com.belvono.common.presenter;

import android.util.Log;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.UserAuthInfo;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class GetUserAuthPresenter {
    private IBaseView<UserAuthInfo> iBaseView;

    public GetUserAuthPresenter(IBaseView<UserAuthInfo> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void getUserAuthInfo(String userId){
        HttpImpl.getUserAuthInfo(this, userId, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if(iBaseView!=null){
                   iBaseView.onRequestBefore();
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Logged before the null-view check, so the body is logged even when no view is
                // attached.
                Log.d("lzb", "s"+s);
                if(iBaseView!=null){
                    ResponseResult result=ResponseResult.build(s);
                    if(result.isSuccess()){
                        // Parses data as a single object.
                        UserAuthInfo authInfo=GsonUtil.parseJsonWithGson(result.getStringData(), UserAuthInfo.class);
                        iBaseView.onRequestSuccess(authInfo);
                    }else{
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if(iBaseView!=null){
                    if(e!=null){
                        // The failure text reaches the view before the finish call below.
                        iBaseView.onRequestFail("服务器请求失败："+e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            }
        });
    }
}
