/*
 * Retrieves the profit summary for a user's account and delivers one Profit object. getProfit
 * sends userId and account_id through HttpImpl.getMyBillProfit. Some presenters check the view
 * once before sending; here every callback checks iBaseView itself, so the request is sent even
 * with a null view and its callbacks then skip the view. The view is called in this order:
 * onRequestBefore, then success or failure, then onRequestFinish.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Profit;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class GetProfitPresenter {
    private IBaseView<Profit> iBaseView;

    public GetProfitPresenter(IBaseView<Profit> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void getProfit(String userId,long account_id){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        // account_id is a long and is put under the snake-case key as given.
        params.put("account_id",account_id);
        HttpImpl.getMyBillProfit(this, params, new StringCallback() {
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
                        Profit profit=GsonUtil.parseJsonWithGson(result.getStringData(), Profit.class);
                        iBaseView.onRequestSuccess(profit);
                    }else{
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if(iBaseView!=null){
                    if(e!=null){
                        // On a request exception the view gets the prefixed message first, then
                        // the finish call below.
                        iBaseView.onRequestFail("服务器请求失败："+e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            }
        });
    }
}
