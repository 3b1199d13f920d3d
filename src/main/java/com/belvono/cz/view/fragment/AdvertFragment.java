/*
 * Lists adverts fetched from a remote endpoint for the user's current location. On view creation
 * it starts a location lookup and sets up the list with an adapter over advertList. A successful
 * location shows the city and fetches adverts; a location error fetches them with empty location
 * fields. The response handler refills the shared advertList and notifies the adapter, and tapping
 * the empty view retries with the last known location. Each resume runs a network check against
 * the list and a network banner view.
 */
package com.belvono.cz.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.belvono.common.interfaces.FinishListener;
import com.belvono.common.util.IsNetworkViewUtils;
import com.belvono.common.util.ServiceInterfaceUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.AdvertAdapter;
import com.belvono.cz.model.Advert;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertFragment extends BaseFragment{
    @BindView(R.id.tv_city)
    TextView cityTv;
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    @BindView(R.id.tv_network)
    TextView networkTv;
    private AdvertAdapter mAdapter;
    /**
     * The adapter is built over this same list, so it must be changed in place (clear/add) and
     * followed by notifyDataSetChanged.
     */
    ArrayList<Advert> advertList = new ArrayList<Advert>();
    /**
     * Last non-null location from the lookup; it stays null after a location error.
     */
    AMapLocation locationM;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_main_advert, null);
        ButterKnife.bind(this, view);
        /*
         * 定位
         */
        startLoaction();
      /*
       * 此处下拉刷新功能未开启
       */
        mPtrrv.setSwipeEnable(false);

        /*
         * 初始化RecyclerView控件相关
         */
        mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AdvertAdapter(getActivity(), advertList);
        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(false, false);
        /*
         * 此处为页面为空时的占位页面
         */

        View TextView = View.inflate(getActivity(), R.layout.empty_view, null);
        mPtrrv.setEmptyView(TextView);
        mPtrrv.setLoadMoreFooter(null);
        // Retries only once a location has arrived; before that, or after a location error,
        // tapping does nothing.
        TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationM != null){
                    getAdverts(locationM);
                }
            }
        });

        return view;
    }

    public void startLoaction(){
        FinishListener<AMapLocation> interface1 = new FinishListener<AMapLocation>() {

            @Override
            public void finish(AMapLocation location) {
                // A null location is ignored: the city text stays unchanged and no request is
                // sent.
                if (location != null) {
                    locationM = location;
                    cityTv.setText(location.getCity());
                    getAdverts(locationM);
                }
            }

            @Override
            public void error(int ecode, String msg) {
                if (ecode == 12){
                    //权限不足
                    ToastUtils.showToast(getContext(), "定位失败，请在授权管理授权定位权限");
                }
                // Whatever the error, adverts are still requested, with every location field
                // empty.
                getAdverts(null);
            }
        };
        ServiceInterfaceUtil.getLocation(getContext(), interface1);
    }

    public void getAdverts(AMapLocation location){
        String url = "http://api.example:9091/AppApi/GetAdverts";
        // Tagged with the fragment; uid and the location parts go as query parameters, and each
        // location part becomes an empty string when location is null.
        OkGo.get(url)
                .tag(this)
                .params("uid", UserUtil.getUserId())
                .params("province", location == null ? "" : location.getProvince())
                .params("city", location == null ? "" : location.getCity())
                .params("district",location == null ? "" : location.getDistrict())
                .params("address", location == null ? "" : location.getAddress())
                .params("app_type", "1")
                .params("type","")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body changes nothing: the list, adapter and loading state keep
                        // their previous values.
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                JSONObject sJob = new JSONObject(s);
                                // getString throws if "message" is absent, which sends the whole
                                // response to the catch block, where the list is cleared.
                                sJob.getString("message");
                                // Cleared before the status check, so any status other than "1"
                                // leaves the list empty.
                                advertList.clear();
                                if (sJob.getString("status").equals("1")) {
                                    JSONArray data = sJob.getJSONArray("data");
                                    for(int i=0;i<data.length();i++){
                                        // Every listed field is required; one missing key in any
                                        // item throws, and the catch discards the items already
                                        // added.
                                        JSONObject jsonOb=data.getJSONObject(i);
                                        Advert advert = new Advert();
                                        advert.setAdvertContentMx(jsonOb.getString("advertContentMx"));
                                        advert.setPicContentMx(jsonOb.getString("picContentMx"));
                                        advert.setAdvertTitleMx(jsonOb.getString("advertTitleMx"));
                                        advert.setAdvertTitle(jsonOb.getString("advertTitle"));
                                        advert.setAdvertContent(jsonOb.getString("advertContent"));
                                        advert.setPutOut(jsonOb.getString("putOut"));
                                        advert.setPicName(jsonOb.getString("picName"));
                                        advert.setAdvertId(jsonOb.getString("advertId"));
                                        advertList.add(advert);
                                    }
                                }

                                mPtrrv.setOnRefreshComplete();
                                mAdapter.notifyDataSetChanged();

                                mPtrrv.onFinishLoading(false, false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                advertList.clear();
                                mPtrrv.setOnRefreshComplete();
                                mAdapter.notifyDataSetChanged();
                                mPtrrv.onFinishLoading(false, false);
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the network indication refreshes when the user returns to the
        // screen.
        IsNetworkViewUtils.isNetwork(getContext(), mPtrrv, networkTv);
    };
}
