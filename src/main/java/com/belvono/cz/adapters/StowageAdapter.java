/*
 * Shows a list of TransportNew records as rows with an out number, start and end names, a line
 * name, and an action label chosen by the record's state. Tapping the row opens StowageNewActivity
 * and passes the whole record as a Serializable extra under "TransportNew". Tapping the action
 * label sends the record's out id to the OnOkListener, with type 1 when the state is "0" and type
 * 2 when it is "1". State "2" hides the label. refresh swaps in a new list and redraws every row.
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
import com.belvono.cz.R;
import com.belvono.cz.view.activity.StowageNewActivity;

import java.util.List;

public class StowageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TransportNew> list;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives action-label taps. It must be set through setOnOkListener before a visible label
     * can be tapped, because the click handler calls it with no null check.
     */
    private OnOkListener onOkListener;

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }


    public StowageAdapter(Context context, List<TransportNew> list) {
        this.context = context;
        this.list = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference instead of copying it. A null list is accepted and gives
     * zero rows through getItemCount.
     */
    public void refresh(List<TransportNew> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_stowage, parent, false));
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final NormalViewHolder viewholder = (NormalViewHolder) holder;
        final TransportNew transport = list.get(position);
        viewholder.noTv.setText(transport.getOut_no());
        viewholder.kaddressTv.setText(transport.getStart_Name());
        viewholder.zaddressTv.setText(transport.getEnd_Name());
        viewholder.lxTv.setText(transport.getTransport_line_name());

        // getState() must not be null, because equals is called on it. The label text set here is
        // read again in the click handler, so the literals in both places must match.
        if(transport.getState().equals("0")){
            viewholder.controlTv.setVisibility(View.VISIBLE);
            viewholder.controlTv.setText("发车确认");
        }else if(transport.getState().equals("1")){
            viewholder.controlTv.setVisibility(View.VISIBLE);
            viewholder.controlTv.setText("到达确认");
        }else if(transport.getState().equals("2")){
            // INVISIBLE rather than GONE keeps the label's space, so rows in state "2" keep the
            // same layout as the other rows.
            viewholder.controlTv.setVisibility(View.INVISIBLE);

        }

        viewholder.order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StowageNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TransportNew",transport);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


        viewholder.controlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback type comes from the label's current text, not from the state. The
                // "0" label gives type 1 and the "1" label gives type 2.
                if(viewholder.controlTv.getText().equals("发车确认")){
                    onOkListener.onOk(1,transport.getOut_id());
                }else if(viewholder.controlTv.getText().equals("到达确认")){
                    onOkListener.onOk(2,transport.getOut_id());
                }
            }
        });


    }
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }




    /**
     * Looks up the item_stowage child views once per inflated row, so later binds reuse the
     * references.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView noTv;
        TextView kaddressTv;
        TextView lxTv;
        TextView controlTv;
        TextView zaddressTv;
        View order_detail;

        public NormalViewHolder(View itemView) {
            super(itemView);
            noTv = itemView.findViewById(R.id.tv_no);
            order_detail = itemView.findViewById(R.id.order_detail);
            controlTv = itemView.findViewById(R.id.tv_control);
            kaddressTv = itemView.findViewById(R.id.tv_kaddress);
            zaddressTv = itemView.findViewById(R.id.tv_zaddress);
            lxTv = itemView.findViewById(R.id.tv_lx);
        }
    }

    /**
     * type is 1 or 2 as chosen in the label click handler, and orderId is the record's out id.
     */
    public interface OnOkListener {
        void onOk(int type, String orderId);
    }

}
