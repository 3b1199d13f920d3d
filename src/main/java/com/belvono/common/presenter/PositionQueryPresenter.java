/*
 * Queries the server for a driver's position and delivers it to IBaseView as a PositionQuery. The
 * driver is identified by app type, id and mobile. Callbacks come in a fixed order:
 * onRequestBefore, then success with the parsed object or failure with the server message. onAfter
 * then adds a failure for a transport exception and always calls onRequestFinish.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.PositionQuery;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class PositionQueryPresenter {
    private IBaseView<PositionQuery> iBaseView;

    public PositionQueryPresenter(IBaseView<PositionQuery> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void positionQuery(int appType, long driverId, String driverMobile) {
        HttpParams params = new HttpParams();
        params.put("appType", appType);
        // The driverId is sent under the key "userId", not under a driver-specific key.
        params.put("userId", driverId);
        params.put("mobile", driverMobile);

        HttpImpl.positionQuery(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (iBaseView != null) {
                    iBaseView.onRequestBefore();
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iBaseView != null) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        // The data field is parsed with Gson as one PositionQuery object, not as a
                        // list.
                        iBaseView.onRequestSuccess(GsonUtil.parseJsonWithGson(result.getStringData(), PositionQuery.class));
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (iBaseView != null) {
                    if (e != null) {
                        // e is non-null only when the request itself failed. A reply with a
                        // failure status was already reported in onSuccess and passes here with e
                        // null.
                        iBaseView.onRequestFail("服务器请求失败：" + e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            }
        });
    }
}
