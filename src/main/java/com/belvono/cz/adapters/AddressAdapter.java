/*
 * List adapter showing map search results, one row each with the title above the snippet. refresh
 * copies the given items into the adapter's own list, so later changes to the caller's list do not
 * appear until the next refresh.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.belvono.cz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * POI search results: title and address. refresh(null) clears the list.
 */
public class AddressAdapter extends BaseAdapter {

    /**
     * Never null, so getCount works before the first refresh.
     */
    private List<PoiItem> mlist = new ArrayList<PoiItem>();

    private Context context;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public void refresh(List<PoiItem> list) {
        mlist.clear();
        if (list != null) {
            mlist.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        // Rows are recycled: a new row is inflated once, with its two text views cached in a
        // Holder tag, and reused rows read them back.
        if (view == null) {
            // Passing the parent with false applies the layout's own sizes without attaching the
            // row twice.
            view = LayoutInflater.from(context).inflate(R.layout.item_address, viewGroup, false);
            holder = new Holder();
            holder.titleTv = view.findViewById(R.id.tv_poi_title);
            holder.addressTv = view.findViewById(R.id.tv_poi_address);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        PoiItem poiItem = mlist.get(position);
        holder.titleTv.setText(poiItem.getTitle());
        // The snippet fills the address line.
        holder.addressTv.setText(poiItem.getSnippet());
        return view;
    }

    class Holder {
        TextView titleTv;
        TextView addressTv;
    }
}
