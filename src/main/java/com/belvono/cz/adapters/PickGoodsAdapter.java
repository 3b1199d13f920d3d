/*
 * Binds a list of THSYModel records to RecyclerView rows inflated from item_thsy, one row per
 * record. The list is held by reference, and refresh replaces it and redraws every row. Each bind
 * fills the text fields and shows each of the three phone fields only when it has text. It also
 * wires the clicks: the order number opens order detail with the flag "0", and a phone field
 * starts a call through ActivityManager only when its number is exactly 11 characters long.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.model.THSYModel;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;

import java.util.List;

public class PickGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing rows, held by reference; a null list is allowed and makes getItemCount report zero
     * rows.
     */
    private List<THSYModel> list;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public PickGoodsAdapter(Context context, List<THSYModel> list) {
        mContext = context;
        this.list = list;

        // Built once from the constructor's context and reused for every row created in
        // onCreateViewHolder.
        mLayoutInflater = LayoutInflater.from(context);
    }

//设置时运货单

    public void refresh(List<THSYModel> list) {
        // Swaps the list reference and asks the RecyclerView to rebind all rows, since no per-item
        // change is tracked.
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    public PickGoodsAdapter.NormalViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // adds the view itself.
        return new PickGoodsAdapter.NormalViewHolder(mLayoutInflater.inflate(R.layout.item_thsy, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns NormalViewHolder.
        PickGoodsAdapter.NormalViewHolder viewholder = (PickGoodsAdapter.NormalViewHolder) viewHolder;
        // Final so the click listeners below capture this bind's record; each rebind of a recycled
        // row installs fresh listeners for its new record.
        final THSYModel thsy = list.get(i);
        viewholder.orderNoTv.setText(thsy.getOrderNo());
        viewholder.orderNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order number and the literal "0"; RobOrderAdapter passes "1" in the
                // same argument when opening the same screen.
                ActivityManager.toOrderDetailActivity(mContext, thsy.getOrderNo(),"0");
            }
        });
        viewholder.receiveNameTv.setText(thsy.getReceive_name());
        viewholder.clientNameTv.setText(thsy.getClient_name());
        viewholder.inceptNameTv.setText(thsy.getIncept_UserName());
        // The status value is appended by string concatenation, so a null value would show as the
        // text "null".
        viewholder.stTv.setText("收银状态："+thsy.getAc_confrim());
        // Visibility is set in both branches because rows are recycled; without the GONE branch, a
        // row reused from a record with a number would keep showing the old one.
        if(!TextUtils.isEmpty(thsy.getReceive_mobile())){
            viewholder.receiveMobileTv.setVisibility(View.VISIBLE);
            viewholder.receiveMobileTv.setText(thsy.getReceive_mobile());
        }else{
            viewholder.receiveMobileTv.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(thsy.getIncept_UserMobile())){
            viewholder.inceptMobileTv.setVisibility(View.VISIBLE);
            viewholder.inceptMobileTv.setText(thsy.getIncept_UserMobile());
        }else{
            viewholder.inceptMobileTv.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(thsy.getClient_mobile())){
            viewholder.clientMobileTv.setVisibility(View.VISIBLE);
            viewholder.clientMobileTv.setText(thsy.getClient_mobile());
        }else{
            viewholder.clientMobileTv.setVisibility(View.GONE);
        }
        // The listener is installed even when the field is hidden; the length check decides the
        // call, so an 11-character value dials while an empty, 10- or 12-character value does
        // nothing.
        viewholder.receiveMobileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(thsy.getReceive_mobile())&& thsy.getReceive_mobile().length()==11)
                    ActivityManager.call(mContext, thsy.getReceive_mobile());
            }
        });
        viewholder.inceptMobileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(thsy.getIncept_UserMobile())&& thsy.getIncept_UserMobile().length()==11)
                    ActivityManager.call(mContext, thsy.getIncept_UserMobile());
            }
        });
        viewholder.clientMobileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(thsy.getClient_mobile())&& thsy.getClient_mobile().length()==11)
                    ActivityManager.call(mContext, thsy.getClient_mobile());
            }
        });
        // Freight total and collected-on-delivery amount are shown as the getters return them,
        // each after its label.
        viewholder.totalAmtTv.setText("运费合计：" +thsy.getTotal_amt());
        viewholder.agentAmtTv.setText("代收货款：" +thsy.getAgent_amt());
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so the adapter can be created before data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the view tree on
     * every scroll.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView orderNoTv;
        TextView receiveNameTv;
        TextView clientNameTv;
        TextView inceptNameTv;
        TextView receiveMobileTv;
        TextView clientMobileTv;
        TextView inceptMobileTv;
        TextView totalAmtTv;
        TextView agentAmtTv;
        TextView stTv;
        public NormalViewHolder(View itemView) {
            super(itemView);
            orderNoTv = itemView.findViewById(R.id.tv_order_no);
            receiveNameTv = itemView.findViewById(R.id.tv_receive_name);
            inceptNameTv = itemView.findViewById(R.id.tv_incept_name);
            clientNameTv = itemView.findViewById(R.id.tv_client_name);
            receiveMobileTv = itemView.findViewById(R.id.tv_receive_mobile);
            inceptMobileTv = itemView.findViewById(R.id.tv_incept_mobile);
            totalAmtTv = itemView.findViewById(R.id.tv_total_amt);
            agentAmtTv = itemView.findViewById(R.id.tv_agent_amt);
            stTv = itemView.findViewById(R.id.tv_st);
            clientMobileTv = itemView.findViewById(R.id.tv_client_mobile);
        }
    }
}
