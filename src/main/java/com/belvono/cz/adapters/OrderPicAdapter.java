/*
 * Shows return-form pictures, one RtnFromimg image URL per row, loaded through the shared
 * Universal Image Loader instance. Each image view is sized in code from the screen width and a
 * fixed aspect factor, so every picture gets the same box whatever its source size. refresh swaps
 * the list and redraws every row.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvono.common.model.RtnFromimg;
import com.belvono.common.util.DensityUtils;
import com.belvono.common.util.ScreenUtil;
import com.belvono.cz.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class OrderPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<RtnFromimg> mTitle;
    private LayoutInflater mLayoutInflater;
    private ImageLoader imageLoader;
    /**
     * One options object for every row: default_user covers empty and failed URLs, and images are
     * cached in memory and on disk and decoded as RGB_565. resetViewBeforeLoading clears a
     * recycled view so it does not show the previous row's picture while loading.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_user)
            .showImageOnFail(R.drawable.default_user)
            .resetViewBeforeLoading(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(0))
            .cacheInMemory(true)
            .build();

    public OrderPicAdapter(Context context, List<RtnFromimg> title) {
        mContext = context;
        mTitle = title;
        mLayoutInflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
    }

    public void refresh(List<RtnFromimg> list) {
        this.mTitle = list;
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_orderpic, viewGroup, false);
        NormalViewHolder viewHolder = new NormalViewHolder(view);
        return viewHolder;
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder viewholder = (NormalViewHolder) holder;
        RtnFromimg t = mTitle.get(position);
        String str = t.getImage_url();
        // Width is the screen width less 38dp, and height is width times 1.357, truncated; with a
        // 1080px screen and 38dp converting to 114px, width is 966 and height is (int)1310.862,
        // which is 1310.
        int width = ScreenUtil.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 38.0F);
        float v = 1.357F;
        int height = (int) (width * v);
        // New LinearLayout parameters replace the inflated ones on every bind, which assumes the
        // image view's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        viewholder.orderPicIv.setLayoutParams(layoutParams);
        // Loads asynchronously into the resized view; an empty or failing URL shows the default
        // drawable.
        imageLoader.displayImage(str, viewholder.orderPicIv, options);
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mTitle == null ? 0 : mTitle.size();
    }


    //自定义的ViewHolder
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView orderPicIv;

        public NormalViewHolder(View view) {
            super(view);
            orderPicIv = view.findViewById(R.id.iv_orderpic);
        }
    }
}
