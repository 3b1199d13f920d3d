/*
 * Loads one user's profile as a UserInfo. getUserInfo calls HttpImpl.getUserInfo with the userId
 * and this presenter as the tag. The error message is produced in onError, and onAfter only
 * signals the end. A failed request therefore gives onRequestBefore, onRequestFail, then
 * onRequestFinish. A successful one gives onRequestBefore, then onRequestSuccess or the server's
 * failure message, then onRequestFinish.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.UserInfo;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class GetUserInfoPresenter {
    private IBaseView<UserInfo> iBaseView;

    public GetUserInfoPresenter(IBaseView<UserInfo> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void getUserInfo(String userId){
        HttpImpl.getUserInfo(this, userId, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if(iBaseView!=null){
                    iBaseView.onRequestBefore();
                }
            }
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(iBaseView!=null){
                    ResponseResult result=ResponseResult.build(s);
                    if(result.isSuccess()){
                        // Parses data as a single JSON object.
                        UserInfo info=GsonUtil.parseJsonWithGson(result.getStringData(), UserInfo.class);
                        iBaseView.onRequestSuccess(info);
                    }else{
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if(iBaseView!=null){
                    // This prefix uses an ASCII colon, unlike the full-width colon in the onAfter
                    // messages of the other presenters.
                    iBaseView.onRequestFail("服务器请求失败:"+e.getMessage());
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Runs after either outcome, so finish is signalled once per request whatever
                // happened.
                if(iBaseView!=null){
                    iBaseView.onRequestFinish();
                }
            }
        });
    }


}
