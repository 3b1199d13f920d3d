/*
 * Shows the details of one freight order. onCreate reads an order number from the launching intent
 * and, when it is non-empty, getOrderDetail fetches the order over HTTP with OkGo and copies each
 * field of the response's data object into an OrderDetail. refreshView then fills the bound text
 * views and loads the two avatar images. The orderDetail field is the state shared with onClick,
 * which opens a map or places a call when an address or phone line is tapped. The request is
 * tagged with the activity so that onDestroy can cancel it.
 */
package com.belvono.cz.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.model.OrderDetail;
import com.belvono.common.util.IsOpenMap;
import com.belvono.common.util.ToastUtils;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderNewDetailActivity extends BaseActivity  {

    @BindView(R.id.iv_avatar)
    ImageView avatarIv;// 收货人头像
    @BindView(R.id.iv_avatar1)
    ImageView avatarIv1;// 发货人头像

    @BindView(R.id.btn_topbar_right)
    ImageButton topbarBtn;

    // 运单号
    @BindView(R.id.tv_code)
    TextView codeTv;

    // 提货时间
    @BindView(R.id.tv_time)
    TextView timeTv;
    // 货物名称
    @BindView(R.id.tv_goodname)
    TextView goodnameTv;
    // 件数
    @BindView(R.id.tv_num)
    TextView numTv;
    // 重量
    @BindView(R.id.tv_wgt)
    TextView wgtTv;
    // 体积
    @BindView(R.id.tv_cube)
    TextView cubeTv;
    // 备注
    @BindView(R.id.tv_remark)
    TextView remarkTv;
    // 付款方式
    @BindView(R.id.tv_payway)
    TextView payWayTv;
    // 代付款
    @BindView(R.id.tv_agent)
    TextView agentTv;
    // 总计
    @BindView(R.id.tv_total)
    TextView totalTv;

    // 收货人 开始
    // 收货人城市
    @BindView(R.id.tv_receive_cityname)
    TextView receiveCityNameTv;
    // 收货人名字
    @BindView(R.id.tv_receive_name)
    TextView receiveNameTv;
    // 收货人地址
    @BindView(R.id.tv_receive_address)
    TextView receiveAddressTv;
    // 收货人电话
    @BindView(R.id.tv_receive_mobile)
    TextView receiveMobileTv;
    // 收货人 结束

    // 发货人 开始
    // 发货人名字
    @BindView(R.id.tv_client_name)
    TextView clientNameTv;
    // 发货人地址
    @BindView(R.id.tv_client_address)
    TextView clientAddressTv;
    // 发货人电话
    @BindView(R.id.tv_client_mobile)
    TextView clientMobileTv;
    // 发货人 结束


    @BindView(R.id.tv_printtitl)
    TextView printTitlTv;
    @BindView(R.id.tv_printoder)
    TextView printOderTv;
    // 其它费用
    @BindView(R.id.tv_others_amt)
    TextView othersAmtTv;
    /**
     * Filled in refreshView from getPlat_amt with the 元 suffix, like the other amount views.
     */
    @BindView(R.id.tv_plat_amt)
    TextView platAmtTv;

    /**
     * Null until a successful response has been parsed, and set back to null when parsing fails;
     * onClick returns early while it is null, and refreshView expects it to be set.
     */
    private OrderDetail orderDetail;


    /**
     * Shared Universal Image Loader singleton, assigned in onCreate before any request starts, so
     * it is already set when refreshView runs.
     */
    private  ImageLoader imageLoader;
    /**
     * Avatar display settings. A null or empty URI and a failed load both show default_user, and
     * the view is cleared before each load. Bitmaps are decoded as RGB_565 (two bytes per pixel,
     * no alpha) and cached in memory and on disk. RoundedBitmapDisplayer rounds the corners with a
     * 300-pixel radius.
     */
    private  DisplayImageOptions options=new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_user)
            .showImageOnFail(R.drawable.default_user).resetViewBeforeLoading(true)
            .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(300))
            .cacheInMemory(true).build();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up every
        // annotated id in it and throws if one is absent.
        setContentView(R.layout.activity_orderdetail);
        ButterKnife.bind(this);

        imageLoader=ImageLoader.getInstance();;


        // The order number comes from the intent extra orderNo; when it is empty no request is
        // made and every view keeps its layout default.
        String orderNo=getIntent().getStringExtra("orderNo");
        if(!orderNo.isEmpty()) {
            getOrderDetail(orderNo);
        }

    }

