/*
 * Opens a new-negotiation screen for one waybill: it reads the waybill number from the starting
 * intent, asks GetOrderDetailPresenter for that order's details and copies them into text views.
 * The presenter reports back through an IBaseView whose callbacks show a progress dialog before
 * the request, fill the views on success, toast the error on failure and hide the dialog at the
 * end.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.OrderDetail;
import com.belvono.common.presenter.GetOrderDetailPresenter;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;

public class ConferAddActivity extends BaseActivity {

    @BindView(R.id.navi)
    NavigationBar navigationBar;
    @BindView(R.id.tv_order_no)
    TextView orderNoTv;
    @BindView(R.id.tv_qty)
    TextView qtyTv;
    @BindView(R.id.tv_weight)
    TextView weightTv;
    @BindView(R.id.tv_cube)
    TextView cubeTv;
    @BindView(R.id.tv_service)
    TextView serviceTv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confer_add);
        ButterKnife.bind(this);

        navigationBar.setTitle("新增协商");

        String orderNo = getIntent().getStringExtra("orderNo");
        // A null or empty number ends the screen before any request is made; the return stops
        // onCreate from building a presenter for a screen that is already finishing.
        if (TextUtils.isEmpty(orderNo)) {
            showToast("运单号为空");
            finish();
            return;
        }

        GetOrderDetailPresenter getOrderDetailPresenter = new GetOrderDetailPresenter(new IBaseView<OrderDetail>() {
            @Override
            public void onRequestBefore() {
                showProgressDialog("正在请求运单资料...");
            }

            @Override
            public void onRequestSuccess(OrderDetail orderDetail) {
                orderNoTv.setText(orderDetail.getOrderNo());
                qtyTv.setText(orderDetail.getQty());
                weightTv.setText(orderDetail.getWgt());
                cubeTv.setText(orderDetail.getCube());
                serviceTv.setText(orderDetail.getRemark());
            }

            @Override
            public void onRequestFail(String error) {
                showToast(error);
            }

            @Override
            public void onRequestFinish() {
                hideProgressDialog();
            }
        });
        getOrderDetailPresenter.getOrderDetail(orderNo);
    }
}
