/*
 * Renders an ordered list of LineRoute stops, one row per stop, showing the stop's address next to
 * a colored dot that marks where the stop sits in the route. The list given to the constructor is
 * held as is, and the adapter has no method to replace it.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.model.LineRoute;
import com.belvono.cz.R;

import java.util.List;

public class LineRouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<LineRoute> mTitle;
    private LayoutInflater mLayoutInflater;


    public LineRouteAdapter(Context context, List<LineRoute> title) {
        this.mContext = context;
        this.mTitle = title;
        this.mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_line_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NormalViewHolder viewholder = (NormalViewHolder) holder;
        final LineRoute lineRoute = mTitle.get(position);

        // A null or empty address leaves the text untouched, so a recycled row can still show an
        // earlier stop's address.
        if (!TextUtils.isEmpty(lineRoute.getAddress())) {
            viewholder.nameTv.setText(lineRoute.getAddress());
        }
        // Last stop gets a blue dot, first stop a red one, stops in between a gray one
        if (position == mTitle.size() - 1) {
            // The last-stop check runs before the first-stop one, so a one-stop list shows a blue
            // dot; with three stops, positions 0, 1 and 2 get red, gray and blue.
            viewholder.dTv.setBackgroundResource(R.drawable.bg_point_blue);
        } else if (position == 0) {
            viewholder.dTv.setBackgroundResource(R.drawable.bg_point_red);
        } else {
            viewholder.dTv.setBackgroundResource(R.drawable.bg_point_gray);
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mTitle == null ? 0 : mTitle.size();
    }


    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView dTv;


        public NormalViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_client_address);
            dTv = itemView.findViewById(R.id.tv_d);


        }
    }

}
