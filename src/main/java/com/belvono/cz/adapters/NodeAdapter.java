/*
 * Lists NodeInfo entries by enterprise name and reports a tapped row's position to the
 * OnOkListener the host sets. setOnOkListener has to be called before any row is tapped, because
 * the click handler calls the listener without a null check. refresh swaps the list and redraws
 * every row.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.model.NodeInfo;
import com.belvono.cz.R;

import java.util.List;

public class NodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NodeInfo> list;
    private LayoutInflater mLayoutInflater;
    private OnOkListener onOkListener;

    /**
     * The listener is read at click time, so it can be set after the adapter is attached as long
     * as that happens before the first tap.
     */
    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    public NodeAdapter(Context context, List<NodeInfo> list) {
        this.context = context;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void refresh(List<NodeInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_node, viewGroup, false);
        NormalViewHolder viewHolder = new NormalViewHolder(view);
        return viewHolder;
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NormalViewHolder viewholder = (NormalViewHolder) holder;
        final NodeInfo transport = list.get(position);
        viewholder.nameTv.setText(transport.getEnterpriseName());
        viewholder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; the host resolves it against its own
                // copy of the list.
                onOkListener.onOk(position);
            }
        });
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }


    //自定义的ViewHolder
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView nameTv;

        public NormalViewHolder(View view) {
            super(view);
            // Holds the lay_view child rather than the row root, so only taps inside that child
            // are reported.
            this.view = view.findViewById(R.id.lay_view);
            nameTv = view.findViewById(R.id.tv_name);
        }
    }


    /**
     * Callback receiving the tapped row's bind-time position.
     */
    public interface OnOkListener {
        void onOk(int pos);
    }
}
