/*
 * Shows TransportNew orders for one stage, fixed by the type given at construction and matched
 * against TransportType UNPick, INTRANSIT or FINISH. Each row shows the order number and
 * addresses, plus up to three action labels whose text, visibility and click meaning depend on the
 * stage. Some actions go to a caller-set listener with the row position and order id. Others start
 * an activity directly: CostofSubsidiesActivity and ComplainDetailActivity get the whole record
 * under "TransportNew", and ComplainActivity gets only "orderId". Tapping the row opens order
 * detail through ActivityManager with the order number.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.model.TransportNew;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.model.TransportType;
import com.belvono.cz.view.activity.ComplainActivity;
import com.belvono.cz.view.activity.ComplainDetailActivity;
import com.belvono.cz.view.activity.CostofSubsidiesActivity;

import java.util.List;

public class TransportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TransportNew> list;
    private LayoutInflater mLayoutInflater;
    private onShsingListener onShsingListener;
    private OnCancelRobListener onCancelRobListener;
    private OnOkListener onOkListener;
    /**
     * Fixed for the adapter's life. It is compared with TransportType.getType() both when binding
     * and when the control label is tapped.
     */
    private int type;

    public void setOnCancelRobListener(OnCancelRobListener onCancelRobListener) {
        this.onCancelRobListener = onCancelRobListener;
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    public void setOnShsingListener(onShsingListener onShsingListener) {
        this.onShsingListener = onShsingListener;
    }


    public TransportAdapter(Context context, List<TransportNew> list, int type) {
        this.context = context;
        this.list = list;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.type = type;
    }

    public void refresh(List<TransportNew> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_transport, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final NormalViewHolder viewholder = (NormalViewHolder) holder;
        final TransportNew transport = list.get(position);
        viewholder.noTv.setText(transport.getOrderNo());
        viewholder.client_addressTv.setText(transport.getClient_address());
        viewholder.receive_addressTv.setText(transport.getReceive_address());

        // In the UNPick stage all three labels show. complainTv goes to onOkListener, controlTv
        // goes to onCancelRobListener, and lookTv opens the subsidies screen.
        if (type == TransportType.UNPick.getType()) {
            viewholder.complainTv.setText("提货");
            viewholder.controlTv.setText("撤销抢单");

            viewholder.controlTv.setVisibility(View.VISIBLE);
            viewholder.complainTv.setVisibility(View.VISIBLE);

            viewholder.lookTv.setText("费用减免");
            viewholder.lookTv.setVisibility(View.VISIBLE);


        } else if (type == TransportType.INTRANSIT.getType()) {
            // In the INTRANSIT stage controlTv is GONE, so it takes no space and cannot be tapped.
            // complainTv and lookTv keep the same click paths as in UNPick.
            viewholder.lookTv.setText("费用减免");
            viewholder.lookTv.setVisibility(View.VISIBLE);
            viewholder.complainTv.setText("签收");
            viewholder.complainTv.setVisibility(View.VISIBLE);
            viewholder.controlTv.setVisibility(View.GONE);

        } else if (type == TransportType.FINISH.getType()) {
            // In the FINISH stage only controlTv is visible. INVISIBLE keeps the other labels'
            // space so the row layout matches the other stages.
            viewholder.complainTv.setVisibility(View.INVISIBLE);
            viewholder.controlTv.setVisibility(View.VISIBLE);
            viewholder.lookTv.setVisibility(View.INVISIBLE);

            // For example, scoreType 0 shows the "查看" label and a tap opens ComplainDetailActivity
            // with the record. Any other value shows "评分" and opens ComplainActivity with only the
            // order id.
            if(transport.getScoreType()==0){
                viewholder.controlTv.setText("查看");
            }else{
                viewholder.controlTv.setText("评分");
            }


        }

        viewholder.controlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the stage test from binding. In INTRANSIT neither branch runs, which
                // matches the label being hidden there.
                if (type == TransportType.UNPick.getType()) {
                    // Thanks to the null check, cancel taps do nothing until
                    // setOnCancelRobListener has been called.
                    if (onCancelRobListener != null) {
                        onCancelRobListener.onCancelRob(position, transport.getOrder_id());
                    }
                } else if (type == TransportType.FINISH.getType()) {
                    if(transport.getScoreType()==0){
                        Intent intent= new Intent(context, ComplainDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TransportNew",transport);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }else{
                        Intent intent= new Intent(context, ComplainActivity.class);
                        intent.putExtra("orderId",transport.getOrder_id());
                        context.startActivity(intent);

                    }

                }
            }
        });



        viewholder.order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.toOrderDetailActivity(context, transport.getOrderNo(), "0");
            }
        });
        viewholder.complainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, not one read again at
                // tap time. onOkListener must be set before a visible complain label is tapped,
                // because there is no null check here.
                onOkListener.onOk(position,transport.getOrder_id());
            }
        });
        // Attached in every stage. In FINISH the label is INVISIBLE and gets no taps, so only
        // UNPick and INTRANSIT reach this path.
        viewholder.lookTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent= new Intent(context, CostofSubsidiesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TransportNew",transport);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView noTv;
        TextView client_addressTv;
        TextView receive_addressTv;
        TextView complainTv;
        TextView controlTv;
        TextView lookTv;
        View order_detail;

        public NormalViewHolder(View itemView) {
            super(itemView);
            noTv = itemView.findViewById(R.id.tv_no);
            client_addressTv = itemView.findViewById(R.id.tv_client_address);
            receive_addressTv = itemView.findViewById(R.id.tv_receive_address);
            order_detail = itemView.findViewById(R.id.order_detail);
            complainTv = itemView.findViewById(R.id.tv_complain);
            controlTv = itemView.findViewById(R.id.tv_control);
            lookTv = itemView.findViewById(R.id.tv_look);
        }
    }

    /**
     * Receives the row position and order id when the UNPick control label is tapped.
     */
    public interface OnCancelRobListener {
        void onCancelRob(int position, String orderId);

    }

    /**
     * Unlike StowageAdapter's listener of the same name, this one receives the row position rather
     * than an action type, along with the order id.
     */
    public interface OnOkListener {
        void onOk(int position, String orderId);
    }
    public interface onShsingListener {
        void onShsing(int position, String orderId);
    }

}
