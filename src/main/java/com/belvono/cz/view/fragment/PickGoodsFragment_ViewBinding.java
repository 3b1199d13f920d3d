/*
 * Binds the fragment's four view fields to views found by id in the given root, and routes clicks
 * on btn_clear through a debouncing listener to the fragment's onClick. unbind undoes this by
 * nulling the fields, detaching the listener and dropping the target, after which a second call
 * throws.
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

public class PickGoodsFragment_ViewBinding<T extends PickGoodsFragment> implements Unbinder {
  protected T target;

  private View clearBtnView;

  @UiThread
  public PickGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPtrrv = Utils.findRequiredViewAsType(source, R.id.ptrrv, "field 'mPtrrv'", PullToRefreshRecyclerView.class);
    target.networkTv = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'networkTv'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_sysearch, "field 'searchEt'", EditText.class);
    // The view is looked up once and used both for the field and for the click listener, so the
    // description names both.
    View view = Utils.findRequiredView(source, R.id.btn_clear, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = Utils.castView(view, R.id.btn_clear, "field 'clearBtn'", ImageButton.class);
    // Kept so unbind can remove the listener even after the fragment's field has been nulled.
    clearBtnView = view;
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
    // A null target means unbind already ran, and the method refuses to run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrrv = null;
    target.networkTv = null;
    target.searchEt = null;
    target.clearBtn = null;

    clearBtnView.setOnClickListener(null);
    clearBtnView = null;

    this.target = null;
  }
}