//  获取订单详情
    public void getOrderDetail(String orderNo) {
     // Sends a GET with orderNo as a query parameter; the callback runs later, so this method
     // returns before any data arrives.
     String url= "http://api.freight.example:9091/J56Api/GetOrderDetail";// 获得地址
        // Tagging with this activity lets onDestroy's cancelTag(this) drop the request.
        OkGo.get(url)
                .tag(this)
                .params("orderNo", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // An empty body is ignored without a toast, and orderDetail keeps whatever
                        // value it had.
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject myjObject = null;
                            try {
                                JSONObject sJob = new JSONObject(s);
                                // getString throws JSONException when message or status is
                                // missing, which sends control to the catch below.
                                String message=sJob.getString("message");


                                String status=sJob.getString("status");

                                // Only status "1" counts as success. Any other value, for example
                                // "0" with message "x", shows that message ("x") as a toast and
                                // leaves orderDetail untouched.
                                if(status.equals("1")) {
                                    Log.d("lzb", message);

                                    myjObject = sJob.getJSONObject("data");
                                    // orderDetail is assigned before the setters run. Each key is
                                    // read with getString, so one missing key aborts the parse
                                    // midway, and the catch then clears the half-filled object.
                                    orderDetail = new OrderDetail();
                                    orderDetail.setState(myjObject.getString("state"));
                                    orderDetail.setAgent_amt(myjObject.getString("agent_amt"));
                                    orderDetail.setCenter_tel(myjObject.getString("center_tel"));
                                    orderDetail.setClient_address(myjObject.getString("client_address"));
                                    orderDetail.setClient_CityName(myjObject.getString("client_CityName"));
                                    orderDetail.setClient_mobile(myjObject.getString("client_mobile"));
                                    orderDetail.setClient_name(myjObject.getString("client_name"));
                                    orderDetail.setCube(myjObject.getString("cube"));
                                    orderDetail.setEnterpriseName(myjObject.getString("enterpriseName"));
                                    orderDetail.setGoods_name(myjObject.getString("goods_name"));
                                    orderDetail.setIncept_User(myjObject.getString("incept_User"));
                                    orderDetail.setIncept_UserMobile(myjObject.getString("incept_UserMobile"));
                                    orderDetail.setOrderNo(myjObject.getString("orderNo"));
                                    orderDetail.setPayment_type(myjObject.getString("payment_type"));
                                    orderDetail.setPrint_Date(myjObject.getString("print_Date"));
                                    orderDetail.setPrint_label_title(myjObject.getString("print_label_title"));
                                    orderDetail.setQty(myjObject.getString("qty"));
                                    orderDetail.setReal_th_time(myjObject.getString("real_th_time"));
                                    orderDetail.setReceive_CityName(myjObject.getString("receive_CityName"));
                                    orderDetail.setReceive_address(myjObject.getString("receive_address"));
                                    orderDetail.setReceive_mobile(myjObject.getString("receive_mobile"));
                                    orderDetail.setReceive_name(myjObject.getString("receive_name"));
                                    orderDetail.setRemark(myjObject.getString("remark"));
                                    orderDetail.setService_tel(myjObject.getString("service_tel"));
                                    orderDetail.setTh_time(myjObject.getString("th_time"));
                                    orderDetail.setTitle(myjObject.getString("title"));
                                    orderDetail.setTotal_amt(myjObject.getString("total_amt"));
                                    orderDetail.setWgt(myjObject.getString("wgt"));
                                    orderDetail.setDriverUserID_sh(myjObject.getString("driverUserID_sh"));
                                    orderDetail.setDriverUserID_th(myjObject.getString("driverUserID_th"));
                                    orderDetail.setClient_UserID(myjObject.getString("client_UserID"));
                                    orderDetail.setIncept_UserID(myjObject.getString("incept_UserID"));
                                    orderDetail.setReceive_id(myjObject.getString("receive_id"));
                                    orderDetail.setClient_id(myjObject.getString("client_id"));
                                    orderDetail.setPlat_amt(myjObject.getString("plat_amt"));
                                    orderDetail.setTotal_others_amt(myjObject.getString("total_others_amt"));
                                    orderDetail.setReceive_head_img(myjObject.getString("receive_head_img"));
                                    orderDetail.setClient_head_img(myjObject.getString("client_head_img"));
                                    orderDetail.setDriverSh_head_img(myjObject.getString("driverSh_head_img"));
                                    orderDetail.setDriverTh_head_img(myjObject.getString("driverTh_head_img"));
                                    orderDetail.setClient_latitude(myjObject.getString("client_latitude"));
                                    orderDetail.setClient_longitude(myjObject.getString("client_longitude"));
                                    orderDetail.setReceive_latitude(myjObject.getString("receive_latitude"));
                                    orderDetail.setReceive_longitude(myjObject.getString("receive_longitude"));


                                    // Views are refreshed only after every field has been copied.
                                    refreshView();
                                }else {

                                    ToastUtils.showToast(OrderNewDetailActivity.this,message );
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                                // Clearing orderDetail stops onClick from acting on a partly
                                // filled order.
                                orderDetail = null;
                                ToastUtils.showToast(OrderNewDetailActivity.this, "订单数据解析失败");
                            }


                        }


                    }
                });
    }

    /**
     * 显示 订单信息
     */
    public void refreshView(){
        // Called only from the success branch, where orderDetail has just been filled.
        codeTv.setText(orderDetail.getOrderNo());
        timeTv.setText(orderDetail.getTh_time());
        goodnameTv.setText(orderDetail.getGoods_name());
        numTv.setText(orderDetail.getQty());
        wgtTv.setText(orderDetail.getWgt());
        cubeTv.setText(orderDetail.getCube());
        // Amounts are shown as the raw server string plus 元, with no number formatting, so "12.5"
        // displays as 12.5元.
        othersAmtTv.setText(orderDetail.getTotal_others_amt()+"元");
        platAmtTv.setText(orderDetail.getPlat_amt()+"元");
        // A null or empty remark shows 无 rather than a blank line.
        if(orderDetail.getRemark()!=null && !orderDetail.getRemark().equals("")) {
            remarkTv.setText(orderDetail.getRemark() );
        }else {
            remarkTv.setText("无" );
        }
        payWayTv.setText(orderDetail.getPayment_type() );
        agentTv.setText(orderDetail.getAgent_amt()+"元" );
        totalTv.setText(orderDetail.getTotal_amt()+"元" );
        receiveCityNameTv.setText(orderDetail.getReceive_CityName() );
        receiveNameTv.setText(orderDetail.getReceive_name() );
        receiveAddressTv.setText(orderDetail.getReceive_address() );
        receiveMobileTv.setText(orderDetail.getReceive_mobile() );

        clientNameTv.setText(orderDetail.getClient_name() );
        clientAddressTv.setText(orderDetail.getClient_address() );
        clientMobileTv.setText(orderDetail.getClient_mobile() );

        // Avatars load asynchronously; with the options above, an empty or failing URL shows
        // default_user.
        imageLoader.displayImage(orderDetail.getReceive_head_img(), avatarIv, options);
           imageLoader.displayImage(orderDetail.getClient_head_img(), avatarIv1, options);
    }




    /**
     * Handles taps on the two address lines and the two phone lines. The listeners are attached by
     * OrderNewDetailActivity_ViewBinding through a debouncing listener.
     */
    @OnClick({R.id.tv_receive_address, R.id.tv_client_address, R.id.tv_receive_mobile, R.id.tv_client_mobile})
    public void onClick(View view) {
        // 订单详情尚未加载
        if (orderDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_receive_address:
                // Only the latitude string is checked for emptiness. Then both coordinates are
                // parsed with Double.valueOf and passed to IsOpenMap.isOpen together with the
                // address text.
                if(!TextUtils.isEmpty(orderDetail.getReceive_latitude())){
                    Double lat=Double.valueOf(orderDetail.getReceive_latitude());
                    Double lng=Double.valueOf( orderDetail.getReceive_longitude());
                    IsOpenMap.isOpen(this, lat, lng, orderDetail.getReceive_address());

                }
                break;
            case R.id.tv_receive_mobile:
                // A call is placed only when the number is exactly 11 characters long, for example
                // "12345678901"; "12345" is ignored. The characters themselves are not checked.
                if(orderDetail.getReceive_mobile().length()==11){
                    ActivityManager.call(this, orderDetail.getReceive_mobile());
                }
                break;
            case R.id.tv_client_address:
                // Same rule as the receiver address, using the client's coordinates and address.
                if(!TextUtils.isEmpty(orderDetail.getClient_latitude())){
                    Double lat=Double.valueOf(orderDetail.getClient_latitude());
                    Double lng=Double.valueOf( orderDetail.getClient_longitude());
                    IsOpenMap.isOpen(this, lat, lng, orderDetail.getClient_address());

                }
                break;
            case R.id.tv_client_mobile:
                if(orderDetail.getClient_mobile().length()==11){
                    ActivityManager.call(this, orderDetail.getClient_mobile());
                }
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, so its callback does not run
        // refreshView after destruction.
        OkGo.getInstance().cancelTag(this);

    }



}
