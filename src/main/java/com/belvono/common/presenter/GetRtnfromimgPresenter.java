/*
 * Fetches a list of RtnFromimg records for an order number. getRtnfromimg hands the number to
 * HttpImpl.getRtnfromimg. The callback parses the data array on success or forwards an error text
 * otherwise. There is no onBefore or onAfter handling, so the view gets no start or finish signal.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.RtnFromimg;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GetRtnfromimgPresenter {
    private IBaseView<List<RtnFromimg>> iBaseView;

    public GetRtnfromimgPresenter(IBaseView<List<RtnFromimg>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void getRtnfromimg(String orderNo){
        HttpImpl.getRtnfromimg(this, orderNo, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(iBaseView!=null){
                    ResponseResult result=ResponseResult.build(s);
                    if(result.isSuccess()){
                        List<RtnFromimg> rtnFromimg=GsonUtil.stringToArray(result.getStringData(),RtnFromimg[].class);
                        iBaseView.onRequestSuccess(rtnFromimg);
                    }else{
                        // Concatenating with an empty string makes a null message arrive as the
                        // text "null" rather than as a null reference.
                        iBaseView.onRequestFail(""+result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if(iBaseView!=null){
                    // Request errors are forwarded as the bare exception message, with no prefix.
                    iBaseView.onRequestFail(""+e.getMessage());
                }
            }
        });
    }

}
