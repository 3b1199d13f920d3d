/*
 * Connects MyTransportFragment's annotated fields to views in the inflated layout and sends
 * clear-button clicks to the fragment's onClick. unbind undoes all of this once. The lookups throw
 * if a required view is missing or has the wrong type. The click goes through a
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.belvono.cz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.cz.R;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class MyTransportFragment_ViewBinding<T extends MyTransportFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clear button so unbind can detach its listener.
   */
  private View view2131624057;

  @UiThread
  public MyTransportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPtrrv = Utils.findRequiredViewAsType(source, R.id.ptrrv, "field 'mPtrrv'", PullToRefreshRecyclerView.class);
    target.networkTv = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'networkTv'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_yssearch, "field 'searchEt'", EditText.class);
    // The clear button is both a field and the click source, so it is found once as a View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = Utils.castView(view, R.id.btn_clear, "field 'clearBtn'", ImageButton.class);
    view2131624057 = view;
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
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrrv = null;
    target.networkTv = null;
    target.searchEt = null;
    target.clearBtn = null;

    // Detaching the listener drops its reference back to the fragment.
    view2131624057.setOnClickListener(null);
    view2131624057 = null;

    this.target = null;
  }
}
