/*
 * Queries tips for the current city and passes them to the view as a list parsed from the
 * response's data string. Only successful responses reach the view. No before, fail or finish
 * callbacks are sent, so a failed request leaves the view unnotified.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Tip;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CurCarQueryPresenter {
    private IBaseView<List<Tip>> iBaseView;

    public CurCarQueryPresenter(IBaseView<List<Tip>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void curCarQuery(String curCity){
        HttpImpl.curCarQuery(this,curCity,new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iBaseView != null){
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()){
                        // The data string must hold a JSON array of Tip objects; it becomes a
                        // List.
                        iBaseView.onRequestSuccess(GsonUtil.stringToArray(result.getStringData(), Tip[].class));
                    }
                }
            }
        });
    }
}
