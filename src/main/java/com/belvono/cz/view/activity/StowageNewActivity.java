/*
 * Lets the user pick a transport route and enter a driver's mobile number before moving on to
 * StowageSelectActivity. This works either for a new record or for an existing one passed in as a
 * TransportNew extra. In edit mode, onCreate fetches the record's details and fills the route,
 * endpoint and mobile views. A route picked in RouteActiviy comes back through onActivityResult.
 * The next button validates the input, has the server check the driver number, then forwards the
 * accumulated StowageInfo. The screen closes itself when the stowage bus channel posts a matching
 * message.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.StowageInfo;
import com.belvono.common.model.TransportLine;
import com.belvono.common.model.TransportNew;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class StowageNewActivity extends BaseActivity {
    @BindView(R.id.tv_kaddress)
    TextView kaddressTv;
    @BindView(R.id.tv_zaddress)
    TextView zaddressTv;
    @BindView(R.id.tv_lx)
    TextView lxTv;
    @BindView(R.id.et_mobile)
    EditText mobile;

    @BindView(R.id.tv_title)
    TextView titleView;
    /**
     * The bus stream and its subscription; the subscription is kept so onDestroy can stop delivery
     * to a destroyed activity.
     */
    private Observable<String> nNotify2;
    private Subscription nNotify2Subscription;
    TransportNew transport;

    /**
     * Collects the data handed to the next screen: the route id from onActivityResult, the
     * server's details in edit mode, then the mobile, type and route name at submit.
     */
    private StowageInfo info = new StowageInfo();
    TransportLine line;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stowagenew);
        ButterKnife.bind(this);
        // A present TransportNew selects edit mode, which drives both the detail fetch and type 2
        // at submit; an absent one means a new record and type 1.
        transport = (TransportNew) getIntent().getSerializableExtra("TransportNew");
        if (transport != null) {
            titleView.setText("修改配载");
            transportationQueryDetial();
        } else {
            titleView.setText("新增配载");
        }

        // Close this screen when the stowage flow posts "stowageview"
        nNotify2 = RxBus.get().register("stowage", String.class);
        nNotify2Subscription = nNotify2.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals("stowageview")) {
                    finish();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops the bus from calling finish on this instance
        // after it is gone.
        if (nNotify2Subscription != null && !nNotify2Subscription.isUnsubscribed()) {
            nNotify2Subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_back, R.id.tv_lx, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_lx:
                Intent intent = new Intent(this, RouteActiviy.class);
                // The chosen route comes back through onActivityResult under this request code.
                startActivityForResult(intent, SETREGION_SERVICE_ROUTE);

                break;
            case R.id.btn_next:
                // The checks run in order and stop at the first failure: the route label still
                // showing that literal prompt, then an empty mobile, then a length other than 11.
                // For example, a 10-digit number gets the invalid-number toast and no request is
                // sent.
                if (lxTv.getText().equals("请选择")) {
                    ToastUtils.showToast(this, "请选择路线");
                } else if (TextUtils.isEmpty(mobile.getText())) {
                    ToastUtils.showToast(this, "请司机手机号码");
                } else if (mobile.getText().length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号码");
                } else {
                    transportationCheck();
                }

                break;
        }
    }

    public void transportationQueryDetial() {
        OkGo.get("http://api.example:9091/Api/TransportationQueryDetial02")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("out_id", transport.getOut_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            ResponseResult result = ResponseResult.build(s);
                            if (result.isSuccess()) {
                                // In edit mode, info is replaced wholesale by the server's copy,
                                // so a route id chosen before this response arrives is
                                // overwritten.
                                info = GsonUtil.parseJsonWithGson(result.getStringData(), StowageInfo.class);

                                lxTv.setText(info.getTransport_line_name());
                                kaddressTv.setText(info.getStart_Name());
                                zaddressTv.setText(info.getEnd_Name());
                                // out_id is copied from the passed record onto info so the next
                                // screen receives it along with the rest.
                                info.setOut_id(transport.getOut_id());
                                mobile.setText(info.getDriverMobile());


                            } else {
                                ToastUtils.showToast(StowageNewActivity.this, result.getMessage());

                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(StowageNewActivity.this, "网络出错");

                    }

                });
    }

    public void transportationCheck() {
        // Only the driver mobile is sent for checking. info is filled and the next screen started
        // only when the server reports success; otherwise the server's message is shown.
        OkGo.get("http://api.example:9091/Api/TransportationCheck01")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("driverMobile", mobile.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            ResponseResult result = ResponseResult.build(s);
                            if (result.isSuccess()) {

                                // The mobile is read from the field again here instead of being
                                // captured at click time, so edits made while the request was in
                                // flight are what get forwarded.
                                info.setDriverMobile(mobile.getText().toString().trim());

                                // Type 2 is set when a TransportNew extra arrived and type 1 when
                                // none did.
                                if (transport != null) {
                                    info.setType("2");
                                } else {
                                    info.setType("1");
                                }
                                info.setTransport_line_name(lxTv.getText().toString());
                                Intent intent = new Intent(StowageNewActivity.this, StowageSelectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("StowageInfo", info);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast(StowageNewActivity.this, result.getMessage());

                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(StowageNewActivity.this, "网络出错");

                    }

                });
    }

    public static final int SETREGION_SERVICE_ROUTE = 103;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SETREGION_SERVICE_ROUTE:
                // A null data intent leaves the current route and endpoints unchanged. Otherwise
                // the route id goes into info, and the label and endpoint views show the new
                // route.
                if (data != null) {
                    line = (TransportLine) data.getSerializableExtra("TransportLine");
                    lxTv.setText(line.getTransport_line_name());
                    info.setTransport_line_id(line.getTransport_line_id());
                    kaddressTv.setText(line.getStart_Name());
                    zaddressTv.setText(line.getEnd_Name());
                }
                break;
            default:
                break;

        }
    }
}
