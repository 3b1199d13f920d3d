/*
 * Lists orders for driver assignment. Each row shows the order number and two editable phone
 * fields, one for the "th" driver and one for the "sh" driver. Tapping the order number opens its
 * detail screen. Tapping either button reads the typed number and, if it is not empty, sends it
 * with the user id and the row's order_id through a new AssignUpdatePresenter, whose callback only
 * shows a toast. Nothing typed is written back into the AssignDriver items.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.AssignDriver;
import com.belvono.common.presenter.AssignUpdatePresenter;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;

import java.util.List;

public class AssignDriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AssignDriver> list;
    private LayoutInflater mLayoutInflater;

    public AssignDriverAdapter(Context context, List<AssignDriver> list) {
        this.context = context;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference rather than refilling it; a null list shows zero rows.
     */
    public void refresh(List<AssignDriver> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_assign_driver, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listeners below can read this holder's EditText text at
        // click time.
        final NormalViewHolder viewholder = (NormalViewHolder) holder;

        // Listeners are attached again on every bind, so each one captures the item now in this
        // recycled holder rather than a previous one.
        final  AssignDriver assignDriver=list.get(position);
        viewholder.orderNoTv.setText(assignDriver.getOrderNo());
        viewholder.orderNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.toOrderDetailActivity(context,assignDriver.getOrderNo(),"0");
            }
        });
        // Each bind resets both fields to the item's stored numbers, so an edit that was not sent
        // is replaced when the row is rebound.
        viewholder.thMobileEt.setText(assignDriver.getDriverMobile_th());
        viewholder.shMobileEt.setText(assignDriver.getDriverMobile_sh());
        viewholder.thDoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is clicked, so the number the user typed is
                // sent, not the value that was bound.
                String thMobile=viewholder.thMobileEt.getText().toString();
                if (!TextUtils.isEmpty(thMobile)){
                    // A new presenter is built for each click. Success shows a fixed toast,
                    // failure shows the code string it receives, and no other state changes.
                    AssignUpdatePresenter presenter=new AssignUpdatePresenter(new IBaseView<String>() {
                        @Override
                        public void onRequestBefore() {

                        }

                        @Override
                        public void onRequestSuccess(String data) {
                            ToastUtils.showToast(context, "指派成功");
                        }

                        @Override
                        public void onRequestFail(String code) {
                            ToastUtils.showToast(context,code );
                        }

                        @Override
                        public void onRequestFinish() {

                        }
                    });
                    // "th" selects which of the two numbers is updated; the other button makes the
                    // same call with "sh".
                    presenter.assignDriverUpdate(UserUtil.getUserId(),"th",assignDriver.getOrder_id(),thMobile);

                }else {
                    // Empty input shows this toast and sends nothing.
                    ToastUtils.showToast(context, "提货司机联系电话不能为空");
                }
            }
        });
        viewholder.shDoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the "th" button, applied to the "sh" field.
                String shMobile=viewholder.shMobileEt.getText().toString();
                if (!TextUtils.isEmpty(shMobile)){
                    AssignUpdatePresenter presenter=new AssignUpdatePresenter(new IBaseView<String>() {
                        @Override
                        public void onRequestBefore() {

                        }

                        @Override
                        public void onRequestSuccess(String data) {
                            ToastUtils.showToast(context, "指派成功");
                        }

                        @Override
                        public void onRequestFail(String code) {
                            ToastUtils.showToast(context,code );
                        }

                        @Override
                        public void onRequestFinish() {

                        }
                    });
                    presenter.assignDriverUpdate(UserUtil.getUserId(),"sh",assignDriver.getOrder_id(),shMobile);
                }else {
                    ToastUtils.showToast(context, "送货司机联系电话不能为空");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list (possible after refresh) counts as zero rows.
        return list == null ? 0 : list.size();

    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView orderNoTv;
        EditText thMobileEt, shMobileEt;
        Button thDoBtn, shDoBtn;

        public NormalViewHolder(View itemView) {
            super(itemView);
            orderNoTv = itemView.findViewById(R.id.tv_order_no);
            thMobileEt = itemView.findViewById(R.id.et_th_mobile);
            shMobileEt = itemView.findViewById(R.id.et_sh_mobile);
            thDoBtn = itemView.findViewById(R.id.btn_th_do);
            shDoBtn = itemView.findViewById(R.id.btn_sh_do);

        }
    }
}
