/*
 * Fetches one order's detail by order number and gives the parsed OrderDetail to the view.
 * getOrderDetail does nothing when no view is attached. Otherwise HttpImpl.getOrderDetail runs the
 * request with this presenter as the tag, and the callback reports start, then the result or
 * failure, then finish, in that order.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.OrderDetail;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class GetOrderDetailPresenter {
    private IBaseView<OrderDetail> iBaseView;

    public GetOrderDetailPresenter(IBaseView<OrderDetail> iBaseView) {
        this.iBaseView = iBaseView;
    }


    /**
     * orderNo is passed straight to HttpImpl; no params object is built here.
     */
    public void getOrderDetail(String orderNo){
        if(iBaseView!=null){
        HttpImpl.getOrderDetail(this, orderNo,
                new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        iBaseView.onRequestBefore();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ResponseResult result=ResponseResult.build(s);
                        if(result.isSuccess()){
                            // Parses data as a single JSON object, not an array.
                            OrderDetail od= GsonUtil.parseJsonWithGson(result.getStringData(), OrderDetail.class);
                            iBaseView.onRequestSuccess(od);
                        }else{
                            iBaseView.onRequestFail(result.getMessage());
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // A failed request produces two calls on the view: onRequestFail with the
                        // prefixed exception text, then onRequestFinish.
                        if(e!=null){
                            iBaseView.onRequestFail("服务器请求失败："+e.getMessage());
                        }
                        iBaseView.onRequestFinish();
                    }
                });
    }}
}
