/*
 * Queries for the current city and, on a successful response, parses the data string into a single
 * Tip for the view. Failures of any kind send nothing to the view.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Tip;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class CurOrderQueryPresenter {
    private IBaseView<Tip> iBaseView;

    public CurOrderQueryPresenter(IBaseView<Tip> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void curOrderQuery(String curCity){
        HttpImpl.curOrderQuery(this,curCity,new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iBaseView != null){
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()){
                        // Here data is expected to be one JSON object, not an array.
                        iBaseView.onRequestSuccess(GsonUtil.parseJsonWithGson(result.getStringData(), Tip.class));
                    }
                }
            }
        });
    }
}
