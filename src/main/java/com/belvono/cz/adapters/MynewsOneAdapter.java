/*
 * Shows one row per New message with its creation time, order number, message text and source, the
 * last two with fixed prefixes. refresh swaps the whole list and redraws every row.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.model.New;
import com.belvono.cz.R;

import java.util.List;

public class MynewsOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<New> mTitle;
    private LayoutInflater mLayoutInflater;

    public MynewsOneAdapter(Context context, List<New> title) {
        mContext = context;
        mTitle = title;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void refresh(List<New> list) {
        this.mTitle = list;
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout parameters but not attached, as RecyclerView
        // attaches rows itself.
        View view = mLayoutInflater.inflate(R.layout.item_news_one, viewGroup, false);
        NormalViewHolder viewHolder = new NormalViewHolder(view);
        return viewHolder;
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder viewholder = (NormalViewHolder) holder;
        // The list is read at call time, so after refresh the positions index into the new list.
        New news=mTitle.get(position);
        String time = news.getCreate_time();
        String[] t = time.split("-", time.length());
        // The full creation-time string is shown unchanged.
        viewholder.timeTv.setText(news.getCreate_time());
        viewholder.codeTv.setText("运单号：" + news.getOrderNo());
        viewholder.messageTv.setText(news.getMessage());
        viewholder.fromTv.setText("消息类型：" + news.getMsg_from());
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mTitle == null ? 0 : mTitle.size();
    }


    //自定义的ViewHolder
    public static class NormalViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Looked up once per inflated row and reused whenever the holder is rebound.
         */
        TextView timeTv;
        TextView codeTv;
        TextView messageTv;
        TextView fromTv;

        public NormalViewHolder(View view)
        {
            super(view);
            timeTv = view.findViewById(R.id.tv_time);
            codeTv = view.findViewById(R.id.tv_code);
            messageTv = view.findViewById(R.id.tv_message);
            fromTv = view.findViewById(R.id.tv_from);
        }
    }
}
