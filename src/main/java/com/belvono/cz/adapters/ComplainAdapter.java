/*
 * Shows ratings as rows with avatar, name, comment text, time and five star views; the first N
 * stars take a highlighted drawable, where N is the score. Each holder saves its star views'
 * layout backgrounds when it is created. Every bind restores those backgrounds before
 * highlighting, so a recycled row never keeps stars from an earlier item. refresh replaces the
 * list reference and redraws.
 */
package com.belvono.cz.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvono.common.model.ScoreQuery;
import com.belvono.cz.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ComplainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Avatar options: the default_user image for empty or failed URLs, memory and disk caching,
     * RGB_565, and a corner radius of 300 pixels.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_user)
            .showImageOnFail(R.drawable.default_user)
            .resetViewBeforeLoading(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(300))//设置圆角
            .cacheInMemory(true)
            .build();
    private Context mContext;
    private List<ScoreQuery> mTitle;
    private LayoutInflater mLayoutInflater;
    private ImageLoader imageLoader;
    /**
     * Highlighted star drawable, loaded once in the constructor and set on every highlighted star
     * view.
     */
    Drawable img;
    public ComplainAdapter(Context context, List<ScoreQuery> title) {
        mContext = context;
        mTitle = title;
        mLayoutInflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
         img = context.getResources().getDrawable(R.drawable.icon_star_h);
    }

    public void refresh(List<ScoreQuery> tit) {

        // Takes the new list reference directly; a null list shows no rows.
        mTitle=tit;
        notifyDataSetChanged();
    }


    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_complain, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder viewholder = (NormalViewHolder) holder;
        ScoreQuery score = mTitle.get(position);
        viewholder.contentTv.setText(score.getScore_content());
        viewholder.timeTv.setText(score.getCreate_time());
        viewholder.nameTv.setText(score.getName());
        // All five backgrounds are restored first. Without this, a holder last bound to a 5-star
        // item and now bound to a 2-star item would keep stars 3 to 5 highlighted.
        viewholder.startTv.setBackground(viewholder.startBgs[0]);
        viewholder.startTv2.setBackground(viewholder.startBgs[1]);
        viewholder.startTv3.setBackground(viewholder.startBgs[2]);
        viewholder.startTv4.setBackground(viewholder.startBgs[3]);
        viewholder.startTv5.setBackground(viewholder.startBgs[4]);
        // Each case highlights stars 1 through the score, so a score of 3 highlights the first
        // three and leaves the last two at their defaults. Scores outside 1 to 5 match no case and
        // leave all five unhighlighted.
        switch (score.getScore()) {
            case 1:
                viewholder.startTv.setBackground(img);
                break;
            case 2:
                viewholder.startTv.setBackground(img);
                viewholder.startTv2.setBackground(img);
                break;
            case 3:
                viewholder.startTv.setBackground(img);
                viewholder.startTv2.setBackground(img);
                viewholder.startTv3.setBackground(img);
                break;
            case 4:
                viewholder.startTv.setBackground(img);
                viewholder.startTv2.setBackground(img);
                viewholder.startTv3.setBackground(img);
                viewholder.startTv4.setBackground(img);
                break;
            case 5:
                viewholder.startTv.setBackground(img);
                viewholder.startTv2.setBackground(img);
                viewholder.startTv3.setBackground(img);
                viewholder.startTv4.setBackground(img);
                viewholder.startTv5.setBackground(img);
                break;
        }
        // The avatar loads asynchronously; resetViewBeforeLoading clears the old image on a
        // recycled row first.
        imageLoader.displayImage(score.getImgUrl(), viewholder.advertIv, options);
    }

    @Override
    public int getItemCount() {
        return mTitle == null ? 0 : mTitle.size();
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView advertIv;
        TextView nameTv, contentTv, timeTv, startTv, startTv2, startTv3, startTv4, startTv5;
        Drawable[] startBgs;

        public NormalViewHolder(View itemView) {
            super(itemView);
            advertIv = itemView.findViewById(R.id.iv_avatar);
            nameTv = itemView.findViewById(R.id.tv_name);
            contentTv = itemView.findViewById(R.id.tv_content);
            timeTv = itemView.findViewById(R.id.tv_time);
            startTv = itemView.findViewById(R.id.tv_start);
            startTv2 = itemView.findViewById(R.id.tv_start2);
            startTv3 = itemView.findViewById(R.id.tv_start3);
            startTv4 = itemView.findViewById(R.id.tv_start4);
            startTv5 = itemView.findViewById(R.id.tv_start5);
            // Captured right after lookup and before any bind changes them, so these are the
            // backgrounds from item_complain.
            startBgs = new Drawable[]{startTv.getBackground(), startTv2.getBackground(),
                    startTv3.getBackground(), startTv4.getBackground(), startTv5.getBackground()};

        }
    }
}
