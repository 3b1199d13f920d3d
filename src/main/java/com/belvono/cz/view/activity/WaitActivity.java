/*
 * Shows a waiting screen for one transport order, either for pickup (waitType "1") or for delivery
 * sign-off (any other value), with a map marking the destination and the driver's first location
 * fix. onCreate reads the order from the intent, fills the labels and target coordinates for the
 * chosen mode, sets up the map and asks the server whether a waiting timer is already running. The
 * start button does something only once onLocationChanged has stored a fix in amapLocationM, whose
 * coordinates getStartTime and checkSign also send to the server. The confirm button leads either
 * to a pickup confirmation request that ends the screen with result 100, or to a sign check that
 * opens SignActivity. In sign mode an RxBus event "qianshou_finish" closes the screen.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.DHandingOverNewHz;
import com.belvono.common.model.DeliveryConfirmation;
import com.belvono.common.model.TransportNew;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.view.customview.DialogueDialong;
import com.belvono.cz.view.customview.WaitPopupwindows;
import com.belvono.cz.view.fragment.TransportTwoPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as the map's LocationSource and as the location client's listener, so fixes flow from the
 * client through onLocationChanged into the map's blue dot; it also hears map load completion to
 * fit the camera.
 */
public class WaitActivity extends BaseActivity implements LocationSource, AMap.OnMapLoadedListener, AMapLocationListener {
    @BindView(R.id.btn_run)
    TextView mBtnRun;
    @BindView(R.id.timer)
    Chronometer mTimer;
    @BindView(R.id.mymap)
    MapView mapView;
    @BindView(R.id.btn_next)
    TextView nextBtn;
    @BindView(R.id.tv_no)
    TextView noTv;
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.tv_mobile)
    TextView mobileTv;
    private AMap aMap;

    private static final int DEFAULT_MAP_ZOOM = 15;
    /**
     * True while the run button is in its started state; flipped only by the run button, and only
     * once a location fix exists.
     */
    private boolean isRunning;
    /**
     * Set by the first successful fix; every later fix is ignored, so amapLocationM stays the
     * first position for the life of the screen.
     */
    private boolean hadFirstLocation;
    /**
     * Destination latitude and longitude (lot), parsed in onCreate from the order's pickup or
     * receive coordinates; both must be numeric strings or Double.valueOf throws.
     */
    Double lat ;
    Double lot ;
    /**
     * Request code for starting SignActivity from openSign.
     */
    public static final int DHANDING = 2;

    /**
     * Map-provided callback, given in activate and cleared in deactivate; a fix is only handled
     * while it is non-null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Text of the confirmation dialog, chosen per mode in onCreate.
     */
    String dialogMessage;
    /**
     * First successful location fix, or null until one arrives; getStartTime and checkSign send
     * its coordinates and do nothing while it is null.
     */
    AMapLocation amapLocationM;

    String mSnippet;
    String mTitle;
    String waitType;//1.提货 2.签收
    private MarkerOptions markerOption;
    private Observable<String> qianshouNotify;//签收完成通知
    private Subscription qianshouSubscription;
    /**
     * Set once the map has finished loading, so the first location fix can trigger the camera fit
     * if the map was ready first.
     */
    private boolean mapLoaded;


    TransportNew transportNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait);
        ButterKnife.bind(this);
        // The MapView must receive the lifecycle calls itself: onCreate here, and onResume,
        // onPause, onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        // waitType must be present, because equals is called on it below and checkWaiting sends it
        // as the operation parameter.
        waitType = getIntent().getStringExtra("waitType");
        transportNew = (TransportNew) getIntent().getSerializableExtra("TransportNew");
        // Publishes the order id through a static field of TransportTwoPager, which is state
        // shared with that class.
        TransportTwoPager.order = transportNew.getOrder_id();
        noTv.setText("运单号：" + transportNew.getOrderNo());
        // Mode "1" is pickup, with the sender's client coordinates as destination; any other value
        // is sign-off at the receive coordinates.
        if (waitType.equals("1")) {
            titleView.setText("提货");
            mTitle = "提货地";
            nextBtn.setText("确认提货");
            mobileTv.setText("发货人手机号：" + transportNew.getMobile());
            lat = Double.valueOf(transportNew.getClient_latitude());
            lot = Double.valueOf(transportNew.getClient_longitude());
            dialogMessage = "确认提货？";
            mSnippet = transportNew.getClient_address();
            mBtnRun.setText("开始等候提货");
        } else {
            titleView.setText("签收");
            mTitle = "送货地";
            nextBtn.setText("签收");
            mobileTv.setText("收货人手机号：" + transportNew.getMobile());
            dialogMessage = "确认签收？";
            lat = Double.valueOf(transportNew.getReceive_latitude());
            lot = Double.valueOf(transportNew.getReceive_longitude());
            mSnippet = transportNew.getReceive_address();
            mBtnRun.setText("开始等候签收");
            //获得通知
            qianshouNotify = RxBus.get().register("qianshou", String.class);
            // Only sign-off mode listens; the subscription is released in onDestroy so a destroyed
            // screen no longer reacts.
            qianshouSubscription = qianshouNotify.subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    if (s.equals("qianshou_finish")) {
                        finish();
                    }
                }
            });
        }
        // Registers this activity as the map's location source and load listener.
        init();
        // Keeps the screen on while the driver waits, so the running timer stays visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Asks the server whether waiting already started, which decides whether the start button
        // shows or the timer resumes.
        checkWaiting();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // Guarded so repeated calls keep the same AMap instance and do not register the listeners
        // twice.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
            // Replaces the default blue dot with the car icon before any fix is shown.
            setupLocationStyle();
        }
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.icon_position_car));
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @OnClick({R.id.btn_next, R.id.tv_mobile, R.id.btn_back, R.id.btn_run})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Each tap builds a new dialog; the OK handler chooses the action from the button
                // text set in onCreate, so pickup mode confirms delivery and sign mode checks
                // whether signing is allowed.
                final DialogueDialong btnDialong = new DialogueDialong();
                btnDialong.showDialogueDialong(WaitActivity.this, dialogMessage, "取消", "确定");
                btnDialong.btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnDialong.dialogCancel();
                        if (nextBtn.getText().equals("确认提货")) {
                            DeliveryConfirmation();
                        } else {
                            checkSign();
                        }
                    }
                });
                btnDialong.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnDialong.dialogCancel();
                    }
                });

                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_mobile:
                // Dials the contact only when the order carries a non-empty mobile number.
                if (transportNew != null) {
                    if (!TextUtils.isEmpty(transportNew.getMobile()))
                        ActivityManager.call(WaitActivity.this, transportNew.getMobile());
                }
                break;
            case R.id.btn_run:

                // Starting needs a location fix because getStartTime sends its coordinates;
                // without one the break skips the toggle, so isRunning stays false and the next
                // tap tries to start again.
                if (!isRunning) {
                    if (amapLocationM == null) {
                        break;
                    }
                    getStartTime();
                } else {
                    stopRunTimer();
                    mTimer.getText();
                }
                // Flipped as soon as the start request is sent, not when the server answers.
                isRunning = !isRunning;
                break;
        }
    }

    /**
     * 停止计时器
     */
    public void stopRunTimer() {
        // Stops the on-screen ticking; the base set in startRunTimer is kept.
        mTimer.stop();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Also drops the sign-off subscription, which exists only in sign mode, hence the null
        // check.
        stopRunTimer();
        if (qianshouSubscription != null) {
            qianshouSubscription.unsubscribe();
        }
    }

    /**
     * 方法必须重写
     */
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
        // Location updates stop whenever the screen pauses; deactivate destroys the client, so
        // activate must create a new one later.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 在地图上标记目的地坐标
     */
    private void showLocation(LatLonPoint latLonPoint) {
        double longitude;
        double latitude;
        // Adds one destination marker with the mode's title and the address as snippet, and opens
        // its info window; only the first fix calls this.
        if (latLonPoint != null) {
            longitude = latLonPoint.getLongitude();
            latitude = latLonPoint.getLatitude();
            LatLng latLng = new LatLng(latitude, longitude);
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map))
                    .position(latLng)
                    .title(mTitle)
                    .snippet(mSnippet)
                    .draggable(true);
            Marker marker = aMap.addMarker(markerOption);
            marker.showInfoWindow();//设置默认显示一个infowinfow
        } else {
            // A null point shows a not-found toast instead of a marker.
            ToastUtils.showToast(this, "未能找到这个地址");
        }
    }

    /**
     * 地图加载完成回调
     */
    @Override
    public void onMapLoaded() {
        // Reached both from the map callback and from the first location fix when the map loaded
        // earlier, so whichever of the two events comes second fits the camera.
        mapLoaded = true;
        // lat and lot are the destination; the current position is included too, so both points
        // fit on screen with 210 pixels of padding.
        LatLng latLng = new LatLng(lat, lot);
        if (amapLocationM != null && latLng != null) {
            LatLng latlngStart = new LatLng(amapLocationM.getLatitude(), amapLocationM.getLongitude());
            LatLngBounds bounds = new LatLngBounds.Builder().include(latlngStart).include(latLng).build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 210));
        }
    }

    public void checkWaiting() {
        // Asks the server for the waiting time already recorded for this order and mode, returned
        // as an HH:MM:SS string in the data field.
        OkGo.get("http://freight.example:9091/Api/GetCheckWaitingTime")
                .tag(this)
                .params("operation", waitType)
                .params("userId", UserUtil.getUserId())
                .params("order_id", transportNew.getOrder_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (!TextUtils.isEmpty(result)) {
                            ResponseResult res = ResponseResult.build(result);
                            if (res.isSuccess()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String duration = jsonObject.getString("data");
                                    // A zero duration means waiting has not started, so the start
                                    // button is offered; any other value resumes the chronometer
                                    // from that elapsed time and hides the button.
                                    if (duration.equals("00:00:00")) {//表示未计时
                                        mBtnRun.setVisibility(View.VISIBLE);
                                    } else {
                                        mBtnRun.setVisibility(View.GONE);
                                        startRunTimer(duration);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A server refusal or a network error hides the start button, so
                                // no waiting can be started from this screen.
                                mBtnRun.setVisibility(View.GONE);
                                ToastUtils.showToast(WaitActivity.this, res.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mBtnRun.setVisibility(View.GONE);
                        ToastUtils.showToast(WaitActivity.this, e.getMessage() + "");
                    }
                });
    }

    public void getStartTime() {
        if (amapLocationM != null) {
            // Records the waiting start on the server along with the current fix; the data field
            // of the reply is the elapsed time used to seed the timer.
            OkGo.get("http://freight.example:9091/Api/GetWaitingStartTime")
                    .tag(this)
                    .params("operation", waitType)
                    .params("userId", UserUtil.getUserId())
                    .params("order_id", transportNew.getOrder_id())
                    .params("lot", amapLocationM.getLongitude())
                    .params("lat", amapLocationM.getLatitude())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            if (!TextUtils.isEmpty(result)) {
                                ResponseResult res = ResponseResult.build(result);
                                if (res.isSuccess()) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String duration = jsonObject.getString("data");
                                        // A JSON error skips both steps and leaves the button as
                                        // it was.
                                        startRunTimer(duration);
                                        mBtnRun.setVisibility(View.GONE);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtils.showToast(WaitActivity.this, res.getMessage());
                                    // On refusal or error the button stays available so the driver
                                    // can try again.
                                    mBtnRun.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            mBtnRun.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(WaitActivity.this, e.getMessage() + "");
                        }
                    });
        }
    }

    /**
     * Expects three colon-separated integer fields, HH:MM:SS; an empty or null string does
     * nothing.
     */
    public void startRunTimer(String nullDuration) {
        if (!TextUtils.isEmpty(nullDuration)) {

            String[] parts = nullDuration.split(":");
            int hh = Integer.parseInt(parts[0]);
            int mi = Integer.parseInt(parts[1]);
            int ss = Integer.parseInt(parts[2]);

            // Converts to milliseconds, e.g. "01:02:03" gives 3600000 + 120000 + 3000 = 3723000.
            long durationS = (long) (hh * 60 * 60 * 1000) + (mi * 60 * 1000) + (ss * 1000);
            // Setting the base that far in the past makes the chronometer show the already elapsed
            // time and keep counting from it.
            mTimer.setBase(SystemClock.elapsedRealtime() - durationS);

            // Chronometer prints MM:SS below one hour and H:MM:SS from one hour on; the format
            // pads this to HH:MM:SS, e.g. 0 hours gives "00:" + "05:12" and 5 hours gives "0" +
            // "5:12:30", while two-digit hours are shown as they are.
            String hours = hh + "";
            if (hours.length() == 1) {
                if (hours.equals("0")) {
                    mTimer.setFormat("00:%s");
                } else {
                    mTimer.setFormat("0%s");
                }
            } else {
                mTimer.setFormat("%s");
            }
            mTimer.start();
        }
    }

    //确认提货
    public void DeliveryConfirmation() {
        // Confirms pickup for the order; the data field of the reply is parsed into
        // DeliveryConfirmation, whose return message is shown before the screen closes.
        OkGo.post("http://freight.example:9091/Api/DeliveryConfirmationNew")
                .tag(this)
                .params("order_id", transportNew.getOrder_id())
                .params("userId", UserUtil.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (!TextUtils.isEmpty(result)) {
                            ResponseResult res = ResponseResult.build(result);
                            if (res.isSuccess()) {
                                final DeliveryConfirmation dConfir = GsonUtil.parseJsonWithGson(res.getStringData(), DeliveryConfirmation.class);
                                if (dConfir.is_open()) {
                                    finishActivity(dConfir);
                                } else {
                                    finishActivity(dConfir);
                                }
                            } else {
                                // A refusal shows its message in a popup; closing it resets the
                                // background alpha and keeps the screen open.
                                final WaitPopupwindows waitPopupwindows = new WaitPopupwindows();
                                waitPopupwindows.showWait(WaitActivity.this, 0, res.getMessage());
                                waitPopupwindows.cancelTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        backgroundAlpha(1f);
                                        waitPopupwindows.dismissPopu();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(WaitActivity.this, response + "");
                        Log.d("lzb", e + "" + response);
                    }
                });
    }

    /**
     * The screen ends only when the driver closes the popup, returning result code 100 with
     * waitType "1".
     */
    private void finishActivity(final DeliveryConfirmation dConfir) {
        final WaitPopupwindows waitPopupwindows = new WaitPopupwindows();
        waitPopupwindows.showWait(WaitActivity.this, 0, dConfir.getcReturnMsg());
        waitPopupwindows.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                waitPopupwindows.dismissPopu();
                Intent intent = new Intent();
                intent.putExtra("waitType", "1");
                setResult(100, intent);
                finish();
            }
        });
    }

    //验证是否可以签收
    public void checkSign() {
        // Needs a location fix, whose coordinates go to the server; with none, confirming the
        // dialog sends nothing.
        if (amapLocationM != null) {
            OkGo.get("http://freight.example:9091/Api/GetCheckSignCz")
                    .tag(this)
                    .params("userId", UserUtil.getUserId())
                    .params("order_id", transportNew.getOrder_id())
                    .params("lot", amapLocationM.getLongitude())
                    .params("lat", amapLocationM.getLatitude())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (!TextUtils.isEmpty(s)) {
                                ResponseResult result = ResponseResult.build(s);
                                if (result.isSuccess()) {
                                    final DHandingOverNewHz dHandingOverNewHz = GsonUtil.parseJsonWithGson(result.getStringData(), DHandingOverNewHz.class);

                                    // When is_open is set, the returned message is shown first and
                                    // SignActivity opens only after the popup is closed; otherwise
                                    // it opens at once.
                                    if (dHandingOverNewHz.is_open()) {
                                        final WaitPopupwindows waitPopupwindows = new WaitPopupwindows();
                                        waitPopupwindows.showWait(WaitActivity.this, 0, dHandingOverNewHz.getcReturnMsg());
                                        waitPopupwindows.cancelTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                backgroundAlpha(1f);
                                                waitPopupwindows.dismissPopu();
                                                openSign(dHandingOverNewHz);
                                            }
                                        });
                                    } else {
                                        openSign(dHandingOverNewHz);
                                    }
                                } else {
                                    final WaitPopupwindows waitPopupwindows = new WaitPopupwindows();
                                    waitPopupwindows.showWait(WaitActivity.this, 0, result.getMessage());
                                    waitPopupwindows.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            backgroundAlpha(1f);
                                            waitPopupwindows.dismissPopu();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            Log.d("lzb", "//" + response);
                            ToastUtils.showToast(WaitActivity.this, response + "");
                        }
                    });
        }
    }

    private void openSign(DHandingOverNewHz dHandingOverNewHz) {
        // Attaches the order id so SignActivity receives it with the hand-over data; it is started
        // with request code DHANDING.
        dHandingOverNewHz.setOrder_id(transportNew.getOrder_id());
        Intent intent = new Intent(this, SignActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHandingOverNewHz", dHandingOverNewHz);
        intent.putExtras(bundle);
        startActivityForResult(intent, DHANDING);
    }

    /**
     * 定位结果回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a non-null fix with error code 0 is used, and only the first one: it is stored,
        // shown as the blue dot and the destination marker is added, and the camera fit runs if
        // the map is already loaded.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0 && !hadFirstLocation
                    ) {
                amapLocationM = amapLocation;
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                //通过经纬度寻找位置
                LatLonPoint aLl = new LatLonPoint(lat, lot);//实例化LatLonPoint
                showLocation(aLl);
                // Set after the marker is added, so later fixes neither add more markers nor move
                // the camera again.
                hadFirstLocation = true;
                if (mapLoaded) {
                    onMapLoaded();
                }
            }
        } else {
            String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            ToastUtils.showToast(getApplicationContext(), errText + "");
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a client is created only when none exists,
        // so a repeated activation does not start a second client.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing mListener stops onLocationChanged from using fixes; the client is destroyed and
        // nulled so the next activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
}
