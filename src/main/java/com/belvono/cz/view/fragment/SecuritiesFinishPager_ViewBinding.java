/*
 * Binds the pager's single list view from the inflated layout into its mPtrrv field and clears it
 * on unbind. The lookup fails with an error if the layout lacks that id or type, and a second
 * unbind throws because target is already null.
 */
package com.belvono.cz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.cz.R;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class SecuritiesFinishPager_ViewBinding<T extends SecuritiesFinishPager> implements Unbinder {
  protected T target;

  @UiThread
  public SecuritiesFinishPager_ViewBinding(T target, View source) {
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
