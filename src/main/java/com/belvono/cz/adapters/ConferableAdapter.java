/*
 * Shows orders that a negotiation can still be opened for, one row per Conferable with its order
 * number, goods name, and incept and receive contacts. The button on each row starts a negotiation
 * for that row's order by calling ActivityManager.toConferAddActivity with the order number and
 * the value 1. The context and list are held from construction, and refresh swaps the list and
 * redraws every row.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belvono.common.model.Conferable;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.view.activity.ConferableQueryActivity;

import java.util.List;

public class ConferableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<Conferable> list;
    private int type;

    public ConferableAdapter(Context context, List<Conferable> list,int type) {
        this.context = context;
        this.list = list;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.type=type;
    }

    public void refresh(List<Conferable> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_conferable, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder viewholder = (NormalViewHolder) holder;
        // Marked final so the button listener captures this row's record.
        final Conferable conferable=list.get(position);
        viewholder.orderNoTv.setText(conferable.getOrderNo());
        viewholder.goodNameTv.setText(conferable.getGoods_name());
        viewholder.inceptNameTv.setText(conferable.getIncept_User());
        viewholder.inceptMobileTv.setText(conferable.getIncept_UserMobile());
        viewholder.receiveNameTv.setText(conferable.getReceive_name());
        viewholder.receiveMobileTv.setText(conferable.getReceive_mobile());

        viewholder.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a ConferableQueryActivity, because it is cast to one when
                // the button is pressed.
                ActivityManager.toConferAddActivity((ConferableQueryActivity) context,conferable.getOrderNo(),1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the seven child views once per inflated row.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView orderNoTv;
        TextView goodNameTv;
        TextView inceptNameTv;
        TextView inceptMobileTv;
        TextView receiveNameTv;
        TextView receiveMobileTv;
        Button   addBtn;

        public NormalViewHolder(View itemView) {
            super(itemView);
            orderNoTv = itemView.findViewById(R.id.tv_order_no);
            goodNameTv = itemView.findViewById(R.id.tv_goodname);
            inceptNameTv = itemView.findViewById(R.id.tv_incept_name);
            inceptMobileTv = itemView.findViewById(R.id.tv_incept_mobile);
            receiveNameTv = itemView.findViewById(R.id.tv_receive_name);
            receiveMobileTv = itemView.findViewById(R.id.tv_receive_mobile);
            addBtn = itemView.findViewById(R.id.btn_confer_add);
        }
    }

}
