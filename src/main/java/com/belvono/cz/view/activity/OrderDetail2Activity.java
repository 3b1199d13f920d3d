/*
 * Shows one order's details. onCreate reads an order number and a style flag from the Intent and
 * fetches the order over HTTP; intView then fills the text views and collects the stops'
 * coordinates, which setfromandtoMarker turns into map markers. Style "1" uses the rob-order
 * endpoint, shows the map and uses BournAdapter; any other style uses the newer endpoint, hides
 * the map, uses Bourn2Adapter and shows the print button. The map may finish loading before or
 * after the order arrives, so the mapLoaded flag lets whichever happens second fit the camera to
 * the route. Tapping a stop reverse-geocodes it and opens navigation, and tapping print fetches
 * print data once, then opens the Bluetooth search screen.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.Body;
import com.belvono.common.model.OdDetail;
import com.belvono.common.model.PrintDetail;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.IsOpenMap;
import com.belvono.common.util.ToastUtils;
import com.belvono.cz.R;
import com.belvono.cz.adapters.Bourn2Adapter;
import com.belvono.cz.adapters.BournAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements the map-load, camera and geocode listener interfaces so the activity itself receives
 * those callbacks; the camera callbacks and the forward-geocode callback have empty bodies.
 */
public class OrderDetail2Activity extends BaseActivity implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.tv_no)
    TextView noTv;
    @BindView(R.id.tv_total)
    TextView totalTv;
    @BindView(R.id.tv_to)
    TextView toTv;
    @BindView(R.id.tv_kilometre)
    TextView kilometreTv;
    @BindView(R.id.tv_agent)
    TextView agentTv;
    @BindView(R.id.tv_payway)
    TextView payWayTv;
    @BindView(R.id.tv_goodname)
    TextView goodNameTv;
    @BindView(R.id.tv_service_total)
    TextView serviceTotalTv;
    @BindView(R.id.tv_remark)
    TextView remarkTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_state)
    TextView stateTv;
    @BindView(R.id.tv_look)
    TextView lookTv;
    @BindView(R.id.tv_order_car_type)
    TextView orderTypeTv;
    /**
     * Read from the Intent in onCreate and sent as a parameter by both the order request and the
     * print request.
     */
    String orderNo;
    @BindView(R.id.tv_titl)
    TextView titlTv;
    @BindView(R.id.tv_print)
    TextView printTv;
    @BindView(R.id.map)
    MapView mapView;
    private AMap aMap;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Stays null until the order request succeeds, and the fee-detail tap does nothing while it is
     * null.
     */
    OdDetail detail;
    /**
     * Holds receive coordinates in body order, but only for stops whose latitude is non-empty; the
     * first entry gets the start marker and the last gets the end marker.
     */
    List<LatLonPoint> list = new ArrayList<>();
    /**
     * Compared against "1" to choose the endpoint, map visibility, adapter and print button
     * visibility.
     */
    String style;
    private GeocodeSearch geocoderSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // The MapView must receive the saved state here before its map is used; the lifecycle
        // overrides below forward onResume, onPause, onSaveInstanceState and onDestroy to it in
        // the same way.
        mapView.onCreate(savedInstanceState);
        titleView.setText("订单明细");
        orderNo = getIntent().getStringExtra("orderNo");
        style = getIntent().getStringExtra("style");
        if (style.equals("1")) {
            titlTv.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.VISIBLE);
        } else {
            titlTv.setVisibility(View.GONE);
            mapView.setVisibility(View.GONE);
        }
        // The request is asynchronous and its callback runs after onCreate returns, so init()
        // below has already set aMap by the time intView places markers.
        getOrderDetail();

        init();

    }

    private void init() {
        // The AMap instance is fetched once and reused; listeners are registered on it so
        // onMapLoaded reaches this activity.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);// 缩放按钮不显示
        aMap.setOnCameraChangeListener(this);
    }


    public void getOrderDetail() {
        String url;
        if (style.equals("1")) {
            url = "/GetRobOrderDetial";
        } else {
            url = "/GetOrderDetailNew";
        }
        // The request is tagged with this activity and sends app_type "1", the style and the order
        // number as query parameters.
        OkGo.get("http://www.api.example:9091/Api" + url).tag(this).params("app_type", "1").params("style", style).params("orderNo", orderNo).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // An empty body is ignored silently, a failed result shows the server message, and
                // a successful result that parses to null leaves the screen unfilled.
                if (!TextUtils.isEmpty(s)) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        detail = GsonUtil.parseJsonWithGson(result.getStringData(), OdDetail.class);
                        if (detail != null) {
                            intView();
                        }
                    } else {
                        ToastUtils.showToast(OrderDetail2Activity.this, result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(OrderDetail2Activity.this, "" + e.getMessage());
            }
        });
    }

    /**
     * One handler serves the three views that ButterKnife wires up in the binding class.
     */
    @OnClick({R.id.btn_back, R.id.tv_look, R.id.tv_print})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look:
                if (detail != null) {
                    Intent intent = new Intent(OrderDetail2Activity.this, ChargeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detail", detail);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_print:
                // Print data is fetched only on the first tap; later taps reuse the cached
                // printDetail and open the search screen directly.
                if (printDetail != null) {
                    startSearchBLEActivity();
                } else {
                    getDetail();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }

    }

    private void intView() {

        // Stops without a latitude are skipped; when a latitude is present, the longitude is
        // parsed as well, and parseDouble throws NumberFormatException on non-numeric text.
        for (int i = 0; i < detail.getBody().size(); i++) {
            if (!TextUtils.isEmpty(detail.getBody().get(i).getReceive_latitude())) {
                double x = Double.parseDouble(detail.getBody().get(i).getReceive_latitude());
                double y = Double.parseDouble(detail.getBody().get(i).getReceive_longitude());
                list.add(new LatLonPoint(x, y));
            }
        }
        noTv.setText(detail.getOrderNo());
        kilometreTv.setText(detail.getKilometre() + "km");
        toTv.setText("运费");
        totalTv.setText(detail.getDriver_profits() + "元");
        // The order car type code picks a badge drawable; a code outside "0" to "4" leaves the
        // default background, yet the badge is still made visible.
        if (detail.getOrder_car_type().equals("1")) {
            orderTypeTv.setBackgroundResource(R.drawable.zhengc);
        } else if (detail.getOrder_car_type().equals("0")) {
            orderTypeTv.setBackgroundResource(R.drawable.pinc);
        } else if (detail.getOrder_car_type().equals("2")) {
            orderTypeTv.setBackgroundResource(R.drawable.fanc);
        } else if (detail.getOrder_car_type().equals("3")) {
            orderTypeTv.setBackgroundResource(R.drawable.zx);
        } else if (detail.getOrder_car_type().equals("4")) {
            orderTypeTv.setBackgroundResource(R.drawable.profile_icon_transport);
        }
        orderTypeTv.setVisibility(View.VISIBLE);
        agentTv.setText(detail.getAgent_amt() + "元");
        payWayTv.setText(detail.getPayment_type());
        goodNameTv.setText(detail.getSpecifications());
        serviceTotalTv.setText(detail.getAdditional_remark());
        remarkTv.setText(detail.getRemark());
        timeTv.setText(detail.getTh_time());
        stateTv.setText(detail.getState());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row's tag must hold its Integer position, because the cast unboxes it to index the
        // body list; rows without a latitude do nothing when tapped.
        View.OnClickListener choss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (!TextUtils.isEmpty(detail.getBody().get(position).getReceive_latitude())) {
                    Double x = Double.valueOf(detail.getBody().get(position).getReceive_latitude());
                    Double y = Double.valueOf(detail.getBody().get(position).getReceive_longitude());
                    searchPosi(new LatLonPoint(x, y), detail.getBody().get(position).getReceive_address());
                }
            }
        };
        if (style.equals("1")) {
            recycler.setAdapter(new BournAdapter(this, detail.getBody(), choss));
            printTv.setVisibility(View.GONE);
        } else {
            recycler.setAdapter(new Bourn2Adapter(this, detail.getBody(), choss));
            printTv.setVisibility(View.VISIBLE);
        }
        // Markers are placed only after list has been filled from the body.
        setfromandtoMarker();
    }

    /**
     * Start and end coordinates that onMapLoaded uses to build the camera bounds; mapLoaded
     * records that the map has finished loading.
     */
    LatLng latLngs = null;
    LatLng latLngo = null;
    boolean mapLoaded = false;

    private void setfromandtoMarker() {

        // The first point gets the start icon, the last the end icon, and all others the middle
        // icon. With three points, the icons are start, middle and end; with two, only start and
        // end.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    aMap.addMarker(new MarkerOptions()
                            .position(convertToLatLng(list.get(i)))
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.start)));
                    latLngs = new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude());
                } else if (i == list.size() - 1) {
                    aMap.addMarker(new MarkerOptions()
                            .position(convertToLatLng(list.get(i)))
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.over)));
                    latLngo = new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude());
                } else {
                    aMap.addMarker(new MarkerOptions()
                            .position(convertToLatLng(list.get(i)))
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.middle)));
                }

            }
        }
        // If the map loaded before the order arrived, the camera fit is rerun now that the start
        // and end points are known.
        if (mapLoaded) {
            onMapLoaded();
        }
    }

    @Override
    public void onMapLoaded() {
        mapLoaded = true;
        // Nothing is fitted until a start point exists; the bounds span the start and end points
        // with 110 pixels of padding.
        if (!(latLngs == null)) {
            LatLngBounds bounds = new LatLngBounds.Builder().include(latLngs).include(latLngo).build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 110));
        }
    }

    /**
     * 把LatLonPoint对象转化为LatLng对象
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

    }

    /**
     * Holds the stop name for the pending reverse geocode; a second tap before the result arrives
     * overwrites it.
     */
    String addressName;

    /**
     * 逆地理编码该点，结果返回后打开地图导航
     */
    public void searchPosi(LatLonPoint latLonPoint, String name) {
        addressName = name;
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        // Searches within a 200-metre radius, using the map's own coordinate type; the result
        // arrives later in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 异步查询
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 1000 proceeds, and other codes are dropped silently. Navigation targets
        // the street-number point returned by the search rather than the tapped coordinates, and
        // is labelled with the stored addressName.
        if (rCode == 1000) {
            RegeocodeAddress ra = result.getRegeocodeAddress();
            IsOpenMap.isOpen(this, ra.getStreetNumber().getLatLonPoint().getLatitude(), ra.getStreetNumber().getLatLonPoint().getLongitude(), addressName);
        }
    }

    /*************************
     * 蓝牙打印
     ******************************************************************/

    PrintDetail printDetail;
    //静态变量 参数
    public static int nPrintWidth = 576;
    /**
     * These print settings are public static fields, so their values are shared by every instance
     * in the process and survive this activity being recreated.
     */
    public static boolean bCutter = false;
    public static boolean bDrawer = false;
    public static boolean bBeeper = true;
    public static int nPrintCount = 1;
    public static int nCompressMethod = 0;
    public static boolean bAutoPrint = false;
    public static int nPrintContent = 1;
    public static boolean bCheckReturn = false;


    /**
     * Fetches print data for the order, caches it in printDetail, and opens the search screen only
     * when parsing yields a non-null object.
     */
    public void getDetail() {
        OkGo.get("http://www.api.example:9091/Api/GetOrderPrint").tag(this)
                .params("orderNo", orderNo).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                if (!TextUtils.isEmpty(s)) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        printDetail = GsonUtil.parseJsonWithGson(result.getStringData(), PrintDetail.class);
                        if (printDetail != null) {
                            startSearchBLEActivity();
                        }
                    } else {
                        ToastUtils.showToast(OrderDetail2Activity.this, result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(OrderDetail2Activity.this, "" + e.getMessage());
            }
        });
    }

    /**
     * Passes printDetail as a Serializable extra under the key "PrintDetail"; the print click path
     * calls this only when printDetail is non-null.
     */
    public void startSearchBLEActivity() {
        Intent intent = new Intent(OrderDetail2Activity.this, SearchBLEActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PrintDetail", printDetail);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
