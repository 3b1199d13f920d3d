/*
 * Renders SecuritiesInfo coupons in item_securities rows in one of three modes fixed at
 * construction by mTepy: "1" usable, "2" expired, "3" used. In each mode, coupon_type "1", "2",
 * "4" or "5" picks a label and, outside expired mode, a matching background; expired mode greys
 * all text and uses bg_expired. In usable mode, tapping the action text selects the coupon when
 * mTp is "1": it writes the amount, id and label into static fields of RobOrderFragment and posts
 * "yhjxz" under the tag "yhj" on RxBus. With any other mTp it shows a toast instead. Only the last
 * row shows theTv.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.model.SecuritiesInfo;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.cz.R;
import com.belvono.cz.view.fragment.RobOrderFragment;

import java.util.List;

/**
 * 优惠券
 */
public class SecuritiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SecuritiesInfo> mTitle;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Mode string compared with equals at every bind, so it must be non-null; values other than
     * "1", "2" or "3" set no state text, label or background.
     */
    private String mTepy;
    /**
     * Read only when a usable coupon is tapped; "1" allows selection, and anything else only shows
     * a toast.
     */
    private String mTp;

    public SecuritiesAdapter(Context context, List<SecuritiesInfo> title, String tepy, String tp) {
        this.mContext = context;
        this.mTitle = title;
        mLayoutInflater = LayoutInflater.from(context);
        mTepy = tepy;
        this.mTp = tp;

    }

    public void refresh(List<SecuritiesInfo> list) {
        this.mTitle = list;
        notifyDataSetChanged();
    }

    @Override
    public SecuritiesAdapter.NormalViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new SecuritiesAdapter.NormalViewHolder(mLayoutInflater.inflate(R.layout.item_securities, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final SecuritiesAdapter.NormalViewHolder viewholder = (SecuritiesAdapter.NormalViewHolder) viewHolder;
        final SecuritiesInfo item = mTitle.get(position);
        // Shows the validity window as start and end joined by "--".
        viewholder.timeTv.setText("有效时间：" + item.getStart_date() + "--" + item.getEnd_date());
        viewholder.mTv.setText(item.getCoupon_amt() + "元优惠券");
        if (mTepy.equals("1")) {//可使用
            viewholder.sateTv.setText("立即使用");
            if (item.getCoupon_type().equals("1")) {//新用户注册
                viewholder.tepyTv.setText("新用户注册");
                viewholder.view.setBackgroundResource(R.drawable.ic_securities_r);
            } else if (item.getCoupon_type().equals("2")) {
                viewholder.tepyTv.setText("分享二维码");
                viewholder.view.setBackgroundResource(R.drawable.ic_securities_fx);
            } else if (item.getCoupon_type().equals("4")) {
                viewholder.tepyTv.setText("参加活动");
                viewholder.view.setBackgroundResource(R.drawable.ic_securities_hd);
            } else if (item.getCoupon_type().equals("5")) {//抢單獎勵
                viewholder.tepyTv.setText("抢单奖励");
                viewholder.view.setBackgroundResource(R.drawable.ic_securities_qd);
            } else {
                viewholder.tepyTv.setText("");
                viewholder.view.setBackgroundResource(0);
            }
            // Read after the type branch so the selected coupon carries exactly the label this row
            // shows.
            final String txt = viewholder.tepyTv.getText().toString();
            viewholder.sateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTp.equals("1")) {
                        // The static fields are written before the post, so a subscriber reacting
                        // to "yhj" already sees this coupon's amount, id and label.
                        RobOrderFragment.securitiesAmt = item.getCoupon_amt();
                        RobOrderFragment.securitiesId = item.getCoupon_mx_id();
                        RobOrderFragment.securitiesTxt=txt;
                        RxBus.get().post("yhj","yhjxz");
                    } else {
                        ToastUtils.showToast(mContext, "签收单的时候才能使用");
                    }
                }
            });
        } else if (mTepy.equals("2")) {//过期
            viewholder.sateTv.setText("已过期  ");
            // Greys the state, label, amount and time text with the same colour.
            viewholder.sateTv.setTextColor(Color.parseColor("#D0D0D0"));
            viewholder.tepyTv.setTextColor(Color.parseColor("#D0D0D0"));
            viewholder.mTv.setTextColor(Color.parseColor("#D0D0D0"));
            viewholder.timeTv.setTextColor(Color.parseColor("#D0D0D0"));
            viewholder.view.setBackgroundResource(R.drawable.bg_expired);
            // The background is already bg_expired here, so the type only picks the label; types
            // outside "1", "2", "4" and "5" leave the label as it was.
            if (item.getCoupon_type().equals("1")) {//新用户注册
                viewholder.tepyTv.setText("新用户注册");
            } else if (item.getCoupon_type().equals("2")) {
                viewholder.tepyTv.setText("分享二维码");
            } else if (item.getCoupon_type().equals("4")) {
                viewholder.tepyTv.setText("参加活动");
            } else if (item.getCoupon_type().equals("5")) {//抢單獎勵
                viewholder.tepyTv.setText("抢单奖励");
            }
        } else if (mTepy.equals("3")) {//已使用
            viewholder.sateTv.setText("已使用  ");
            if (item.getCoupon_type().equals("1")) {//新用户注册
                viewholder.tepyTv.setText("新用户注册");
                viewholder.view.setBackgroundResource(R.drawable.ic_securities_r);
            } else if (item.getCoupon_type().equals("2")) {
                viewholder.tepyTv.setText("分享二维码");
                viewholder.view.setBackgroundResource(R.drawable.ic_securities_fx);
            } else if (item.getCoupon_type().equals("4")) {
                viewholder.tepyTv.setText("参加活动");
                viewholder.view.setBackgroundResource(R.drawable.ic_securities_hd);
            } else if (item.getCoupon_type().equals("5")) {//抢單獎勵
                viewholder.tepyTv.setText("抢单奖励");
                viewholder.view.setBackgroundResource(R.drawable.ic_securities_qd);
            }
        }
        // With 5 coupons only position 4 shows theTv; the GONE branch is needed because a recycled
        // last row would otherwise keep it visible.
        if(position==mTitle.size()-1){
            viewholder.theTv.setVisibility(View.VISIBLE);
        }else{
            viewholder.theTv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mTitle == null ? 0 : mTitle.size();
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView tepyTv;
        TextView sateTv;
        TextView timeTv;
        TextView mTv;
        TextView theTv;
        View view;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tepyTv = itemView.findViewById(R.id.tv_tepy);
            sateTv = itemView.findViewById(R.id.tv_sate);
            timeTv = itemView.findViewById(R.id.tv_time);
            mTv = itemView.findViewById(R.id.tv_m);
            view = itemView.findViewById(R.id.view);
            theTv = itemView.findViewById(R.id.tv_the);
        }
    }
}
