/*
 * RecyclerView adapter over its own copy of the picked images. The add cell sits at index
 * mData.size(), and getItemCount includes it only while the count is under the cap. With a cap of
 * 3, two images give 3 cells and the last one adds; three images also give 3 cells, none of which
 * adds. Clicks go to the listener with the cell's position.
 */
package com.belvono.cz.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvono.cz.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Picked images plus a trailing "add" cell while fewer than maxImgCount are picked. The add cell
 * reports position -1 to the listener.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * Upper bound on picked images; a value of 0 or less means no add cell is ever shown.
     */
    private int maxImgCount;
    /**
     * Must be an Activity, because onBindViewHolder casts it when loading images.
     */
    private Context mContext;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        // Takes a copy, so this adapter never changes the caller's list; a null list throws.
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<ImageItem>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Returns a copy, so editing it changes nothing on screen; pass the result to setImages to
        // apply changes.
        return new ArrayList<ImageItem>(mData);
    }

    private boolean isAdd(int position) {
        // True only for the slot after the last image. Once the cap is reached, that index is
        // beyond getItemCount and is never bound.
        return position == mData.size();
    }

    @Override
    public int getItemCount() {
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, final int position) {
        final boolean add = isAdd(position);
        // Visibility and drawable are set both ways, because one holder may be reused for an image
        // cell and then the add cell.
        holder.addTv.setVisibility(add ? View.VISIBLE : View.GONE);
        if (add) {
            holder.imageView.setImageDrawable(null);
        } else {
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext,
                    mData.get(position).path, holder.imageView, 0, 0);
        }
        // The listener is read at click time, so setting it after binding still takes effect; add
        // and position are fixed at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, add ? -1 : position);
                }
            }
        });
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView addTv;

        SelectedPicViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            addTv = view.findViewById(R.id.tv_add);
        }
    }
}
