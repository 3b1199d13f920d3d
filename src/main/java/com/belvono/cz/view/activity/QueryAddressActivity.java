/*
 * Shows the current position of a delivery driver on an AMap map, along with the driver's name,
 * car number, phone and street address. A Timer fires MyTask 100 ms after onCreate, and MyTask
 * posts message 0 to connHandler on the main thread, which reads driverId and driverMobile from
 * the intent and queries the position service. Each successful reply fills the text views and
 * moves the camera and marker to the reported coordinates. It also starts a reverse-geocode lookup
 * that fills the address line and schedules the next MyTask one second later, so the position
 * refreshes about once a second until a query fails or the screen is destroyed. The map view
 * follows the activity lifecycle through the forwarded callbacks.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.PositionQuery;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class QueryAddressActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.tv_incept_user)
    TextView inceptUserTv;

    @BindView(R.id.tv_carno)
    TextView carNoTv;

    @BindView(R.id.tv_address)
    TextView addressTv;

    @BindView(R.id.mymap)
    MapView mapView;

    @BindView(R.id.tv_phone)
    TextView phoneTv;

    /**
     * 默认缩放比例
     */
    private static final int DEFAULT_MAP_ZOOM = 16;

    /**
     * Taken from the map view on the first init call and reused afterwards, while showLocation and
     * addMarker call mapView.getMap() directly.
     */
    private AMap aMap;

    private MarkerOptions markerOption;
    private GeocodeSearch geocoderSearch;

    /**
     * Latest driver coordinates, null until the first successful position reply; init runs only
     * after they are set, since building the LatLonPoint unboxes them.
     */
    Double getLatitude;
    Double getLongitude;
    /**
     * Fires MyTask on a background thread; cancelled and cleared in onDestroy.
     */
    Timer mTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_address);
        ButterKnife.bind(this);

        mTimer = new Timer();
        // 此方法必须重写
        mapView.onCreate(savedInstanceState);
        mTimer.schedule(new MyTask(), 100);
    }

    /**
     * 初始化AMap对象
     * 并显示位置
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        LatLonPoint llp = new LatLonPoint(getLatitude, getLongitude);
        showLocation(llp);
    }


    /**
     * Created on the main thread, so handleMessage runs there even though MyTask fires on the
     * timer thread, which lets the query and the later view updates touch the UI.
     */
    private Handler connHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    long driverId = getIntent().getLongExtra("driverId", 0);
                    String driverMobile = getIntent().getStringExtra("driverMobile");
                    // A driverId of 0, the default when the extra is missing, or an empty mobile
                    // shows a toast and ends the refresh cycle, since nothing reschedules MyTask.
                    if (driverId != 0 && !TextUtils.isEmpty(driverMobile)) {
                        getPositionQuery(driverId, driverMobile);
                    } else {
                        showToast("请提供送货司机资料");
                    }

                    break;
                default:
                    break;
            }
        }
    };

    public void getPositionQuery(long driverId, String driverMobile) {
        String url = "http://www.freight-api.example:9091/J56Api/PositionQuery";
        OkGo.get(url)
                .tag(this)
                .params("userId", driverId)
                .params("appType", "1")
                .params("mobile", driverMobile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            ResponseResult result = ResponseResult.build(s);
                            Log.d("lzb", "s" + s);
                            if (result.isSuccess()) {
                                // The data field is parsed into a PositionQuery, and both
                                // coordinate strings must parse as doubles.
                                PositionQuery positionQuery = GsonUtil.parseJsonWithGson(result.getStringData(), PositionQuery.class);
                                getLatitude = Double.parseDouble(positionQuery.getLatitude());
                                getLongitude = Double.parseDouble(positionQuery.getLongitude());
                                inceptUserTv.setText(positionQuery.getUserName());
                                carNoTv.setText(positionQuery.getCar_no());
                                phoneTv.setText(positionQuery.getUserMobile());
                                // Schedules the next refresh before redrawing, so each successful
                                // reply keeps the cycle going with a one second gap.
                                mTimer.schedule(new MyTask(), 1000);
                                init();
                            } else {
                                showToast(result.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Cancelling the timer drops any pending MyTask, and cancelTag aborts requests issued with
        // this activity as their tag.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        OkGo.getInstance().cancelTag(this);
    }

    private void showLocation(final LatLonPoint point) {
        if (point != null) {
            //定位
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), DEFAULT_MAP_ZOOM);
            mapView.getMap().animateCamera(mCameraUpdate);
            //标注
            addMarker(point);
            //查询地址
            searchPosi(point);
            Log.d("lzb", "point");
        } else {
            //没找到定位地址
            ToastUtils.showToast(this, "未能找到这个地址");
        }
    }

    private void addMarker(LatLonPoint point) {
        // Clearing the map first keeps only the newest position marked across refreshes.
        mapView.getMap().clear();
        //marker
        MarkerOptions Option = new MarkerOptions();
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        Option.position(latLng);
        mapView.getMap().addMarker(Option);
    }

    /**
     * 以经纬度为参考查地址
     */
    public void searchPosi(LatLonPoint llp) {
        // The search object is created once and registered with this activity as its listener.
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }

        // Reverse-geocodes within a radius of 200 in the AMap coordinate system; the answer
        // arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(llp, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @OnClick({R.id.tv_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                // Dials only when the displayed number is exactly 11 characters long; any other
                // text is ignored.
                if (phoneTv.getText().toString().length() == 11) {
                    ActivityManager.call(this, phoneTv.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i == 1000) {//查询成功。
            RegeocodeAddress ra = regeocodeResult.getRegeocodeAddress();
            // The address joins city, district, township and street name with no separators;
            // results with any code other than 1000 are ignored.
            addressTv.setText(ra.getCity() + ra.getDistrict() + ra.getTownship() + ra.getStreetNumber().getStreet());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    private class MyTask extends TimerTask {
        @Override
        public void run() {
            // Only hands off to the main thread; the timer thread itself does no UI work.
            connHandler.sendEmptyMessage(0);
        }
    }
}
