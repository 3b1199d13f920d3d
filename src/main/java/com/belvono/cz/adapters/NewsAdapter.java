package com.belvono.cz.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looping banner: page n shows images[n % size]; a single image does not loop. The same ImageViews
 * are reused, so each is taken off its old parent before it is added again.
 */
public class NewsAdapter extends PagerAdapter {

    private List<ImageView> images;

    private final Map<View, Integer> lastPositions = new HashMap<>();

    public NewsAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        if (images == null) {
            return 0;
        }
        return images.size() <= 1 ? images.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = images.get(position % images.size());
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        lastPositions.put(imageView, position);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Integer last = lastPositions.get(object);
        if (last == null || last == position) {
            container.removeView((View) object);
        }
    }
}
