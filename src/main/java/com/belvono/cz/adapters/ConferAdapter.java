/*
 * Binds a list of Confer records into RecyclerView rows and sends the user's decisions on them to
 * the server. onBindViewHolder fills each row from one Confer. It chooses the state icon, and
 * which of the two action buttons show, from getSate() and the adapter's type, then attaches the
 * click handlers. A click opens a DialogueDialong whose OK button calls conferConfirm,
 * conferCancel or conferRemove. Each of these posts the same three parameters through OkGo and can
 * broadcast a "refreshview" event on RxBus for subscribers to react to. The context and list given
 * at construction are shared by all rows, dialogs and toasts.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.Confer;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.model.ConferStatus;
import com.belvono.cz.view.customview.DialogueDialong;
import com.belvono.cz.view.fragment.ConferFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ConferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<Confer> list;
    /**
     * Compared with ConferFragment.CONFER_TYPE_APPLY. When they are equal, the undo button
     * withdraws the negotiation and consent stays hidden. With any other value, undo is labelled
     * as a chargeback, and both buttons depend on per-record flags.
     */
    private int type;

    public ConferAdapter(Context context, List<Confer> list,int type) {
        this.context = context;
        this.list = list;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.type=type;
    }

    /**
     * Replaces the list reference and redraws every row. The list is held rather than copied, so
     * the caller's later edits appear on the next bind.
     */
    public void refresh(List<Confer> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_confer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder viewholder = (NormalViewHolder) holder;
        // Marked final so the click listeners below act on this row's record, not on whichever
        // record the recycled holder shows later.
        final Confer confer=list.get(position);
        viewholder.orderNoTv.setText(confer.getOrderNo());

        //跳转到运单号界面
        viewholder.orderNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.toOrderDetailActivity(context,confer.getOrderNo(),"0");
            }
        });

        // The label text comes from ConferStatus.getDescript. The branches below only set the icon
        // and the buttons.
        viewholder.stateTv.setText(ConferStatus.getDescript(confer.getSate()));

        //根据状态设置图标
        if(confer.getSate()==ConferStatus.UNCONFIRM.getStatus()){

            //未处理
            viewholder.stateTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tag_untreated_n,0,0,0);
            // Both buttons are made visible first, so a holder recycled from a settled row starts
            // from a known state before the rules below hide them.
            viewholder.undoTv.setVisibility(View.VISIBLE);
            viewholder.consentTv.setVisibility(View.VISIBLE);

            // INVISIBLE keeps the consent button's space in the layout, while GONE below removes
            // it.
            if(type==ConferFragment.CONFER_TYPE_APPLY){
                viewholder.consentTv.setVisibility(View.INVISIBLE);
            }else {
                // For the other side, consent shows only when getIs_ty() is non-zero. For example,
                // 0 gives GONE and 1 gives VISIBLE.
                if(confer.getIs_ty()==0){
                    viewholder.consentTv.setVisibility(View.GONE);
                }else {
                    viewholder.consentTv.setVisibility(View.VISIBLE);
                }
            }

            if(type==ConferFragment.CONFER_TYPE_APPLY){
                viewholder.undoTv.setText("撤销协商");
            }else {
                viewholder.undoTv.setText("退单");
                // The chargeback button follows getIs_td() the same way: 0 removes it, and any
                // other value shows it.
                if(confer.getIs_td()==0){
                    viewholder.undoTv.setVisibility(View.GONE);
                }else {
                    viewholder.undoTv.setVisibility(View.VISIBLE);
                }
            }
        }else if(confer.getSate()==ConferStatus.CONFIRMED.getStatus()){

            //已同意
            viewholder.stateTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tag_agree_n,0,0,0);
            // Agreed, charged-back and withdrawn records all hide both buttons as INVISIBLE. Only
            // the icon differs.
            viewholder.undoTv.setVisibility(View.INVISIBLE);
            viewholder.consentTv.setVisibility(View.INVISIBLE);
        }else if(confer.getSate()==ConferStatus.CHARGEBACK.getStatus()){

            //已退单
            viewholder.stateTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tag_chargeback_n,0,0,0);
            viewholder.undoTv.setVisibility(View.INVISIBLE);
            viewholder.consentTv.setVisibility(View.INVISIBLE);
        }else if(confer.getSate()==ConferStatus.CANCELCONFER.getStatus()){

            //已撤销协商
            viewholder.stateTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tag_chargeback_n,0,0,0);
            viewholder.undoTv.setVisibility(View.INVISIBLE);
            viewholder.consentTv.setVisibility(View.INVISIBLE);
        }

        viewholder.applyNameTv.setText(confer.getApplyName());
        viewholder.applyTimeTv.setText(confer.getApplyTime());
        viewholder.applyMobileTv.setText(confer.getApply_Mobile());
        viewholder.applyMobileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials only when the number is non-empty and exactly 11 characters long. A
                // 10-character value, for example, makes the tap do nothing.
                if(!TextUtils.isEmpty(confer.getApply_Mobile())&&confer.getApply_Mobile().length()==11){
                    ActivityManager.call(context, confer.getApply_Mobile());
                }
            }
        });

        // Stays null for empty or null content, which leads to the chip row being hidden.
        String[]confers=null;
        if(!TextUtils.isEmpty(confer.getConfer_content())){
           confers=confer.getConfer_content().split(",");
        }
        // On a non-empty string, String.split always yields at least one element. So "a,b" gives
        // two chips and "a" gives one.
        if(confers!=null&&confers.length>0){
            viewholder.flowLayout.setVisibility(View.VISIBLE);
            // A new TagAdapter is built on every bind, and getView creates a fresh TextView for
            // each chip instead of reusing one.
            viewholder.flowLayout.setAdapter(new TagAdapter<String>(confers) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView textView = new TextView(context);
                    textView.setBackgroundResource(R.drawable.bg_txt_bnt_green);
                    textView.setTextSize(13);
                    textView.setTextColor(context.getResources().getColor(R.color.text_color_green));
                    textView.setText(o);
                    return textView;
                }
            });
        }else {
            viewholder.flowLayout.setVisibility(View.GONE);
        }

        // The same button routes by type: the apply view asks to withdraw the negotiation, and the
        // other view asks to charge back the order.
        viewholder.undoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(type==ConferFragment.CONFER_TYPE_APPLY){
                    showRemove(confer);
                }else {
                    showDia(confer);
                }
            }
        });
        // Consent always goes through a confirmation dialog. The button is only reachable in the
        // untreated state, because the other states hide it.
        viewholder.consentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDiaConfirm(confer);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return list == null ? 0 : list.size();
    }


    /**
     * Looks up the eight child views once per inflated row, so binding only sets their values.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView orderNoTv;
        TextView stateTv;
        TextView applyNameTv;
        TextView applyMobileTv;
        TextView applyTimeTv;
        TagFlowLayout flowLayout;
        TextView undoTv;
        TextView consentTv;

        public NormalViewHolder(View itemView) {
            super(itemView);
            orderNoTv = itemView.findViewById(R.id.tv_order_no);
            stateTv = itemView.findViewById(R.id.tv_state);
            applyNameTv = itemView.findViewById(R.id.tv_apply_name);
            applyMobileTv = itemView.findViewById(R.id.tv_apply_mobile);
            applyTimeTv = itemView.findViewById(R.id.tv_apply_time);
            flowLayout = itemView.findViewById(R.id.flowlayout);
            undoTv = itemView.findViewById(R.id.tv_undo);
            consentTv = itemView.findViewById(R.id.tv_consent);
        }
    }


    //撤单确认对话框
    private void showDia(final Confer item) {
        // Builds a new dialog for each tap. OK closes it before sending the chargeback request,
        // and Cancel only closes it.
        final DialogueDialong dialogueDialong = new DialogueDialong();
        dialogueDialong.showDialogueDialong(context, "您确定要撤单么？", "取消", "确定");
        dialogueDialong.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogueDialong.dialogCancel();
                conferCancel(item.getConfer_id(),item.getOrderNo());
            }
        });
        dialogueDialong.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogueDialong.dialogCancel();
            }
        });
    }

    //垂运确认订单
    private void showDiaConfirm(final Confer item) {
        // Same flow as showDia, but OK leads to conferConfirm.
        final DialogueDialong dialogueDialong = new DialogueDialong();
        dialogueDialong.showDialogueDialong(context, "您确定要同意么？", "取消", "确定");
        dialogueDialong.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogueDialong.dialogCancel();
                conferConfirm(item.getConfer_id(),item.getOrderNo());
            }
        });
        dialogueDialong.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogueDialong.dialogCancel();
            }
        });
    }

    /**
     * 垂运确认订单
     */
    public void conferConfirm(long conferId, String orderNo){
        // Sends conferId, the current user id from UserUtil, and orderNo. tag(this) marks the
        // request with this adapter, so OkGo can cancel it by that tag.
        OkGo.post("http://www.app.example:9091/AppApi/ConferConfirm")//
                .tag(this)//
                .params("conferId",conferId)
                .params("userId", UserUtil.getUserId())
                .params("orderNo",orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Log.d("lzb",s+"//"+response);
                        // An empty response body does nothing: there is no toast and no refresh.
                        if (!TextUtils.isEmpty(s)){
                            // Shows the server's message and posts the refresh without checking
                            // isSuccess, unlike conferCancel and conferRemove.
                            ResponseResult  result =ResponseResult.build(s);
                            ToastUtils.showToast(context, result.getMessage());
                            RxBus.get().post("refreshview","refreshview");

                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // response can be null when no HTTP response arrived, so "null" is logged
                        // in place of a status code.
                        Log.d("lzb",(response==null?"null":String.valueOf(response.code()))+"//"+e.getMessage());
                        // Appending "" turns a null exception message into the text "null" instead
                        // of passing null to the toast.
                        ToastUtils.showToast(context,e.getMessage()+"");
                    }
                });

    }


    /**
     * 垂运撤单
     */
    public void conferCancel(long conferId, String orderNo){
        // Same parameters and tag as conferConfirm, but sent to the cancel endpoint.
        OkGo.post("http://www.app.example:9091/AppApi/ConferCancel")//
                .tag(this)//
                .params("conferId",conferId)
                .params("userId", UserUtil.getUserId())
                .params("orderNo",orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Log.d("lzb",s+"//"+response);
                        if (!TextUtils.isEmpty(s)){
                            ResponseResult  result =ResponseResult.build(s);
                            // Only a successful result triggers the refresh. A failure shows the
                            // server's own message and leaves the list untouched.
                            if(result.isSuccess()){
                                ToastUtils.showToast(context, "撤单成功！");
                                RxBus.get().post("refreshview","refreshview");
                            }else {
                                ToastUtils.showToast(context, result.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.d("lzb",(response==null?"null":String.valueOf(response.code()))+"//"+e.getMessage());
                        ToastUtils.showToast(context,e.getMessage()+"");
                    }
                });

    }


    //撤销垂运协商
    private void showRemove(final Confer item) {
        // Same flow as showDia, but OK leads to conferRemove.
        final DialogueDialong dialogueDialong = new DialogueDialong();
        dialogueDialong.showDialogueDialong(context, "您确定要撤销协商么？", "取消", "确定");
        dialogueDialong.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogueDialong.dialogCancel();
                conferRemove(item.getConfer_id(),item.getOrderNo());
            }
        });
        dialogueDialong.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogueDialong.dialogCancel();
            }
        });
    }

    /**
     * 撤销垂运协商
     */
    public void conferRemove(long conferId, String orderNo){
        // Same request shape as conferCancel, differing only in endpoint and success text.
        OkGo.post("http://www.app.example:9091/AppApi/ConferRemove")//
                .tag(this)//
                .params("conferId",conferId)
                .params("userId", UserUtil.getUserId())
                .params("orderNo",orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Log.d("lzb",s+"//"+response);
                        if (!TextUtils.isEmpty(s)){
                            ResponseResult  result =ResponseResult.build(s);
                            // As in conferCancel, the RxBus refresh is sent only when the server
                            // reports success.
                            if(result.isSuccess()){
                                ToastUtils.showToast(context, "撤销成功！");
                                RxBus.get().post("refreshview","refreshview");
                            }else {
                                ToastUtils.showToast(context, result.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.d("lzb",(response==null?"null":String.valueOf(response.code()))+"//"+e.getMessage());
                        ToastUtils.showToast(context,e.getMessage()+"");
                    }
                });

    }

}
