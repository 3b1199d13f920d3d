/*
 * Requests one page of assignable drivers for a user, filtered by a search key, and delivers the
 * parsed List<AssignDriver> to the view. Only a successful ResponseResult produces a callback.
 * This request sends no before, fail or finish notifications.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.AssignDriver;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GetAssignDriverPresenter {
    private IBaseView<List<AssignDriver>> iBaseView;

    public GetAssignDriverPresenter(IBaseView<List<AssignDriver>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void getAssignDrivers(String userId, int limit, int offset, String searchKey) {
        // The null check wraps the whole method, so with no view no request is sent at all; the
        // other presenters send the request and then skip the callbacks.
        if (iBaseView != null) {
            HttpParams params = new HttpParams();
            params.put("userId", userId);
            params.put("limit", limit);
            params.put("offset", offset);
            params.put("search", searchKey);

            HttpImpl.getAssignDrivers(this, params, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        List<AssignDriver> list = GsonUtil.stringToArray(result.getStringData(), AssignDriver[].class);
                        iBaseView.onRequestSuccess(list);
                    }
                }
            });
        }
    }

}
