/*
 * Lets the user pick a goods name and a vehicle type as filters and hands the choices back to the
 * calling screen. Each list starts with a local "不限" placeholder at index 0, and the entries
 * loaded from the server are appended after it. Goods names arrive through a raw HttpImpl
 * callback, and vehicle types arrive through GetVehicleTypePrensenter. A tag click stores the item
 * at that position and shows its name. The right navigation button returns the chosen items with
 * result code 3.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.GoodsName;
import com.belvono.common.model.VehicleType;
import com.belvono.common.presenter.GetVehicleTypePrensenter;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.view.bars.INaviBarBtnClickListener;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;
import com.lzy.okgo.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RobOrderConditionActivity extends BaseActivity {

    @BindView(R.id.tv_goods_name)
    TextView goodsNameTv;
    @BindView(R.id.tv_car_type)
    TextView carTypeTv;
    @BindView(R.id.flowlayout_goods_name)
    TagFlowLayout goodsNameFl;
    @BindView(R.id.flowlayout_car_type)
    TagFlowLayout carTypeFl;
    @BindView(R.id.navi)
    NavigationBar navigationBar;


    /**
     * The tag adapters are built on these same lists, so a tag's position is a direct index into
     * them, with the placeholder always at 0.
     */
    private List<GoodsName> goodsNameList = new ArrayList<>();
    private List<VehicleType> vehicleTypeList = new ArrayList<>();

    /**
     * Null until the user taps a tag, and then it holds the last item tapped.
     */
    private GoodsName cGoodsName;
    private VehicleType cVehicleType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rob_order_condition);
        ButterKnife.bind(this);
        navigationBar.setNaviBarBtnClickListener(new INaviBarBtnClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
                Intent data = new Intent();
                // The placeholder is given only a name here. An item whose ID is empty or null is
                // left out of the result, so the caller gets no extra for it.
                if (cGoodsName != null) {
                    if (!TextUtils.isEmpty(cGoodsName.getFGoodsID())) {
                        data.putExtra("GoodsName", cGoodsName);
                    }
                }
                if (cVehicleType != null) {
                    if (!TextUtils.isEmpty(cVehicleType.getFCarTypeID())) {
                        data.putExtra("VehicleType", cVehicleType);
                    }
                }

                // Result code 3 is returned even when neither extra is present; the caller tells
                // "no filter" apart by whether the extras are missing.
                setResult(3, data);
                finish();

            }
        });
        // The placeholder is added before the request is sent, so it stays at position 0 ahead of
        // all server entries.
        GoodsName gunlimited = new GoodsName();
        gunlimited.setFGoodsName("不限");
        goodsNameList.add(gunlimited);
        getGoodsName();
        goodsNameFl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes goodsNameList directly, which works because the adapter was
                // built on this same list.
                cGoodsName = goodsNameList.get(position);
                goodsNameTv.setText(cGoodsName.getFGoodsName());
                return true;
            }
        });

        VehicleType vunlimited = new VehicleType();
        vunlimited.setFCarTypeName("不限");
        vehicleTypeList.add(vunlimited);
        getVehicleType();
        carTypeFl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                cVehicleType = vehicleTypeList.get(position);
                carTypeTv.setText(cVehicleType.getFCarTypeName());
                return true;
            }
        });
    }


    private void getGoodsName() {
        HttpImpl.getGoodsType(this, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResponseResult result = ResponseResult.build(s);
                // No adapter is set until a successful response arrives, so until then no tags are
                // shown, not even the placeholder.
                if (result.isSuccess()) {
                    List<GoodsName> list = GsonUtil.stringToArray(result.getStringData(), GoodsName[].class);
                    // Appended after the placeholder, so a server item at list index n appears as
                    // tag n.
                    goodsNameList.addAll(list);
                    goodsNameFl.setAdapter(new TagAdapter<GoodsName>(goodsNameList) {
                        @Override
                        public View getView(FlowLayout parent, int position, GoodsName goodsName) {
                            TextView tv = (TextView) LayoutInflater.from(RobOrderConditionActivity.this).inflate(R.layout.item_flowlayout_select, goodsNameFl, false);
                            tv.setText(goodsName.getFGoodsName());
                            return tv;
                        }
                    });
                }
            }
        });
    }

    private void getVehicleType() {
        GetVehicleTypePrensenter prensenter = new GetVehicleTypePrensenter(new IBaseView<List<VehicleType>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onRequestSuccess(List<VehicleType> vehicleTypes) {
                // A null or empty list leaves the flow layout without an adapter, so no vehicle
                // tags, placeholder included, are shown.
                if (vehicleTypes != null) {
                    if (vehicleTypes.size() > 0) {

                        vehicleTypeList.addAll(vehicleTypes);
                        carTypeFl.setAdapter(new TagAdapter<VehicleType>(vehicleTypeList) {
                            @Override
                            public View getView(FlowLayout flowLayout, int i, VehicleType vehicleType) {
                                TextView tv = (TextView) LayoutInflater.from(RobOrderConditionActivity.this).inflate(R.layout.item_flowlayout_select, carTypeFl, false);
                                tv.setText(vehicleType.getFCarTypeName());
                                return tv;
                            }
                        });
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                // On failure only a toast appears, and the list keeps just the placeholder, which
                // is never displayed.
                showToast("获取车辆类型失败");
            }

            @Override
            public void onRequestFinish() {

            }
        });
        // The request starts only after the callback view is wired up, so every result reaches
        // onRequestSuccess or onRequestFail.
        prensenter.getVehicleTypes();
    }


}
