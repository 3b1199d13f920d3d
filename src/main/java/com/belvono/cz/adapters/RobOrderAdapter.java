/*
 * Shows GoodsSource entries as grabbable orders in item_rob_order rows and carries out the grab
 * request. Binding fills the text fields and loads the client avatar with Universal Image Loader.
 * It wires three clicks: the row opens order detail with "1", the avatar opens ComplainMyActivity
 * with the client's details, and the grab button sends a logged-out user to login or shows a
 * confirmation dialog. Confirming calls robOrder, which sends userId and orderId through HttpImpl.
 * A success result posts "refreshview" on RxBus, and every outcome toasts the server message or
 * error and then hides the progress dialog. The context must be a BaseActivity, because the
 * request callbacks cast it to show and hide progress.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.GoodsSource;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.view.activity.BaseActivity;
import com.belvono.cz.view.activity.ComplainMyActivity;
import com.belvono.cz.view.customview.DialogueDialong;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RobOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GoodsSource> list;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private ImageLoader imageLoader;
    /**
     * Shared by all avatars: default_user shows for an empty URI or a failed load, the view is
     * reset before loading so a recycled row never flashes the previous avatar, and results are
     * cached on disk and in memory. RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, and
     * the displayer rounds corners with radius 300.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_user)
            .showImageOnFail(R.drawable.default_user)
            .resetViewBeforeLoading(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(300))
            .cacheInMemory(true)
            .build();

    public RobOrderAdapter(Context context, List<GoodsSource> list) {
        this.context = context;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
        // Returns the library-wide singleton, which must have been configured with init before
        // displayImage runs.
        imageLoader = ImageLoader.getInstance();
    }

    public void refresh(List<GoodsSource> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RobOrderAdapter.NormalViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new RobOrderAdapter.NormalViewHolder(mLayoutInflater.inflate(R.layout.item_rob_order, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        RobOrderAdapter.NormalViewHolder viewholder = (RobOrderAdapter.NormalViewHolder) viewHolder;
        // Final so the dialog and click listeners capture this bind's record and index.
        final GoodsSource goodsSource = list.get(position);
        viewholder.carTypeTv.setText(goodsSource.getRequ_CarType());
        // The coupon message shows only when non-empty; otherwise it is set to GONE so a recycled
        // row does not keep an old message.
        if(!TextUtils.isEmpty(goodsSource.getCouponMsg())){
            viewholder.msgTv.setVisibility(View.VISIBLE);
            viewholder.msgTv.setText(goodsSource.getCouponMsg());
        }else{
            viewholder.msgTv.setVisibility(View.GONE);
        }
        viewholder.timeTv.setText(goodsSource.getTh_time());
        // Concatenates count, weight and volume with units; for example 3, 120 and 1.5 give
        // "3件/120KG/1.5㎥".
        viewholder.qtyTv.setText(goodsSource.getQty()+"件/"+goodsSource.getWgt()+"KG/"+goodsSource.getCube()+"㎥");
        viewholder.totalAmtTv.setText("运费合计"+goodsSource.getTotal_amt()+"元/"+goodsSource.getPayment_type());
        viewholder.clientAddressTv.setText(goodsSource.getClient_address());
        viewholder.receiveAddressTv.setText(goodsSource.getReceive_address());
        // Shows two distances: from the user to the pickup point (kilometre_th) and the total
        // route length (kilometre).
        viewholder.kilometreTv.setText("距始发地" + goodsSource.getKilometre_th() + "km/总里程"+ goodsSource.getKilometre()+"km");
        viewholder.robOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time, not at bind time, so logging in without a rebind
                // still lets the next tap grab.
                if(UserUtil.isLogin()){
                    showDiaConfirm(goodsSource, position);
                }else{
                    ActivityManager.toLoginActivity(context);
                }
            }
        });
        viewholder.itemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.toOrderDetailActivity(context,goodsSource.getOrderNo(), "1");
            }
        });
        // An empty or null URL falls back to default_user through showImageForEmptyUri.
        imageLoader.displayImage(goodsSource.getClient_head_img(), viewholder.avatarIv, options);
        viewholder.avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the avatar URL, the current user's id, the client's id as query_userId,
                // and the display name.
                Intent intent=new Intent(context, ComplainMyActivity.class);
                intent.putExtra("URL", goodsSource.getClient_head_img());
                intent.putExtra("userId", UserUtil.getUserId());
                intent.putExtra("query_userId",goodsSource.getClient_userId()); //接收者id
                intent.putExtra("name", goodsSource.getName());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarIv;
        TextView qtyTv;
        TextView totalAmtTv;
        TextView clientAddressTv;
        TextView receiveAddressTv;
        TextView robOrderBtn;
        View itemBtn;
        TextView timeTv;
        TextView carTypeTv;
        TextView kilometreTv;
        TextView msgTv;

        public NormalViewHolder(View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.client_avatar);
            qtyTv = itemView.findViewById(R.id.tv_qty);
            totalAmtTv = itemView.findViewById(R.id.tv_total_amt);
            clientAddressTv = itemView.findViewById(R.id.tv_client_address);
            receiveAddressTv = itemView.findViewById(R.id.tv_receive_address);
            robOrderBtn = itemView.findViewById(R.id.btn_rob_order);
            itemBtn = itemView.findViewById(R.id.rt_item);
            timeTv = itemView.findViewById(R.id.tv_time);
            carTypeTv = itemView.findViewById(R.id.tv_car_type);
            kilometreTv = itemView.findViewById(R.id.tv_kilometre);
            msgTv = itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Both buttons dismiss the dialog first; only OK goes on to send the grab request, using the
     * current user id and the order's numeric id.
     */
    private void showDiaConfirm(final GoodsSource goodsSource, final int position) {
        final DialogueDialong dialogueDialong = new DialogueDialong();
        dialogueDialong.showDialogueDialong(context, "您确定要抢单么？", "取消", "确定");
        dialogueDialong.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogueDialong.dialogCancel();
                robOrder(UserUtil.getUserId(), goodsSource.getOrder_id(), position);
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
     * 抢单操作
     *
     * @param userId 用户id
     * @param id     运单id
     */
    public void robOrder(String userId, int id, final int position) {
        // The request carries two fields: userId as a string and orderId as an int.
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("orderId", id);
        HttpImpl.robOrder(context, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                ((BaseActivity) context).showProgressDialog("正在抢单...");
            }

            // ResponseResult.build parses the raw body; the server's message is toasted in both
            // the success and the failure branch.
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResponseResult result = ResponseResult.build(s);
                if (result.isSuccess()) {
                    // Tag and payload are both "refreshview"; this adapter does not change its own
                    // list here, so any reload comes from a subscriber to that tag.
                    RxBus.get().post("refreshview","refreshview");
                    ToastUtils.showToast(context, result.getMessage());
                } else {
                    ToastUtils.showToast(context, result.getMessage());
                }
            }

            // Runs after both success and error; a non-null exception means the request itself
            // failed, and the progress dialog opened in onBefore is hidden on every path.
            @Override
            public void onAfter(String s, Exception e) {
                if (e != null) {
                    ToastUtils.showToast(context, "服务器请求失败：" + e.getMessage());
                }
                ((BaseActivity) context).hideProgressDialog();
            }
        });
    }
}
