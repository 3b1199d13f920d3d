/*
 * Looks up the fragment's views in the inflated layout, stores them in its fields and sends clicks
 * on six of them to the fragment's single onClick method, then undoes all of it in unbind. The
 * constructor runs once on the UI thread with the fragment and its root view. Each clickable view
 * is also kept in a field here so that unbind can detach its listener later. After unbind, both
 * the fragment's fields and this object's references are null, and a second unbind throws.
 */
package com.belvono.cz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.cz.R;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

/**
 * Generic over the fragment type, so a subclass of RobOrderFragment can reuse these bindings.
 * target is non-null from construction until unbind.
 */
public class RobOrderFragment_ViewBinding<T extends RobOrderFragment> implements Unbinder {
    protected T target;

    /**
     * One reference per clickable view. Each is set in the constructor and cleared in unbind after
     * its listener has been removed.
     */
    private View view2131624374;
    private View view2131624543;
    private View view2131624544;
    private View view2131624547;
    private View view2131624546;
    private View view2131624542;

    @UiThread
    public RobOrderFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the field when the id is absent or the
        // view has the wrong type, so a layout change surfaces here instead of as a later null.
        target.mPtrrv = Utils.findRequiredViewAsType(source, R.id.ptrrv, "field 'mPtrrv'", PullToRefreshRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_faddress, "field 'faddressTv' and method 'onClick'");
        target.faddressTv = Utils.castView(view, R.id.tv_faddress, "field 'faddressTv'", TextView.class);
        view2131624374 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls onClick once.
        // Every listener passes the clicked view, so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_taddress, "field 'taddressTv' and method 'onClick'");
        target.taddressTv = Utils.castView(view, R.id.tv_taddress, "field 'taddressTv'", TextView.class);
        view2131624543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_condition, "field 'conditionTv' and method 'onClick'");
        target.conditionTv = Utils.castView(view, R.id.tv_condition, "field 'conditionTv'", TextView.class);
        view2131624544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.conditionFrame = Utils.findRequiredViewAsType(source, R.id.frame_condition, "field 'conditionFrame'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_goodsname_cancel, "field 'gccancelBtn' and method 'onClick'");
        target.gccancelBtn = Utils.castView(view, R.id.btn_goodsname_cancel, "field 'gccancelBtn'", Button.class);
        view2131624547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cartype_cancel, "field 'cccancelBtn' and method 'onClick'");
        target.cccancelBtn = Utils.castView(view, R.id.btn_cartype_cancel, "field 'cccancelBtn'", Button.class);
        view2131624546 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'cityTv'", TextView.class);
        target.statusFrame = Utils.findRequiredView(source, R.id.frame_statusbar, "field 'statusFrame'");
        // This view gets a listener but no fragment field, so the fragment reaches it only through
        // the view passed to onClick.
        view = Utils.findRequiredView(source, R.id.tv_yhj, "method 'onClick'");
        view2131624542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second call fails here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPtrrv = null;
        target.faddressTv = null;
        target.taddressTv = null;
        target.conditionTv = null;
        target.conditionFrame = null;
        target.gccancelBtn = null;
        target.cccancelBtn = null;
        target.cityTv = null;
        target.statusFrame = null;

        // Removing each listener drops the view's reference to the anonymous class that holds the
        // fragment.
        view2131624374.setOnClickListener(null);
        view2131624374 = null;
        view2131624543.setOnClickListener(null);
        view2131624543 = null;
        view2131624544.setOnClickListener(null);
        view2131624544 = null;
        view2131624547.setOnClickListener(null);
        view2131624547 = null;
        view2131624546.setOnClickListener(null);
        view2131624546 = null;
        view2131624542.setOnClickListener(null);
        view2131624542 = null;

        this.target = null;
    }
}
