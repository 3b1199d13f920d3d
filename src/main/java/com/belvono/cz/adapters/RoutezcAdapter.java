/*
 * Shows the names of TransportLine entries in item_node rows and reports taps to the owner. A tap
 * on a row's lay_view calls the registered OnOkListener with that row's index, and the owner
 * resolves the index against its own data. The listener must be set before any row is tapped.
 * refresh swaps the list and redraws all rows.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.model.TransportLine;
import com.belvono.cz.R;

import java.util.List;

public class RoutezcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TransportLine> list;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives row taps; it is read at click time, so it can be set after the adapter is attached.
     */
    private OnOkListener onOkListener;

    public void setOnOkListener(OnOkListener onOkListener){
        this.onOkListener=onOkListener;
    }

    public interface OnOkListener{
        /**
         * Receives the adapter index of the tapped row.
         */
        void onOk(int pos);
    }

    public RoutezcAdapter(Context context, List<TransportLine> list){
        this.context = context;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void refresh(List<TransportLine> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_node, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final NormalViewHolder viewholder = (NormalViewHolder) viewHolder;
        final TransportLine transport = list.get(position);
        viewholder.nameTv.setText(transport.getTransport_line_name());
        viewholder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the index captured when this row was bound.
                onOkListener.onOk(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        View view;

        public NormalViewHolder(View itemView) {
            super(itemView);
            view=itemView.findViewById(R.id.lay_view);
            nameTv = itemView.findViewById(R.id.tv_name);
        }
    }
}
