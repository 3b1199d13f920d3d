/*
 * Fetches a page of the user's orders and hands them to the view as a list of Order. getMyGoods
 * packs its arguments into HttpParams and passes them to HttpImpl.myGoodsQuery, with this
 * presenter as the request tag. The anonymous callback parses the "orders" field of a successful
 * result into the list, sends a failed result's message to onRequestFail, and ends in onAfter with
 * onRequestFinish.
 */
package com.belvono.common.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Order;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class GetMyGoodsPresenter {
    private IBaseView<List<Order>> iBaseView;

    public GetMyGoodsPresenter(IBaseView<List<Order>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    /**
     * limit and offset select the page; style and where are sent under their own keys exactly as
     * given.
     */
    public void getMyGoods(String userId,int style,int limit,int offset,String where){
        HttpParams params=new HttpParams();
        params.put("userId",userId);
        params.put("style",style);
        params.put("limit",limit);
        params.put("offset",offset);
        params.put("where",where);

        HttpImpl.myGoodsQuery(this, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(iBaseView!=null){
                    ResponseResult result=ResponseResult.build(s);
                    if(result.isSuccess()){
                        JSONObject myjObject = result.getJSONData();
                        // When "orders" is missing or empty, this method reports neither success
                        // nor failure, so the view only receives onRequestFinish from onAfter.
                        if(!TextUtils.isEmpty(myjObject.optString("orders"))){
                            iBaseView.onRequestSuccess(GsonUtil.stringToArray(myjObject.optString("orders"), Order[].class));
                        }

                    }else{
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if(e!=null){
                    iBaseView.onRequestFail("服务器请求失败："+e.getMessage());
                }
                iBaseView.onRequestFinish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only logs here; the view learns of the failure through the non-null exception
                // that onAfter receives.
                Log.d("lzb", "e"+e.getMessage());
            }
        });

    }
}
