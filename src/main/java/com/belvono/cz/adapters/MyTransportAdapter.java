/*
 * Binds a list of Transport orders into rows whose controls depend on one list type fixed at
 * construction. The three types are UNPick, INTRANSIT and FINISH. UNPick and INTRANSIT rows offer
 * cancelling the grab through the OnCancelRobListener the host sets, and FINISH rows open rating
 * instead. INTRANSIT rows also allow editing trace text and opening an address query, and FINISH
 * rows can open return-form pictures. Other taps go through ActivityManager to phone calls,
 * complaints and order detail. Main-line state and trace text are sent with
 * TransportStateUpdatePresenter, whose callbacks cast the context to BaseActivity for the progress
 * dialog, so the adapter has to be built with a BaseActivity.
 */
package com.belvono.cz.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.Transport;
import com.belvono.common.presenter.TransportStateUpdatePresenter;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.model.TransportType;
import com.belvono.cz.view.activity.BaseActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyTransportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Transport> list;
    private LayoutInflater mLayoutInflater;
    /**
     * List type compared with TransportType values on every bind and on every control tap; a value
     * that matches none of UNPick, INTRANSIT or FINISH sets no control label, car fields or driver
     * fields.
     */
    private int type;
    /**
     * May stay null; cancel taps are then ignored, while the FINISH rating tap does not use it.
     */
    private OnCancelRobListener onCancelRobListener;

    public void setOnCancelRobListener(OnCancelRobListener onCancelRobListener) {
        this.onCancelRobListener = onCancelRobListener;
    }

    public MyTransportAdapter(Context context, List<Transport> list, int type) {
        this.context = context;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
        this.type = type;
    }

    /**
     * Replaces the list reference rather than copying it; updateMainLineState later edits items of
     * whichever list is current at reply time.
     */
    public void refresh(List<Transport> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_my_transport, viewGroup, false);
        NormalViewHolder viewHolder = new NormalViewHolder(view);
        return viewHolder;
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates NormalViewHolder.
        final NormalViewHolder viewholder = (NormalViewHolder) holder;
        final Transport transport = list.get(position);
        viewholder.orderNoTv.setText(transport.getOrderNo());
        viewholder.stateTv.setText(transport.getState());
        viewholder.goodsTv.setText(transport.getGoods_name());
        viewholder.receiveNameTv.setText(transport.getReceive_name());
        // Visibility is set in both branches because holders are recycled and may still carry the
        // previous order's state.
        if (!TextUtils.isEmpty(transport.getReceive_mobile())) {
            viewholder.receiveMobileTv.setVisibility(View.VISIBLE);
            viewholder.receiveMobileTv.setText(transport.getReceive_mobile());
        } else {
            viewholder.receiveMobileTv.setVisibility(View.GONE);
        }
        // Listeners are rebound on every bind so each one captures this row's transport rather
        // than an earlier order shown in the same holder.
        viewholder.receiveMobileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(transport.getReceive_mobile())) {
                    // Only a number of exactly 11 characters is dialled; a 10-character number
                    // such as "0101234567" makes the tap do nothing.
                    if (transport.getReceive_mobile().length() == 11) {
                        ActivityManager.call(context, transport.getReceive_mobile());
                    }
                }
            }
        });
        viewholder.complainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.toComplainActivity(context, transport.getOrderNo());
            }
        });
        viewholder.orderNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.toOrderDetailActivity(context, transport.getOrderNo(), "0");
            }
        });

        // Each branch fills the same driver name, mobile and car views, taking the _th fields for
        // UNPick and the _sh fields for the other two types.
        if (type == TransportType.UNPick.getType()) {
            viewholder.controlTv.setText("撤销抢单");
            viewholder.carTypeTv.setText("提货司机");
            viewholder.carNo.setText(transport.getCar_no_th());
            viewholder.carType.setText(transport.getFCarTypeName_th());
            // The address-query link is shown only for INTRANSIT, so its listener below only fires
            // on those rows.
            viewholder.orderDetailTv.setVisibility(View.GONE);
            viewholder.thNameTv.setText(transport.getDriverUserName_th());
            if (!TextUtils.isEmpty(transport.getDriverMobile_th())) {
                viewholder.thMobileTv.setText(transport.getDriverMobile_th());
                viewholder.thMobileTv.setVisibility(View.VISIBLE);
            } else {
                viewholder.thMobileTv.setVisibility(View.GONE);
            }
            viewholder.thMobileTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(transport.getDriverMobile_th())) {
                        if (transport.getDriverMobile_th().length() == 11) {
                            ActivityManager.call(context, transport.getDriverMobile_th());
                        }
                    }
                }
            });
        } else if (type == TransportType.INTRANSIT.getType()) {
            viewholder.controlTv.setText("撤销抢单");
            viewholder.carTypeTv.setText("送货司机");
            viewholder.carNo.setText(transport.getCar_no_sh());
            viewholder.carType.setText(transport.getFCarTypeName_sh());
            viewholder.orderDetailTv.setVisibility(View.VISIBLE);
            viewholder.thNameTv.setText(transport.getDriverUserName_sh());
            if (!TextUtils.isEmpty(transport.getDriverMobile_sh())) {
                viewholder.thMobileTv.setText(transport.getDriverMobile_sh());
                viewholder.thMobileTv.setVisibility(View.VISIBLE);
            } else {
                viewholder.thMobileTv.setVisibility(View.GONE);
            }
            viewholder.thMobileTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(transport.getDriverMobile_sh())) {
                        if (transport.getDriverMobile_sh().length() == 11) {
                            ActivityManager.call(context, transport.getDriverMobile_sh());
                        }
                    }
                }
            });
        } else if (type == TransportType.FINISH.getType()) {
            viewholder.controlTv.setText("评分");
            viewholder.carTypeTv.setText("送货司机");
            viewholder.carNo.setText(transport.getCar_no_sh());
            viewholder.carType.setText(transport.getFCarTypeName_sh());
            viewholder.orderDetailTv.setVisibility(View.GONE);
            viewholder.thNameTv.setText(transport.getDriverUserName_sh());
            if (!TextUtils.isEmpty(transport.getDriverMobile_sh())) {
                viewholder.thMobileTv.setText(transport.getDriverMobile_sh());
                viewholder.thMobileTv.setVisibility(View.VISIBLE);
            } else {
                viewholder.thMobileTv.setVisibility(View.GONE);
            }
            viewholder.thMobileTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(transport.getDriverMobile_sh())) {
                        if (transport.getDriverMobile_sh().length() == 11) {
                            ActivityManager.call(context, transport.getDriverMobile_sh());
                        }
                    }
                }
            });
        }

        // Always passes the _sh driver id and mobile, which match the fields the INTRANSIT branch
        // displays.
        viewholder.orderDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.toQueryAddressActivity(context, transport.getDriverUserID_sh(), transport.getDriverMobile_sh());
            }
        });

        // Type is read at click time; UNPick and INTRANSIT both report the bind-time position and
        // order id to the listener, while FINISH opens the evaluation screen.
        viewholder.controlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == TransportType.UNPick.getType()) {
                    if (onCancelRobListener != null) {
                        // String concatenation turns the numeric id into its decimal text, for
                        // example 1024 becomes "1024".
                        onCancelRobListener.onCancelRob(position, "" + transport.getOrder_id());
                    }
                } else if (type == TransportType.INTRANSIT.getType()) {
                    if (onCancelRobListener != null) {
                        onCancelRobListener.onCancelRob(position, "" + transport.getOrder_id());
                    }
                } else if (type == TransportType.FINISH.getType()) {
                    ActivityManager.toEvaluationActivity(context, transport.getOrderNo());
                }
            }
        });

        // The tag records which order this holder shows, so the asynchronous reply in
        // updateMainLineState can tell whether the holder was rebound to another order meanwhile.
        viewholder.mainLineStateTv.setTag(transport);
        if (transport.getIs_main_line()) {
            viewholder.mainLineFrame.setVisibility(View.VISIBLE);
            viewholder.mainLineStateTv.setText(transport.getMain_line_statec());
        } else {
            viewholder.mainLineFrame.setVisibility(View.GONE);
        }
        viewholder.mainLineStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog preselects index getMain_line_state(), so the stored state is an
                // index into main_line_states; the chosen index is sent as the state, and
                // items[which] is sent as its label.
                final String[] items = context.getResources().getStringArray(R.array.main_line_states);
                new AlertDialog.Builder(context)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("请选择干线状态")
                        .setSingleChoiceItems(items, transport.getMain_line_state(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The dialog is dismissed before the request starts, so
                                        // its own progress dialog is the only one on screen.
                                        updateMainLineState(transport.getOrder_id(), which, items[which], position, viewholder.mainLineStateTv);
                                    }
                                }
                        ).create()
                        .show();
            }
        });

        // Trace text is editable and savable only on INTRANSIT rows; the other types show it
        // read-only without the save button.
        if (type == TransportType.INTRANSIT.getType()) {
            viewholder.traceContentEt.setEnabled(true);
            viewholder.traceContentModifyBtn.setVisibility(View.VISIBLE);
        } else {
            viewholder.traceContentEt.setEnabled(false);
            viewholder.traceContentModifyBtn.setVisibility(View.GONE);
        }
        // The text is reloaded from the model on every bind, so a recycled row never shows another
        // order's edit.
        viewholder.traceContentEt.setText(transport.getTrace_content());
        viewholder.traceContentModifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String traceContent = viewholder.traceContentEt.getText().toString();
                // Empty text is rejected with a toast and no request is made.
                if (!TextUtils.isEmpty(traceContent)) {
                    updateTraceContent(transport.getOrder_id(), traceContent);
                } else {
                    ToastUtils.showToast(context, "请填写跟踪信息!");
                }
            }
        });

        if (type == TransportType.FINISH.getType()) {
            // A FINISH row without a return form uses INVISIBLE, which keeps the link's space,
            // while other types use GONE and drop it from the layout.
            if (transport.getIs_rtn_form().equals("1")) {
                viewholder.checkOrderPicTv.setVisibility(View.VISIBLE);
            } else {
                viewholder.checkOrderPicTv.setVisibility(View.INVISIBLE);
            }
        } else {
            viewholder.checkOrderPicTv.setVisibility(View.GONE);
        }
        viewholder.checkOrderPicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.toCheckOrderPicActivity(context, transport.getOrderNo());
            }
        });
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up every child view once per inflated row so binding does no repeated findViewById
     * calls.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView orderNoTv;
        TextView stateTv;
        TextView goodsTv;
        TextView thNameTv;
        TextView thMobileTv;
        TextView receiveNameTv;
        TextView receiveMobileTv;
        TextView complainTv;
        TextView orderDetailTv;
        TextView controlTv;
        TextView mainLineStateTv;
        ViewGroup mainLineFrame;

        EditText traceContentEt;
        Button traceContentModifyBtn;
        TextView checkOrderPicTv;

        TextView carTypeTv;
        TextView carType;
        TextView carNo;

        public NormalViewHolder(View view) {
            super(view);
            orderNoTv = view.findViewById(R.id.tv_order_no);
            stateTv = view.findViewById(R.id.tv_state);
            goodsTv = view.findViewById(R.id.tv_goods);
            thNameTv = view.findViewById(R.id.tv_th_name);
            thMobileTv = view.findViewById(R.id.tv_th_mobile);
            receiveNameTv = view.findViewById(R.id.tv_receive_name);
            receiveMobileTv = view.findViewById(R.id.tv_receive_mobile);
            complainTv = view.findViewById(R.id.tv_complain);
            orderDetailTv = view.findViewById(R.id.tv_order_detail);
            controlTv = view.findViewById(R.id.tv_control);
            mainLineStateTv = view.findViewById(R.id.tv_main_line_state);
            mainLineFrame = view.findViewById(R.id.frame_main_line);

            traceContentEt = view.findViewById(R.id.et_trace_content);
            traceContentModifyBtn = view.findViewById(R.id.btn_trace_content_modify);

            checkOrderPicTv = view.findViewById(R.id.btn_check_order_pic);

            carTypeTv = view.findViewById(R.id.tv_cartype);
            carType = view.findViewById(R.id.tv_car_type);
            carNo = view.findViewById(R.id.tv_carno);
        }
    }


    /**
     * Sends the new main-line state with empty trace content. On success it patches the order with
     * orderId in the current list and writes the label into target if target still shows that
     * order, without notifying the adapter.
     */
    private void updateMainLineState(final long orderId, final int state, final String stateDesc, final int position, final TextView target) {
        // A new presenter is built for each request, so concurrent submissions share no builder
        // state.
        TransportStateUpdatePresenter transportStateUpdatePresenter = new TransportStateUpdatePresenter();
        transportStateUpdatePresenter.setUserId(UserUtil.getUserId())
                .setOrderId(orderId)
                .setState(state)
                .setTraceContent("")
                .update(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        ((BaseActivity) context).showProgressDialog("正在提交...");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ResponseResult result = ResponseResult.build(s);
                        // On a failed result only the server message is toasted and the local
                        // model is left unchanged.
                        if (result.isSuccess()) {
                            if (list != null) {
                                // Matches by order id rather than by position because the list may
                                // have been replaced or reordered during the request; it stops at
                                // the first match, so only one item with a duplicated id is
                                // updated.
                                for (Transport item : list) {
                                    if (item.getOrder_id() == orderId) {
                                        item.setMain_line_state(state);
                                        item.setMain_line_statec(stateDesc);
                                        // Reference comparison against the tag set in
                                        // onBindViewHolder; if the holder now shows another order,
                                        // only the model changes and the new label appears on the
                                        // next bind.
                                        if (target.getTag() == item) {
                                            target.setText(stateDesc);
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showToast(context, result.getMessage());
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        ((BaseActivity) context).hideProgressDialog();
                        if (e != null) {
                            ToastUtils.showToast(context, "服务器请求失败：" + e.getMessage());
                        }
                    }
                });

    }


    /**
     * Sends the trace text with state 0 and toasts the server message whether or not the result
     * reports success; the local Transport is not updated.
     */
    private void updateTraceContent(long orderId, String traceContent) {
        TransportStateUpdatePresenter transportStateUpdatePresenter = new TransportStateUpdatePresenter();
        transportStateUpdatePresenter.setUserId(UserUtil.getUserId())
                .setOrderId(orderId)
                .setState(0)
                .setTraceContent(traceContent)
                .update(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        ((BaseActivity) context).showProgressDialog("正在提交...");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ResponseResult result = ResponseResult.build(s);
                        ToastUtils.showToast(context, result.getMessage());
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        ((BaseActivity) context).hideProgressDialog();
                        if (e != null) {
                            ToastUtils.showToast(context, "服务器请求失败：" + e.getMessage());
                        }
                    }
                });

    }


    /**
     * Receives the position captured at bind time and the order id as decimal text.
     */
    public interface OnCancelRobListener {
        void onCancelRob(int position, String orderId);
    }

}
