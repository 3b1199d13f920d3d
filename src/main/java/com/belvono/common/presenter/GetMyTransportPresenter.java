/*
 * Fetches a page of the user's transport records and delivers them to the view as a list of
 * Transport. getMyTransport builds the query params and calls HttpImpl.myTransportQuery, with this
 * presenter as the tag. Only onSuccess is overridden, so the view gets either the parsed list or
 * the server's failure message, and never a start or finish signal.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Transport;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GetMyTransportPresenter {
    private IBaseView<List<Transport>> iBaseView;

    public GetMyTransportPresenter(IBaseView<List<Transport>> iBaseView) {
        this.iBaseView = iBaseView;
    }


    /**
     * type and search are sent as given; limit and offset select the page.
     */
    public void getMyTransport(String userId,int type,int limit,int offset,String search){
        HttpParams params=new HttpParams();
        params.put("userId",userId);
        params.put("type",type);
        params.put("limit",limit);
        params.put("offset",offset);
        params.put("search",search);

        HttpImpl.myTransportQuery(this, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(iBaseView!=null){
                    ResponseResult result=ResponseResult.build(s);
                    if(result.isSuccess()){
                        // The whole data string is read as a JSON array of Transport.
                        iBaseView.onRequestSuccess(GsonUtil.stringToArray(result.getStringData(), Transport[].class));
                    }else{
                      iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }
        });

    }

}
