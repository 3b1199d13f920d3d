/*
 * Grid adapter that shows each item of any list as a tag, all in the highlighted style. It keeps
 * no selection state, so every cell looks the same whatever the data.
 */
package com.belvono.cz.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvono.cz.R;
import com.belvono.cz.view.activity.BaseActivity;

import java.util.List;

/**
 * Display-only score tags, in the style of GridAdapter.
 */
public class ScoreGridAdapter extends BaseAdapter {

    /**
     * Holds the caller's list itself, not a copy, so outside changes show after the next notify;
     * null counts as empty.
     */
    private List<?> mlist;

    private BaseActivity activity;

    public ScoreGridAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void refresh(List<?> list){
        mlist = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Throws when no list has been set, even though getCount reports 0 in that case.
        return mlist.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView tv;
        if (view == null) {
            // Inflated with a null parent, so the layout root's size params are dropped and the
            // grid sizes the cell itself.
            view = LayoutInflater.from(activity).inflate(R.layout.item_layout_grid, null);
        }
        // Looked up on every call, with no holder, since only one view is needed per cell.
        tv = view.findViewById(R.id.tv_item);
        tv.setBackgroundResource(R.drawable.bg_griditem_selected);
        tv.setTextColor(Color.parseColor("#f89950"));
        tv.setText(getText(mlist.get(position)));
        return view;
    }

    /**
     * Defaults to the item's toString; a subclass can override it to show one field, such as a tag
     * name.
     */
    protected String getText(Object item) {
        return String.valueOf(item);
    }
}
