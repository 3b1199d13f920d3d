/*
 * Shows a fee breakdown from the OdDetail passed in the "detail" extra, one text view per fee,
 * with the currency unit 元 appended to each. onCreate binds the views, sets the title, reads the
 * extra and fills every field through intView. The back button finishes the activity.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.model.OdDetail;
import com.belvono.cz.R;

public class ChargeDetailActivity extends BaseActivity{


    @BindView(R.id.tv_title)
    TextView titleView;

    @BindView(R.id.tv_trans_amt_return)
    TextView trans_amt_returnTv;
    @BindView(R.id.tv_build_in_amt)
    TextView build_in_amtTv;
    @BindView(R.id.tv_transfer_in_amt)
    TextView transfer_in_amtTv;
    @BindView(R.id.tv_rtn_form_amt)
    TextView rtn_form_amtTv;
    @BindView(R.id.tv_load_amt)
    TextView load_amtTv;
    @BindView(R.id.tv_unload_amt)
    TextView unload_amtTv;
    @BindView(R.id.tv_up_floor_amt)
    TextView up_floor_amtTv;
    @BindView(R.id.tv_strange_amt)
    TextView strange_amtTv;
    @BindView(R.id.tv_plat_amt)
    TextView plat_amtTv;
    @BindView(R.id.tv_rebate_amt)
    TextView rebate_amtTv;
    @BindView(R.id.tv_more_receive_addr_amt)
    TextView more_receive_addr_amtTv;


    /**
     * The caller must supply it; intView reads it without a null check.
     */
    OdDetail detail;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_detail);
        ButterKnife.bind(this);
        titleView.setText("费用明细");
        detail=(OdDetail)getIntent().getSerializableExtra("detail");
        intView();
    }
    /**
     * Each value is concatenated straight into the text, so a fee of 15 shows as 15元, and the
     * number format is whatever the getter returns.
     */
    public void intView(){
        build_in_amtTv.setText(detail.getBuild_in_amt()+"元");
        rtn_form_amtTv.setText(detail.getRtn_form_amt()+"元");
        up_floor_amtTv.setText(detail.getUp_floor_amt()+"元");
        strange_amtTv.setText(detail.getStrange_amt()+"元");
        load_amtTv.setText(detail.getLoad_amt() + "元");
        unload_amtTv.setText(detail.getUnload_amt() + "元");
        plat_amtTv.setText(detail.getPlat_amt() + "元");
        trans_amt_returnTv.setText(detail.getTrans_amt_return() + "元");
        transfer_in_amtTv.setText(detail.getTransfer_in_amt() + "元");
        rebate_amtTv.setText(detail.getRebate_amt() + "元");
        more_receive_addr_amtTv.setText(detail.getMore_receive_addr_amt() + "元");
    }
    /**
     * Only the back button is wired here, and its id is the only case handled.
     */
    @OnClick({R.id.btn_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
