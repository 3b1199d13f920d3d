/*
 * Shows TransportNew rows that the user can mark as selected and as direct, changing flags on the
 * records themselves. Each row shows the order number and the client and receive addresses, and a
 * spacer view appears only under the last row. Two toggles flip the string flags out_state and
 * is_direct between "0" and "1", and each swaps a preloaded icon to match. The choices therefore
 * live in the list's objects, not in the adapter. refresh sets the list and trg, and it must run
 * before any row binds, because binding calls equals on trg.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.model.StowageInfo;
import com.belvono.common.model.TransportNew;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;

import java.util.List;

public class StowageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TransportNew> list;
    private LayoutInflater mLayoutInflater;
    /**
     * Set only by refresh. When it is "0" the direct toggle is hidden in every row. Any other
     * value shows it.
     */
    private String trg;
    /**
     * Four icons are loaded once and shared by all rows. img marks out_state other than "0", img2
     * marks "0", img3 marks is_direct other than "0", and img4 marks "0".
     */
    Drawable img;
    Drawable  img2;
    Drawable  img3;
    Drawable  img4;

    public StowageSelectAdapter(Context context, List<TransportNew> list) {
        this.context = context;
        this.list = list;
        this.mLayoutInflater = LayoutInflater.from(context);

        img = context.getResources().getDrawable(R.drawable.icon_select);
        // setBounds is needed because setCompoundDrawables draws a drawable at its existing
        // bounds. Without it the icon would have empty bounds and not appear.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());

        img2 = context.getResources().getDrawable(R.drawable.icon_not_selected);
        img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());

        img3 = context.getResources().getDrawable(R.drawable.icon_tick);
        img3.setBounds(0, 0, img3.getMinimumWidth(), img3.getMinimumHeight());

        img4 = context.getResources().getDrawable(R.drawable.icon_untick);
        img4.setBounds(0, 0, img4.getMinimumWidth(), img4.getMinimumHeight());
    }

    /**
     * Replaces the list reference and the trg flag together, then redraws all rows so the direct
     * toggle's visibility follows the new trg.
     */
    public void refresh(List<TransportNew> list,StowageInfo orderInfo,String trg) {
        this.list = list;
        this.trg = trg;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_stowageselect, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final NormalViewHolder viewholder = (NormalViewHolder) holder;
        final TransportNew transport = list.get(position);

        if(trg.equals("0")){
            viewholder.zsTv.setVisibility(View.INVISIBLE);
        }else{
            viewholder.zsTv.setVisibility(View.VISIBLE);
        }
        viewholder.noTv.setText(transport.getOrderNo());
        viewholder.client_addressTv.setText(transport.getClient_address());
        viewholder.receive_addressTv.setText(transport.getReceive_address());
        // For example, with 5 rows only position 4 shows the spacer. The GONE branch is needed
        // because a recycled holder may come from a former last row.
        if(position == list.size()-1){
            viewholder.view.setVisibility(View.VISIBLE);
        }else{
            viewholder.view.setVisibility(View.GONE);
        }



        viewholder.order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.toOrderDetailActivity(context, transport.getOrderNo(), "0");
            }
        });

        // The icon is set from the record on every bind, because a recycled holder still shows the
        // previous row's icon.
        if(transport.getOut_state().equals("0")){//选择
            viewholder.drawableTv.setCompoundDrawables(img2, null, null, null);
        }else{
            viewholder.drawableTv.setCompoundDrawables(img, null, null, null);

        }
        viewholder.drawableTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips the record's flag and the icon together, so they stay in step without a
                // rebind. Going from "0" to "1" shows img, and going back shows img2.
                if(transport.getOut_state().equals("0")){
                    transport.setOut_state("1");
                    viewholder.drawableTv.setCompoundDrawables(img, null, null, null);

                }else{
                    transport.setOut_state("0");
                    viewholder.drawableTv.setCompoundDrawables(img2, null, null, null);
                }
            }
        });

        // Same pattern as out_state: is_direct "0" shows img4 and anything else shows img3.
        // getIs_direct() must not be null.
        if(transport.getIs_direct().equals("0")){//直送

            viewholder.zsTv.setCompoundDrawables(img4, null, null, null);
        }else{
            viewholder.zsTv.setCompoundDrawables(img3, null, null, null);

        }
        viewholder.zsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Updates the record captured at bind time. A later rebind of this position reads
                // the new value and shows the same icon.
                if(transport.getIs_direct().equals("0")){
                    transport.setIs_direct("1");
                    viewholder.zsTv.setCompoundDrawables(img3, null, null, null);

                }else{
                    transport.setIs_direct("0");
                    viewholder.zsTv.setCompoundDrawables(img4, null, null, null);
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView noTv;
        TextView client_addressTv;
        TextView receive_addressTv;
        TextView drawableTv;
        TextView zsTv;
        View view;
        View order_detail;

        public NormalViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.tv_content);
            noTv = itemView.findViewById(R.id.tv_no);
            drawableTv = itemView.findViewById(R.id.tv_drawable);
            client_addressTv = itemView.findViewById(R.id.tv_client_address);
            receive_addressTv = itemView.findViewById(R.id.tv_receive_address);
            order_detail = itemView.findViewById(R.id.order_detail);
            zsTv = itemView.findViewById(R.id.tv_zs);
        }
    }

}
