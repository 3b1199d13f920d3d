/*
 * Looks up an AuthImage for a user, filtered by keyword and type, and passes it to the view.
 * getUserAuthImage sends userId, keyword and type as params to HttpImpl.getUserAuthImage. The
 * callback logs the raw response, then either parses one object from data or forwards the failure
 * text. Each callback checks for a null view, and there are no start or finish signals.
 */
package com.belvono.common.presenter;

import android.util.Log;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.AuthImage;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class GetUserAuthImagePresenter {

    private IBaseView<AuthImage> iBaseView;

    public GetUserAuthImagePresenter(IBaseView<AuthImage> iBaseView) {
        this.iBaseView = iBaseView;
    }

    /**
     * type is a String here, unlike the int type arguments of the list queries.
     */
    public void getUserAuthImage(String userId,String keyword,String type){
        HttpParams params=new HttpParams();
        params.put("userId",userId);
        params.put("keyword",keyword);
        params.put("type",type);
        HttpImpl.getUserAuthImage(this,params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Logs the whole response body before the null-view check and before any parsing.
                Log.d("lzb", "s"+s);
                if(iBaseView!=null){
                    ResponseResult result=ResponseResult.build(s);
                    if(result.isSuccess()){
                        AuthImage authImage=GsonUtil.parseJsonWithGson(result.getStringData(), AuthImage.class);
                        iBaseView.onRequestSuccess(authImage);
                    }else{
                        // The empty-string prefix turns a null message into the text "null".
                        iBaseView.onRequestFail(""+result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if(iBaseView!=null){
                    iBaseView.onRequestFail(""+e.getMessage());
                }
            }
        });
    }

}
