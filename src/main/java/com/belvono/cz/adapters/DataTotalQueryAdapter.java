/*
 * Lists Datatotal records read-only, filling each row with the order number, client address and
 * receive address, with no click handling. The list given to the constructor or to refresh is held
 * by reference and read again on every bind.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.model.Datatotal;
import com.belvono.cz.R;

import java.util.List;

public class DataTotalQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Datatotal> mTitle;

    public DataTotalQueryAdapter(Context context, List<Datatotal> title) {
        mContext = context;
        mTitle = title;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference and redraws all rows. The caller's later changes to the same list
     * show up only once the adapter is notified.
     */
    public void refresh(List<Datatotal> list) {
        mTitle = list;
        notifyDataSetChanged();
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_totalquery, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder viewholder = (NormalViewHolder) holder;
        // Reads the record at the adapter position, so the list must not shrink without a refresh.
        Datatotal middletBean = mTitle.get(position);
        viewholder.noTv.setText(middletBean.getOrderNo());
        viewholder.client_addressTv.setText(middletBean.getClient_address());
        viewholder.receive_addressTv.setText(middletBean.getReceive_address());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before data is loaded.
        return mTitle == null ? 0 : mTitle.size();
    }


    /**
     * Caches the row's views, looked up once per inflated row.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        TextView noTv;
        TextView client_addressTv;
        TextView receive_addressTv;
        View order_detail;

        public NormalViewHolder(View itemView) {
            super(itemView);
            noTv = itemView.findViewById(R.id.tv_no);
            client_addressTv = itemView.findViewById(R.id.tv_client_address);
            receive_addressTv = itemView.findViewById(R.id.tv_receive_address);

            order_detail = itemView.findViewById(R.id.order_detail);
        }
    }

}
