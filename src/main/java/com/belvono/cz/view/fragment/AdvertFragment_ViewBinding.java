/*
 * Connects AdvertFragment's three @BindView fields to views in its layout. The constructor looks
 * each one up by id and fails if a view is missing or of the wrong type. unbind nulls the fields
 * and drops the target.
 */
package com.belvono.cz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.cz.R;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class AdvertFragment_ViewBinding<T extends AdvertFragment> implements Unbinder{
    protected T target;
    @UiThread
    public AdvertFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'cityTv'", TextView.class);
        target.mPtrrv = Utils.findRequiredViewAsType(source, R.id.ptrrv, "field 'mPtrrv'", PullToRefreshRecyclerView.class);
          target.networkTv = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'networkTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.cityTv = null;
        target.mPtrrv = null;
        target.networkTv = null;
        this.target = null;
    }
}
