/*
 * Fetches the list of vehicle types; the request takes no arguments. getVehicleTypes calls
 * HttpImpl.getVehicleType with this presenter as the tag. The callback sends onRequestBefore
 * first. It then sends the parsed VehicleType list, the server's message, or the raw exception
 * message from onError. onAfter closes with onRequestFinish. Every callback checks iBaseView for
 * null.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.VehicleType;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GetVehicleTypePrensenter {
    private IBaseView<List<VehicleType>> iBaseView;

    public GetVehicleTypePrensenter(IBaseView<List<VehicleType>> iBaseView){
        this.iBaseView=iBaseView;
    }

    public void getVehicleTypes() {
        HttpImpl.getVehicleType(this, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if(iBaseView!=null){
                   iBaseView.onRequestBefore();
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(iBaseView!=null){
                    ResponseResult result=ResponseResult.build(s);
                    if(result.isSuccess()){
                        // Parses the data string as a JSON array into a list.
                        List<VehicleType> typeList=GsonUtil.stringToArray(result.getStringData(), VehicleType[].class);
                        iBaseView.onRequestSuccess(typeList);
                    }else{
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if(iBaseView!=null){
                    // No prefix is added here, unlike most of these presenters; the view gets only
                    // the exception's own message.
                    iBaseView.onRequestFail(e.getMessage());
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if(iBaseView!=null){
                    iBaseView.onRequestFinish();
                }
            }
        });
    }
}
