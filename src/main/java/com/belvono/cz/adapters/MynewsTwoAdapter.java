/*
 * Inflates one item_news_two row for each string in the list, and binding writes no data into the
 * rows. Their content is whatever the layout itself holds.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvono.cz.R;

import java.util.List;

public class MynewsTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> mTitle;
    private LayoutInflater mLayoutInflater;

    public MynewsTwoAdapter(Context context, List<String> context_one) {
        mContext = context;
        mTitle = context_one;
        mLayoutInflater = LayoutInflater.from(context);
    }

    //创建新View，被LayoutManager所调用
    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_news_two, viewGroup, false);
        NormalViewHolder viewHolder = new NormalViewHolder(view);
        return viewHolder;
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is set on the holder, so rows keep the content they were inflated with.
        NormalViewHolder viewholder = (NormalViewHolder) holder;

    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // Only the size of the list matters; a null list counts as zero rows.
        return mTitle == null ? 0 : mTitle.size();
    }


    //自定义的ViewHolder
    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        public NormalViewHolder(View view) {
            super(view);

        }
    }
}
