/*
 * Shows a list of adverts in a RecyclerView. Each row has the advert title, a fixed label and an
 * image loaded through Universal Image Loader. On every bind the image view is sized from the
 * screen width, so each image fills the row at a fixed aspect ratio. refresh swaps the list
 * contents and redraws.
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
import android.widget.TextView;

import com.belvono.common.util.DensityUtils;
import com.belvono.common.util.ScreenUtil;
import com.belvono.cz.R;
import com.belvono.cz.model.Advert;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class AdvertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared display options: a placeholder for empty or failed URLs, memory and disk caching,
     * images scaled exactly to the view, RGB_565 at two bytes per pixel, and corner radius 0.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.image_default)
            .showImageOnFail(R.drawable.image_default)
            .resetViewBeforeLoading(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(0))//设置圆角：0
            .cacheInMemory(true)
            .build();
    private Context mContext;
    /**
     * The constructor keeps the caller's list itself, and refresh clears and refills that same
     * list, so the caller sees those changes.
     */
    private List<Advert> mTitle;
    private LayoutInflater mLayoutInflater;
    private ImageLoader imageLoader;
    public AdvertAdapter(Context context, List<Advert> title) {
        mContext = context;
        mTitle = title;
        mLayoutInflater = LayoutInflater.from(context);
        imageLoader=ImageLoader.getInstance();
    }

    public void refresh(List<Advert> title) {
        // Because the list is cleared first, passing this adapter's own list empties it: addAll
        // then has nothing to copy.
        mTitle.clear();
        if(title != null && !title.isEmpty()) {
            mTitle.addAll(title);
        }
        notifyDataSetChanged();
    }


    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_advert,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder viewholder = (NormalViewHolder) holder;
        final Advert  item=mTitle.get(position);
        viewholder.txtTv.setText(item.getAdvertTitle());
        viewholder.messageTv.setText("查询详情");
        String img_Url=item.getPicName();
        // Width is the screen width less 38dp, and height is width times 1.357. For example, a
        // 1080px screen where 38dp is 114px gives 966 by 1310 (1310.862 truncated).
        int width=ScreenUtil.getScreenWidth(mContext)- DensityUtils.dp2px(mContext,38);
        float f=1.357f;
        int height=(int) (width*f);
        // These params assume the image's parent in item_advert is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( width,height);
        viewholder.advertIv.setLayoutParams(layoutParams);
        imageLoader.displayImage(img_Url,viewholder.advertIv,options);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mTitle == null ? 0 : mTitle.size();
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView advertIv;
        TextView txtTv;
        TextView messageTv;

        public NormalViewHolder(View itemView) {
            super(itemView);
            advertIv = itemView.findViewById(R.id.iv_advert);
            txtTv = itemView.findViewById(R.id.tv_txt);
            messageTv = itemView.findViewById(R.id.tv_message);
        }
    }
}
