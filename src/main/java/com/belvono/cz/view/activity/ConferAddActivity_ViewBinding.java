/*
 * Looks up the ConferAddActivity's navigation bar and five text views in the inflated layout and
 * stores them in the activity's fields; unbind sets the same six fields back to null so the
 * activity holds no views after its layout is gone.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;

public class ConferAddActivity_ViewBinding<T extends ConferAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConferAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups are required, so a layout lacking one of these ids or holding another view class
    // makes construction throw with the quoted field name.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navi, "field 'navigationBar'", NavigationBar.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'orderNoTv'", TextView.class);
    target.qtyTv = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'qtyTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'weightTv'", TextView.class);
    target.cubeTv = Utils.findRequiredViewAsType(source, R.id.tv_cube, "field 'cubeTv'", TextView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'serviceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationBar = null;
    target.orderNoTv = null;
    target.qtyTv = null;
    target.weightTv = null;
    target.cubeTv = null;
    target.serviceTv = null;

    this.target = null;
  }
}
