/*
 * Form for creating a trip from origin, destination, car type, pickup time and a remark, submitted
 * to the server as one SaveTrip request. Addresses come back from LineAddresActivity through
 * onActivityResult, or the origin comes from the device location, and their coordinates are kept
 * in the lot/lat fields. The car list is fetched on start and fed to a popup along with the car
 * name and id TextViews. On submit, the fields are checked against their prompt texts and the two
 * points are packed into a JSON array; on success, result code SETREGION goes back to the caller
 * and the screen finishes. When started with a Line extra, the texts are prefilled and the submit
 * button is hidden.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.FinishListener;
import com.belvono.common.model.AddressInfo;
import com.belvono.common.model.CarType;
import com.belvono.common.model.Trip;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.ScreenUtil;
import com.belvono.common.util.ServiceInterfaceUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.view.customview.CarTypePopupwindows;
import com.belvono.cz.view.customview.LoadingDialog;
import com.belvono.cz.view.customview.TimePickerPopupwindows;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LineAddActivity extends BaseActivity {
    /**
     * Used both as the request code for LineAddresActivity and as the result code returned to
     * LineActivity after a trip is saved.
     */
    public static final int SETREGION=0x66;
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.et_remark)
    EditText remarkEt;
    @BindView(R.id.tv_location)
    TextView locationTv;
    @BindView(R.id.tv_location2)
    TextView locationTv2;
    @BindView(R.id.tv_car)
    TextView carTv;
    /**
     * Passed to the car popup together with carTv; its text is sent as requ_CarTypeID.
     */
    @BindView(R.id.tv_carid)
    TextView carIdTv;
    @BindView(R.id.tv_th_time)
    TextView timeTv;
    @BindView(R.id.btn_next)
    View placeNextTv;
    Trip line;
    LoadingDialog loadingDialog;
    /**
     * Filled by getVehicleType; while it is empty, the car button refetches instead of opening the
     * popup.
     */
    List<CarType> carList=new ArrayList<CarType>();
    /**
     * Origin coordinates as strings; they stay empty until a point is chosen or located, and are
     * sent empty otherwise.
     */
    String lot="";
    /**
     * Destination coordinates, set only from a LineAddresActivity result whose type is not "1".
     */
    String lot2="";
    String lat="";
    String lat2="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addline);
        ButterKnife.bind(this);
        titleView.setText("路程发布");
        line= (Trip) getIntent().getSerializableExtra("Line");
        // Edit mode prefills only the texts; coordinates and the car id stay empty.
        if(line!=null){
            placeNextTv.setVisibility(View.INVISIBLE);
            locationTv.setText(line.getClient_address_name());
            locationTv2.setText(line.getReceive_address_name());
            timeTv.setText(line.getTh_time());
            carTv.setText(line.getRequ_CarType());
            remarkEt.setText(line.getRemark());
        }
        // Fetched up front so the car popup usually has data by the time the user taps it.
        getVehicleType();
    }
    //获取车辆类型
    public void getVehicleType() {
        // Loads car types; on failure the list stays as it was and only a log line is written.
        GetRequest request = OkGo.get("http://api.example:9091/Api/GetVehicleType")
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    ResponseResult result=ResponseResult.build(s);
                    if(result.isSuccess()){
                        carList=GsonUtil.stringToArray(result.getStringData(),CarType[].class);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response,Exception e) {
                Log.d("lzb","//"+e.getMessage());
            }
        });
    }
    @OnClick({  R.id.btn_back, R.id.btn_next,R.id.iv_arrow,R.id.btn_location,
                R.id.btn_location2,R.id.btn_car,R.id.btn_time})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case  R.id.btn_next:
                // A required field that still shows its prompt text counts as unset; the first
                // such field is reported and submission stops.
                if(locationTv.getText().toString().equals("请选择始发地")){
                    ToastUtils.showToast(this, "请选择始发地");
                    break;
                }
                if(locationTv2.getText().toString().equals("请选择目的地")){
                    ToastUtils.showToast(this, "请选择目的地");
                    break;
                }
                if(carTv.getText().toString().equals("车型必选")){
                    ToastUtils.showToast(this, "车型必选");
                    break;
                }
                if(timeTv.getText().toString().equals("预约时间")){
                    ToastUtils.showToast(this, "预约时间");
                    break;
                }
                // Created once and reused across submissions; it is cancelled in both response
                // paths.
                if(loadingDialog==null){
                    loadingDialog=new LoadingDialog();
                }
                // Disables submit until the request answers, so repeated taps cannot send
                // duplicate trips.
                placeNextTv.setClickable(false);
                createCommonRoute();
                break;
            case R.id.btn_location:
                intent=new Intent(this,LineAddresActivity.class);
                // type "1" marks the origin; LineAddresActivity sends it back so onActivityResult
                // knows which field to fill.
                intent.putExtra("type","1");
                startActivityForResult(intent,SETREGION);
                break;
            case R.id.iv_arrow:
                // Fills the origin from the device location: the address text, plus longitude into
                // lot and latitude into lat.
                FinishListener<AMapLocation> listener = new FinishListener<AMapLocation>() {
                    @Override
                    public void finish(AMapLocation location) {
                        if (location != null) {
                            locationTv.setText(location.getAddress());
                            lot=""+location.getLongitude();
                            lat=""+location.getLatitude();
                        }
                    }

                    @Override
                    public void error(int ecode, String msg) {
                        // 12：缺少定位权限
                        if (ecode == 12) {
                            ToastUtils.showToast(LineAddActivity.this, "定位失败，请在授权管理授权定位权限");
                        }
                    }
                };
                ServiceInterfaceUtil.getLocation(this, listener);
                break;
            case R.id.btn_location2:
                intent=new Intent(this,LineAddresActivity.class);
                intent.putExtra("type","2");
                startActivityForResult(intent,SETREGION);
                break;
            case R.id.btn_car:
                // With no car types yet, this tap only starts a fetch; the user has to tap again
                // once it arrives.
                if(!carList.isEmpty()){
                    final CarTypePopupwindows carP = new CarTypePopupwindows(this);
                    carP.initContent(carList);
                    carP.showCar(this, carTv, ScreenUtil.getBottomStatusHeight(this),carIdTv,carList);
                    // Restores full window brightness when the popup closes.
                    carP.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            carP.backgroundAlpha(1f);
                        }
                    });
                }else{
                    getVehicleType();
                }
                break;
            case R.id.btn_time:
                TimePickerPopupwindows tP = new TimePickerPopupwindows(this);
                // timeTv is handed to the picker; its text is later parsed by getStringToDate in
                // yyyy-MM-dd HH:mm form.
                tP.showTime(timeTv, ScreenUtil.getBottomStatusHeight(this));
                tP.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tP.backgroundAlpha(1f);
                        String time=timeTv.getText().toString().trim();
                    }
                });
                break;
            case R.id.btn_back:
                this.finish();
                break;
        }
    }
    /**
     * Packs origin then destination, in that order, as two objects with lot, lat and address. It
     * posts them as the body parameter together with the user id, car type id, time in
     * milliseconds and remark.
     */
    private void createCommonRoute() {
        JSONArray jsonArray = new JSONArray();
        JSONObject obj1=new JSONObject();
        JSONObject obj2=new JSONObject();
        try {
            obj1.put("lot", lot);
            obj1.put("lat", lat);
            obj1.put("address", locationTv.getText().toString());
            jsonArray.put(obj1);
            obj2.put("lot", lot2);
            obj2.put("lat", lat2);
            obj2.put("address", locationTv2.getText().toString());
            jsonArray.put(obj2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jasonStr = jsonArray.toString();
        PostRequest request = OkGo.post("http://api.example:9091/Api/SaveTrip")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("requ_CarTypeID", carIdTv.getText().toString())      //车型
                .params("th_time", getStringToDate(timeTv.getText().toString().trim()))   //预约时间
                .params("remark", remarkEt.getText().toString())
                .params("body",jasonStr);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    ResponseResult result = ResponseResult.build(s);
                    // On success the caller gets SETREGION back and this screen closes; in both
                    // branches the server message is shown and submit is re-enabled.
                    if (result.isSuccess()) {
                        placeNextTv.setClickable(true);
                        Intent intent=new Intent();
                        setResult(SETREGION,intent);
                        LineAddActivity.this.finish();
                    } else {
                        placeNextTv.setClickable(true);
                    }
                    ToastUtils.showToast(LineAddActivity.this, result.getMessage());
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.d("lzb", "//" + response);
                // Shows the response object's text, "null" when the request got none, then
                // re-enables submit.
                ToastUtils.showToast(LineAddActivity.this, "" + response);
                loadingDialog.cancel();
                placeNextTv.setClickable(true);
            }
        });

    }
    //日期转数字
    public static long getStringToDate(String dateString)  {
        SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date=new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
       return date.getTime();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SETREGION:
                // data is null when the address screen returns without an intent, and then nothing
                // changes.
                if(data!=null) {
                    AddressInfo info = (AddressInfo) data.getSerializableExtra("AddressInfo");
                    // type echoes the value sent in the request: "1" fills the origin, and any
                    // other value fills the destination along with lot2 and lat2.
                    if(data.getStringExtra("type").equals("1")){
                        locationTv.setText(info.getAddress());
                        lot=info.getLot();
                        lat=info.getLat();
                    }else{
                        locationTv2.setText(info.getAddress());
                        lot2=info.getLot();
                        lat2=info.getLat();
                    }

                }
                break;
        }
    }
}
