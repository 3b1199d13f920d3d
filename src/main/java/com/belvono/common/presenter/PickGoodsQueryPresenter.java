/*
 * Fetches one page of pick-goods records for a user, filtered by type and search text, and passes
 * them to IBaseView as a THSYModel list. limit and offset go to the server unchanged to select the
 * page. The view is called only when the result reports success.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.THSYModel;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PickGoodsQueryPresenter {
    private IBaseView<List<THSYModel>> iBaseView;

    public PickGoodsQueryPresenter(IBaseView<List<THSYModel>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void pickGoodsQuery(String userId, int type, int limit, int offset, String search) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("limit", limit);
        params.put("offset", offset);
        params.put("type", type);
        params.put("search", search);
        HttpImpl.pickCashConfirmQuery(this, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iBaseView != null) {
                    ResponseResult result = ResponseResult.build(s);
                    // The data field is read as a string and converted through the THSYModel array
                    // type into the List the view expects.
                    if (result.isSuccess()) {
                        iBaseView.onRequestSuccess(GsonUtil.stringToArray(result.getStringData(), THSYModel[].class));
                    }
                }
            }
        });
    }

}
