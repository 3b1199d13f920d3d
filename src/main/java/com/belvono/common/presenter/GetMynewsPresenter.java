/*
 * Loads a page of New records for a user and reports progress to the view. GetMynews sends the
 * request only when a view is attached. The callback then brackets the request with
 * onRequestBefore and onRequestFinish, passing either the parsed list or a failure message in
 * between. A transport error reaches the view through onAfter, where a non-null exception becomes
 * a prefixed failure message before the finish call.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.New;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GetMynewsPresenter {
    private IBaseView<List<New>> iBaseView;

    public GetMynewsPresenter(IBaseView<List<New>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    /**
     * With a null view nothing is sent at all, which is why the callbacks below use iBaseView
     * without their own checks.
     */
    public void GetMynews(int type,String userId,int limit,int offset,String search){
        if(iBaseView!=null){
            final HttpParams params=new HttpParams();
            params.put("type",type);
            params.put("userId",userId);
            params.put("limit",limit);
            params.put("offset",offset);
            params.put("search",search);
        HttpImpl.myNews(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                iBaseView.onRequestBefore();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResponseResult result=ResponseResult.build(s);
                if(result.isSuccess()){
                    // The data string is expected to hold a JSON array, which is turned into the
                    // list.
                    iBaseView.onRequestSuccess(GsonUtil.stringToArray(result.getStringData(), New[].class));
                }else{
                    iBaseView.onRequestFail(result.getMessage());
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if(e!=null){
                    iBaseView.onRequestFail("服务器请求失败："+e.getMessage());
                }
                iBaseView.onRequestFinish();
            }
        });
        }
    }
}
