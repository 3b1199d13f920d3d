/*
 * Sends a driver's identity and vehicle details for audit and passes the result to an IBaseView.
 * updateUserInfo copies the UserAuthInfo fields into HttpParams and posts them through
 * HttpImpl.userAudit. The callback turns the parsed ResponseResult into onRequestSuccess or
 * onRequestFail and ends with onRequestFinish. A successful submission is also posted on RxBus.
 */
package com.belvono.common.presenter;

import android.util.Log;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.UserAuthInfo;
import com.belvono.common.util.RxBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class UserAuthPresenter {
    /**
     * This may be null, and every callback checks it, so the request still runs without a view and
     * its result is dropped.
     */
    private IBaseView<String> iBaseView;

    public UserAuthPresenter(IBaseView<String> iBaseView){
        this.iBaseView = iBaseView;
    }

    public void updateUserInfo(UserAuthInfo info) {
        // A null info fails at once without a request, and the view check keeps this silent when
        // no view is attached.
        if(info == null){
            if(iBaseView != null){
                iBaseView.onRequestFail("用户信息不能为空");
            }
        }else{
            HttpParams params = new HttpParams();
            // The fields go under fixed server keys in three groups: personal and contact details,
            // the vehicle's plate, load, size and type, and the licence and ID numbers.
            params.put("userId", info.getUserId());
            params.put("carCompany", info.getCarCompany());
            params.put("familyMan", info.getFamilyMan());
            params.put("familyTel", info.getFamilyTel());
            params.put("carResidentAddress", info.getCarResidentAddress());

            params.put("carNo", info.getCarNo());
            params.put("carMaxloadWgt", info.getCarMaxloadWgt());
            params.put("carLength", info.getCarLength());
            params.put("carWidth", info.getCarWidth());
            params.put("carHeight", info.getCarHeight());
            params.put("carCube", info.getCarCube());
            params.put("carTypeId", info.getCarTypeId());

            params.put("dcNo", info.getDcNo());
            params.put("dcDate", info.getDcDate());
            params.put("dlNo", info.getDlNo());
            params.put("dlDate", info.getDlDate());
            params.put("eid", info.getEid());
            params.put("idCard", info.getIdCard());

            HttpImpl.userAudit(this, params, new StringCallback() {
                @Override
                public void onBefore(BaseRequest request) {
                    if(iBaseView != null){
                        iBaseView.onRequestBefore();
                    }
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.d("lzb", "====s" + s);
                    if(iBaseView != null){
                        ResponseResult result = ResponseResult.build(s);
                        if(result.isSuccess()){
                            // The RxBus post with the arguments user and CheckAudit happens before
                            // the view is told of success, and only for a successful result.
                            RxBus.get().post("user","CheckAudit");
                            iBaseView.onRequestSuccess(result.getMessage());
                        }else{
                            iBaseView.onRequestFail(result.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Request errors arrive here with an exception, and onAfter below still calls
                    // onRequestFinish, so the view gets one fail and one finish.
                    if(iBaseView != null){
                        iBaseView.onRequestFail(e.getMessage());
                    }
                }

                @Override
                public void onAfter(String s, Exception e) {
                    if(iBaseView != null){
                        iBaseView.onRequestFinish();
                    }
                }
            });
        }
    }
}
