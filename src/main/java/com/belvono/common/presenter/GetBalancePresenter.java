/*
 * Fetches a user's balance and, on success, passes the response's data string to the view
 * unparsed. Failures and the start and end of the request produce no view callbacks.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class GetBalancePresenter {
    private IBaseView<String> iBaseView;

    public GetBalancePresenter(IBaseView<String> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void getBalance(String userId) {
        HttpImpl.getMyBalance(this, userId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iBaseView != null) {
                    ResponseResult result = ResponseResult.build(s);
                    // The balance stays the raw string from getStringData, so any formatting or
                    // number conversion is left to the view.
                    if (result.isSuccess()) {
                        iBaseView.onRequestSuccess(result.getStringData());
                    }
                }
            }
        });
    }

}
