/*
 * Builds and runs paged goods-source searches. One HttpParams object receives every chained
 * setter, so filters stay in effect across calls to queryGoodsSource until overwritten or, for
 * goodsId and carTypeId, removed. A caller sets the view with setIBaseView, chains the filters,
 * then calls queryGoodsSource. The reply is decoded into a GoodsSource list and reported through
 * before, success or fail, and finish callbacks.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.GoodsSource;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QueryGoodsSourcePresenter {
    private IBaseView<List<GoodsSource>> iBaseView;
    /**
     * Shared by all setters and reused by every request. A filter set once is sent again on every
     * later query unless it is changed or removed.
     */
    private HttpParams params = new HttpParams();
    /**
     * Page size placed in the parameters by the constructor. It applies until setLimit puts
     * another value.
     */
    private static final int LIMIT = 10;

    public QueryGoodsSourcePresenter() {
        params.put("limit", LIMIT);
    }

    /**
     * Returns this so the call can start a chain. It must run before queryGoodsSource, which does
     * nothing while the view is null.
     */
    public QueryGoodsSourcePresenter setIBaseView(IBaseView<List<GoodsSource>> iBaseView) {
        this.iBaseView = iBaseView;
        return this;
    }

    /**
     * 司机id
     */
    public QueryGoodsSourcePresenter setUserId(String userId) {
        params.put("userId", userId);
        return this;

    }


    public QueryGoodsSourcePresenter setLimit(int limit) {
        params.put("limit", limit);
        return this;
    }

    /**
     * No offset is set by default. Until this is called, requests go out without an "offset"
     * parameter.
     */
    public QueryGoodsSourcePresenter setOffset(int offset) {
        params.put("offset", offset);
        return this;
    }

    public QueryGoodsSourcePresenter setClientProId(String provinceId) {
        params.put("clientProId", provinceId);
        return this;
    }

    public QueryGoodsSourcePresenter setClientCityId(String clientCityId) {
        params.put("clientCityId", clientCityId);
        return this;
    }

    public QueryGoodsSourcePresenter setClientDistrictId(String clientDistrictId) {
        params.put("clientDistrictId", clientDistrictId);
        return this;
    }

    public QueryGoodsSourcePresenter setRecProId(String recProId) {
        params.put("recProId", recProId);
        return this;
    }

    public QueryGoodsSourcePresenter setRecCityId(String recCityId) {
        params.put("recCityId", recCityId);
        return this;
    }

    public QueryGoodsSourcePresenter setRecDistrictId(String recDistrictId) {
        params.put("recDistrictId", recDistrictId);
        return this;
    }

    /**
     * 查询指定货源id
     */
    public QueryGoodsSourcePresenter setGoodsId(String goodsId) {
        params.put("goodsId", goodsId);
        return this;
    }
    /**
     * Drops the goods id so later queries are no longer limited to it. This is needed because the
     * parameter set persists between queries.
     */
    public QueryGoodsSourcePresenter removeGoodsId(){
        params.remove("goodsId");
        return this;
    }

    /**
     * 货源类型
     */
    public QueryGoodsSourcePresenter setFCustName(String fCustName) {
        params.put("fCustName", fCustName);
        return this;
    }

    /**
     * 车型编号
     */
    public QueryGoodsSourcePresenter setCarTypeId(String carTypeId) {
        params.put("carTypeId", carTypeId);
        return this;
    }
    /**
     * Like removeGoodsId, this clears a filter that would otherwise stick to all later queries.
     */
    public QueryGoodsSourcePresenter removeCarTypeId() {
        params.remove("carTypeId");
        return this;
    }

    /**
     * 发货地省
     */
    public QueryGoodsSourcePresenter setFprovinceName(String fprovinceName) {
        params.put("fprovinceName", fprovinceName);
        return this;
    }

    /**
     * 发货地市
     */
    public QueryGoodsSourcePresenter setFcityName(String fcityName) {
        params.put("fcityName", fcityName);
        return this;
    }

    /**
     * 经纬度
     * @param lat 纬度
     * @param lot 经度
     */
    public QueryGoodsSourcePresenter setLatLonPoint(String lat,String lot) {
        // Both values go out as strings under the keys "lat" and "lot". The caller passes latitude
        // first, then longitude.
        params.put("lat", lat);
        params.put("lot", lot);
        return this;
    }


    public void queryGoodsSource() {
        // Without a view no request is sent, which is why the callbacks below call iBaseView
        // without a null check.
        if (iBaseView != null) {
            HttpImpl.queryGoodsSource(this, params, new StringCallback() {
                @Override
                public void onBefore(BaseRequest request) {
                    iBaseView.onRequestBefore();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        iBaseView.onRequestSuccess(GsonUtil.stringToArray(result.getStringData(), GoodsSource[].class));
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }

                // Transport failures are reported in onAfter, which receives the same exception.
                @Override
                public void onError(Call call, Response response, Exception e) {
                }

                @Override
                public void onAfter(String s, Exception e) {
                    // e is set only when the request itself failed. A failure status from the
                    // server was already reported in onSuccess.
                    if (e != null) {
                        iBaseView.onRequestFail("服务器请求失败：" + e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            });
        }
    }

}
