/*
 * Finds the fragment's only bound view, the list, and throws if it is missing or has the wrong
 * type; unbind clears it, and a second unbind throws.
 */
package com.belvono.cz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.cz.R;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class MynewsTwoFragment_ViewBinding<T extends MynewsTwoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MynewsTwoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPtrrv = Utils.findRequiredViewAsType(source, R.id.ptrrv, "field 'mPtrrv'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrrv = null;

    this.target = null;
  }
}
