/*
 * Backs a grid of ScoreType cells that each toggle between a selected look and a normal look when
 * tapped. Selection lives on the ScoreType objects themselves through getIsChsse()/setIsChsse().
 * The value "1" means selected, and anything else, including null, means normal. Callers can
 * therefore read the choices back from the same list they passed to refresh.
 */
package com.belvono.cz.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvono.common.model.ScoreType;
import com.belvono.cz.R;
import com.belvono.cz.view.activity.BaseActivity;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    private List<ScoreType> mlist;

    private BaseActivity activity;

    public GridAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void refresh(List<ScoreType> list){
        // A null or empty list keeps the current items, so passing an empty result never clears
        // the grid. The grid redraws either way.
        if(list!=null&&list.size()!=0){
            mlist=list;
        }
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
        // Unlike getCount, this assumes refresh has already supplied a list.
        return mlist.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        // A new cell is inflated only when there is no recycled view. The Holder stored in the
        // view's tag spares the lookup on reuse.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_layout_grid, null);
            holder = new Holder();
            holder.view = (TextView) view.findViewById(R.id.tv_item);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final  ScoreType scoreType=mlist.get(position);

        // Drawing follows the model on every bind, so recycled cells show their own record's
        // state.
        if(scoreType.getIsChsse()!=null&&scoreType.getIsChsse().equals("1")){
            holder.view.setBackgroundResource(R.drawable.bg_griditem_selected);
            holder.view.setTextColor(Color.parseColor("#f89950"));
        }else{
            holder.view.setBackgroundResource(R.drawable.bg_griditem_normal);
            holder.view.setTextColor(Color.parseColor("#aaaaaa"));
        }

        holder.view.setText(scoreType.getScore_type_name());

        // Captured for the listener so the tap restyles the cell it was bound to.
        final Holder clickHolder=holder;
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips the flag on the model and restyles the cell directly without
                // notifyDataSetChanged. For example, "0" or null becomes "1" with the orange text,
                // and "1" becomes "0" with the grey text.
                if(scoreType.getIsChsse()!=null&&scoreType.getIsChsse().equals("1")){
                    scoreType.setIsChsse("0");
                    clickHolder.view.setBackgroundResource(R.drawable.bg_griditem_normal);
                    clickHolder.view.setTextColor(Color.parseColor("#aaaaaa"));
                }else{
                    scoreType.setIsChsse("1");
                    clickHolder.view.setBackgroundResource(R.drawable.bg_griditem_selected);
                    clickHolder.view.setTextColor(Color.parseColor("#f89950"));
                }
            }
        });

        return view;
    }

    class Holder {
        TextView view;
    }
}
