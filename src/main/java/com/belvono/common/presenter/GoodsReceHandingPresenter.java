/*
 * Fetches a page of AogHandover records for a user and phone number. getHanding sends nothing when
 * no view is attached; otherwise it posts the paging and filter params through
 * HttpImpl.handingOverQuery. The callback's errorReported flag is shared between onError and
 * onAfter, so a failed request is reported from one place only: onError sends its own failure text
 * and the finish call, and onAfter then returns early. On success the order is onRequestBefore,
 * then the result or the server's message, then onRequestFinish.
 */
package com.belvono.common.presenter;

import android.util.Log;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.AogHandover;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsReceHandingPresenter {
    private IBaseView<List<AogHandover>> iBaseView;

    public GoodsReceHandingPresenter(IBaseView<List<AogHandover>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    /**
     * where is a filter string passed as is; limit and offset select the page.
     */
    public void getHanding(String userId,String userPhone,int limit,int offset,String where){
        if(iBaseView!=null){
            HttpParams params=new HttpParams();
            params.put("userId",userId);
            params.put("userPhone",userPhone);
            params.put("limit",limit);
            params.put("offset",offset);
            params.put("where",where);
        HttpImpl.handingOverQuery(this, params, new StringCallback() {
            // Each call to getHanding creates a new callback, so this flag is per request and an
            // earlier failure never suppresses a later request's finish.
            private boolean errorReported;

            @Override
            public void onBefore(BaseRequest request) {
                iBaseView.onRequestBefore();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResponseResult result=ResponseResult.build(s);
                if(result.isSuccess()){
                    iBaseView.onRequestSuccess(GsonUtil.stringToArray(result.getStringData(), AogHandover[].class));
                }else{
                    iBaseView.onRequestFail(result.getMessage());
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                // If onError already reported this request, nothing more is sent. Otherwise a
                // non-null e sends the failure text first and onRequestFinish follows.
                if(errorReported){
                    return;
                }
                if(e!=null){
                    iBaseView.onRequestFail("服务器请求失败："+e.getMessage());
                }
                iBaseView.onRequestFinish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.d("lzb", "e"+e.getMessage());
                // Set before the view is notified so that onAfter, which runs later for the same
                // request, skips its duplicate fail and finish calls.
                errorReported=true;
                if(e!=null){
                    // Uses a different prefix from the message built in onAfter.
                    iBaseView.onRequestFail("请求失败："+e.getMessage());
                }
                // The finish signal is sent here because onAfter returns early once errorReported
                // is set.
                iBaseView.onRequestFinish();
            }
        });
    }}

}
