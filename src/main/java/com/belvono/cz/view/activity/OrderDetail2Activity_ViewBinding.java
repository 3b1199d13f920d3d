/*
 * Connects OrderDetail2Activity's fields and click handling to its layout. The constructor looks
 * up each required view in the source view and assigns it to the matching field on the target. It
 * also routes taps on the look, print and back views to target.onClick through debouncing
 * listeners. unbind reverses this by clearing every field and listener, and it can run only once
 * per binding because it nulls target.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.belvono.cz.R;

/**
 * The generic target lets subclasses of the activity reuse these bindings.
 */
public class OrderDetail2Activity_ViewBinding<T extends OrderDetail2Activity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so unbind can detach their listeners; the back button has no field on
   * the target, so this is its only reference.
   */
  private View view2131624220;

  private View view2131624249;

  private View view2131624226;

  @UiThread
  public OrderDetail2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so every listed id must exist in the inflated layout.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.noTv = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'noTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalTv'", TextView.class);
    target.toTv = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'toTv'", TextView.class);
    target.kilometreTv = Utils.findRequiredViewAsType(source, R.id.tv_kilometre, "field 'kilometreTv'", TextView.class);
    target.agentTv = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'agentTv'", TextView.class);
    target.payWayTv = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'payWayTv'", TextView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'goodNameTv'", TextView.class);
    target.serviceTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_service_total, "field 'serviceTotalTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'stateTv'", TextView.class);
    // The view is fetched once, then cast, so the same view serves both as the lookTv field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'lookTv' and method 'onClick'");
    target.lookTv = Utils.castView(view, R.id.tv_look, "field 'lookTv'", TextView.class);
    view2131624220 = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // handled, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_car_type, "field 'orderTypeTv'", TextView.class);
    target.titlTv = Utils.findRequiredViewAsType(source, R.id.tv_titl, "field 'titlTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'printTv' and method 'onClick'");
    target.printTv = Utils.castView(view, R.id.tv_print, "field 'printTv'", TextView.class);
    view2131624226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The back button gets only a click binding and is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131624249 = view;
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
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.noTv = null;
    target.totalTv = null;
    target.toTv = null;
    target.kilometreTv = null;
    target.agentTv = null;
    target.payWayTv = null;
    target.goodNameTv = null;
    target.serviceTotalTv = null;
    target.remarkTv = null;
    target.timeTv = null;
    target.stateTv = null;
    target.lookTv = null;
    target.orderTypeTv = null;
    target.titlTv = null;
    target.printTv = null;
    target.mapView = null;
    target.recycler = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // activity alive.
    view2131624220.setOnClickListener(null);
    view2131624220 = null;
    view2131624226.setOnClickListener(null);
    view2131624226 = null;
    view2131624249.setOnClickListener(null);
    view2131624249 = null;

    this.target = null;
  }
}
