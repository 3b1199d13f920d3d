/*
 * Lists the stops of a route. Each row shows an address, a contact name and a phone number, with a
 * label and a dot colour set by the row's place in the list. Address taps go to a listener
 * supplied by the caller, which can read the row position from the view's tag. Phone taps place a
 * call through ActivityManager.call.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.model.Body;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;

import java.util.List;

public class Bourn2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Body> mTitle;
    private LayoutInflater mLayoutInflater;
    /**
     * Click handler shared by every address view, supplied through the constructor.
     */
    View.OnClickListener choss;

    public Bourn2Adapter(Context context, List<Body> title, View.OnClickListener listener) {
        mContext = context;
        mTitle = title;
        mLayoutInflater = LayoutInflater.from(context);
        choss = listener;
    }

    public void refresh(List<Body> title) {
        // Refills the caller's list in place, so passing this adapter's own list empties it.
        mTitle.clear();
        if(title != null && !title.isEmpty()) {
            mTitle.addAll(title);
        }
        notifyDataSetChanged();
    }


    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_bourn2,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NormalViewHolder viewholder = (NormalViewHolder) holder;
        // A null address is shown as empty text, so a recycled row does not keep an old address.
        if (mTitle.get(position).getReceive_address() != null) {
            viewholder.bournTv.setText(mTitle.get(position).getReceive_address());
        } else {
            viewholder.bournTv.setText("");
        }
        viewholder.mobileTv.setText(mTitle.get(position).getReceive_mobile());
        viewholder.mobileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only numbers of exactly 11 characters start a call; any other length does
                // nothing.
                if (mTitle.get(position).getReceive_mobile().length() == 11) {
                    ActivityManager.call(mContext, mTitle.get(position).getReceive_mobile());
                }
            }
        });
        // The last position is tested before 0, so in a one-item list the only row shows as the
        // blue destination with the receiver label. With three items, rows 0, 1 and 2 become red
        // pickup with the sender label, gray destination, and blue destination.
        if (position == mTitle.size() - 1) {
            viewholder.theTv.setText("目的地");
            viewholder.view.setBackgroundResource(R.drawable.bg_point_blue);
            viewholder.nameTv.setText("收货人  " + mTitle.get(position).getReceive_name());
        } else if (position == 0) {
            viewholder.theTv.setText("提货地");
            viewholder.view.setBackgroundResource(R.drawable.bg_point_red);
            viewholder.nameTv.setText("发货人  " + mTitle.get(position).getReceive_name());
        } else {
            viewholder.theTv.setText("目的地");
            viewholder.view.setBackgroundResource(R.drawable.bg_point_gray);
            viewholder.nameTv.setText("收货人  " + mTitle.get(position).getReceive_name());
        }

        // The tag holds the position so the shared choss listener can tell which row was tapped.
        viewholder.bournTv.setTag(position);
        viewholder.bournTv.setOnClickListener(choss);
    }

    @Override
    public int getItemCount() {
        return mTitle == null ? 0 : mTitle.size();
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView theTv, bournTv, mobileTv, nameTv;
        View view;

        public NormalViewHolder(View itemView) {
            super(itemView);
            theTv = itemView.findViewById(R.id.tv_the);
            bournTv = itemView.findViewById(R.id.tv_bourn);
            mobileTv = itemView.findViewById(R.id.tv_mobile);
            nameTv = itemView.findViewById(R.id.tv_name);
            view = itemView.findViewById(R.id.view);
        }
    }
}
