/*
 * Looks up stock entries by a number and passes them to IBaseView as a Stock list. The reply keeps
 * its data under "body" as an array of arrays, and only the first inner array is converted.
 * Callbacks run in this order: before, then success or a parse failure, then onAfter with any
 * transport error and onRequestFinish.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Stock;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockSearchPresenter {
    private IBaseView<List<Stock>> iBaseView;

    public StockSearchPresenter(IBaseView<List<Stock>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void search(String number) {
        // No request is made without a view, which is why the callbacks call iBaseView without
        // checking it.
        if (iBaseView != null) {
            HttpImpl.stockSearch(this, number, new StringCallback() {
                @Override
                public void onBefore(BaseRequest request) {
                    iBaseView.onRequestBefore();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // getJSONArray throws when "body" is missing or not an array. The catch
                        // below reports that as a parse error.
                        JSONArray array = new JSONObject(s).getJSONArray("body");
                        // Example: a body of [[{a},{b}],[{c}]] yields the two entries a and b. An
                        // empty body, or an empty first array, produces no success or failure
                        // call, only before and finish.
                        if (array != null && array.length() > 0) {
                            JSONArray jsonArray = array.getJSONArray(0);
                            if (jsonArray != null && jsonArray.length() > 0) {
                                iBaseView.onRequestSuccess(GsonUtil.stringToArray(jsonArray.toString(), Stock[].class));
                            }
                        }
                    } catch (JSONException e) {
                        iBaseView.onRequestFail("数据解析错误：" + e.getMessage());
                    }

                }

                @Override
                public void onAfter(String s, Exception e) {
                    // e is non-null only for a failed request. A parse error was already reported
                    // in onSuccess and arrives here with e null.
                    if (e != null) {
                        iBaseView.onRequestFail("服务器请求失败：" + e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            });
        }
    }
}
