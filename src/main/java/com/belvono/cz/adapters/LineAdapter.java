/*
 * Shows Trip records as rows with client and receive addresses, plus delete, update and detail
 * actions whose clicks go to callbacks the host registers through three setters. The adapter keeps
 * a reference to a title-bar TextView and reads its label on every bind to decide whether each
 * row's action area is shown. refresh replaces the data and that view, then redraws all rows.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.model.Trip;
import com.belvono.cz.R;

import java.util.List;

public class LineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Backing list; refresh empties and refills this same list object rather than swapping the
     * reference, so the list passed to the constructor is changed in place.
     */
    private List<Trip> mTitle;
    private LayoutInflater mLayoutInflater;
    private onDeleteListener deleteListener;
    private onUdateListener udateListener;
    private onCheseeListener cheseeListener;
    /**
     * Title-bar view whose current label is read during each bind to pick the visibility of the
     * row actions.
     */
    private TextView rightBtn;

    public interface onDeleteListener {
        void onDelete(int size, String topicID);
    }

    public void setOnDeleteListener(onDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface onUdateListener {
        void onUdate(int size, String topicID);
    }

    public void setUdateListener(onUdateListener udateListener) {
        this.udateListener = udateListener;
    }

    public interface onCheseeListener {
        void onChesee(int size, String topicID);
    }

    public void setCheseeListener(onCheseeListener cheseeListener) {
        this.cheseeListener = cheseeListener;
    }

    public LineAdapter(Context context, List<Trip> title, TextView tBtn) {
        this.mContext = context;
        this.mTitle = title;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.rightBtn = tBtn;
    }

    /**
     * Clears the held list and copies in the new trips; a null or empty argument leaves the
     * adapter with zero rows.
     */
    public void refresh(List<Trip> title, TextView tBtn) {
        this.mTitle.clear();
        if (title != null && !title.isEmpty()) {
            this.mTitle.addAll(title);
        }
        rightBtn = tBtn;
        notifyDataSetChanged();
    }


    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_line, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NormalViewHolder viewholder = (NormalViewHolder) holder;
        final Trip line = mTitle.get(position);
        // The title button's label tells whether the list is in edit mode, which shows the item actions
        if (rightBtn.getText().equals("编辑")) {
            // A row bound while the label matches neither literal keeps the visibility left on its
            // recycled holder.
            viewholder.view.setVisibility(View.VISIBLE);
        } else if (rightBtn.getText().equals("管理")) {
            viewholder.view.setVisibility(View.INVISIBLE);
        }
        // The name field is hidden on every bind, so rows only show the two address fields.
        viewholder.nameTv.setVisibility(View.GONE);

        viewholder.clientAddressTv.setText(line.getClient_address_name());
        viewholder.receiveAddressTv.setText(line.getReceive_address_name());

        // Each handler closes over this bind's position and trip, and the position goes in as the
        // first int argument, so a tap on the third row reports 2.
        viewholder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteListener.onDelete(position, line.getTripID());
            }
        });
        viewholder.udateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                udateListener.onUdate(position, line.getTripID());
            }
        });
        viewholder.detailLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cheseeListener.onChesee(position, line.getTripID());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mTitle == null ? 0 : mTitle.size();
    }


    /**
     * Looks up each row's child views once per inflated layout, so binds only set text, visibility
     * and click handlers.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView clientAddressTv;
        TextView receiveAddressTv;
        TextView deleteTv;
        TextView udateTv;
        View view;
        View detailLine;


        public NormalViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
            deleteTv = itemView.findViewById(R.id.tv_delete);
            udateTv = itemView.findViewById(R.id.tv_udate);
            view = itemView.findViewById(R.id.view);
            detailLine = itemView.findViewById(R.id.tv_look);
            clientAddressTv = itemView.findViewById(R.id.tv_client_address);
            receiveAddressTv = itemView.findViewById(R.id.tv_receive_address);

        }
    }


}
