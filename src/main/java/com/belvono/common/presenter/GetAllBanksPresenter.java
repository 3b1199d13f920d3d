/*
 * Loads the full bank list and passes it to the view as List<Bank>. Unlike the presenters that use
 * ResponseResult, it parses the raw response body directly as a Bank array. Errors are reported
 * from onAfter when it receives an exception, before onRequestFinish.
 */
package com.belvono.common.presenter;

import android.text.TextUtils;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Bank;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GetAllBanksPresenter {
    private IBaseView<List<Bank>> iBaseView;

    public GetAllBanksPresenter(IBaseView<List<Bank>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void getAllBanks() {
        HttpImpl.getAllBankcard(this, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (iBaseView != null) {
                    iBaseView.onRequestBefore();
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iBaseView != null) {
                    // Only an empty or null body counts as failure here; a non-empty body goes
                    // straight to the array parser.
                    if (!TextUtils.isEmpty(s)) {
                        List<Bank> list = GsonUtil.stringToArray(s, Bank[].class);
                        iBaseView.onRequestSuccess(list);
                    } else {
                        iBaseView.onRequestFail("数据请求失败");
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (iBaseView != null) {
                    // e is non-null when the request failed, so the view gets onRequestFail first
                    // and onRequestFinish last.
                    if (e != null) {
                        iBaseView.onRequestFail("服务器请求失败：" + e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            }
        });
    }

}
