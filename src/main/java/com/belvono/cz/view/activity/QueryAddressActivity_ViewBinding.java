/*
 * Connects QueryAddressActivity's view fields to the layout and routes taps on the phone view to
 * its onClick. The constructor looks up each required view by id in source and assigns it to the
 * target's field. The tv_phone view is kept in view2131624240 so that its debouncing click
 * listener can be removed later. unbind clears all five fields and the listener and forgets the
 * target.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.belvono.cz.R;

public class QueryAddressActivity_ViewBinding<T extends QueryAddressActivity> implements Unbinder {
    protected T target;

    private View view2131624240;

    @UiThread
    public QueryAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mymap, "field 'mapView'", MapView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
        target.inceptUserTv = Utils.findRequiredViewAsType(source, R.id.tv_incept_user, "field 'inceptUserTv'", TextView.class);
        target.carNoTv = Utils.findRequiredViewAsType(source, R.id.tv_carno, "field 'carNoTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'phoneTv' and method 'onClick'");
        target.phoneTv = Utils.castView(view, R.id.tv_phone, "field 'phoneTv'", TextView.class);
        view2131624240 = view;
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
        // A null target marks bindings already cleared, so a second unbind call throws instead of
        // touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mapView = null;
        target.addressTv = null;
        target.inceptUserTv = null;
        target.carNoTv = null;
        target.phoneTv = null;

        view2131624240.setOnClickListener(null);
        view2131624240 = null;

        this.target = null;
    }
}
