/*
 * Lists Bill records as rows with source number, remark, type description, signed amount and
 * creation time; tapping a row opens the bill detail screen through ActivityManager with that
 * bill. The pay type drives both the type text, looked up through BillType, and the sign put
 * before the amount.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.model.Bill;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.model.BillType;

import java.util.List;

public class MyBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Bill> bills;
    private LayoutInflater mLayoutInflater;


    public MyBillAdapter(Context context, List<Bill> bills) {
        this.mContext = context;
        this.bills = bills;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void refresh(List<Bill> bills) {
        // Swaps in the caller's list reference instead of copying it; if that reference is null,
        // getItemCount reports zero.
        this.bills = bills;
        notifyDataSetChanged();
    }


    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_bills, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NormalViewHolder viewholder = (NormalViewHolder) holder;
        final Bill item = bills.get(position);

        // The source number follows a fixed label prefix and spacing.
        viewholder.codeTv.setText("运单号   " + item.getSource_no());
        viewholder.remarkTv.setText(item.getRemark());
        viewholder.typeTv.setText(BillType.getDescript(item.getPay_type()));
        // Income and recharge are shown with a plus, expense with a minus, so an expense of 50
        // reads -50; a pay type matching none of the three leaves the amount text as the recycled
        // row last had it.
        if (item.getPay_type() == BillType.INCOME.getType()) {
            viewholder.amountTv.setText("+" + item.getAmount());
        } else if (item.getPay_type() == BillType.EXPENSE.getType()) {
            viewholder.amountTv.setText("-" + item.getAmount());
        }else if (item.getPay_type() == BillType.RECHARGE.getType()) {
            viewholder.amountTv.setText("+" + item.getAmount());
        }
        viewholder.timeTv.setText(item.getCreate_time());
        // The handler captures this bind's bill, so a tap opens the detail of the row currently
        // shown.
        viewholder.itemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.toBillDetailActivity(mContext, item);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bills == null ? 0 : bills.size();
    }


    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView codeTv;
        TextView remarkTv;
        TextView amountTv;
        TextView timeTv;
        TextView typeTv;
        View itemBtn;


        public NormalViewHolder(View itemView) {
            super(itemView);
            codeTv = itemView.findViewById(R.id.tv_code);
            remarkTv = itemView.findViewById(R.id.tv_remark);
            amountTv = itemView.findViewById(R.id.tv_amount);
            timeTv = itemView.findViewById(R.id.tv_time);
            typeTv = itemView.findViewById(R.id.tv_type);
            itemBtn = itemView.findViewById(R.id.btn_item);


        }
    }

}
