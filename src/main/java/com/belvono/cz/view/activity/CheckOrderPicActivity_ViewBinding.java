/*
 * Finds the list and the network text view by id in the source view and assigns them to the
 * activity's fields. unbind() nulls both fields and the target, and it throws if called a second
 * time.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.cz.R;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class CheckOrderPicActivity_ViewBinding<T extends CheckOrderPicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckOrderPicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Binding throws if the id is missing or the view is of another type.
    target.mPtrrv = Utils.findRequiredViewAsType(source, R.id.ptrrv, "field 'mPtrrv'", PullToRefreshRecyclerView.class);
    target.networkTv = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'networkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrrv = null;
    target.networkTv = null;

    this.target = null;
  }
}
