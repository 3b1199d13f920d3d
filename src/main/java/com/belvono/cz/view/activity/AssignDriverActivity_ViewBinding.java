/*
 * Binds AssignDriverActivity's annotated view fields to views found under a source view, and sends
 * clear-button clicks to the activity's onClick through a debouncing listener. The constructor
 * does all the lookups and wiring. unbind nulls the fields and removes the listener, and it may
 * run only once per binding.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class AssignDriverActivity_ViewBinding<T extends AssignDriverActivity> implements Unbinder {
  protected T target;

  private View clearBtnView;

  @UiThread
  public AssignDriverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, and the message
    // names the field.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navi, "field 'navigationBar'", NavigationBar.class);
    target.mPtrrv = Utils.findRequiredViewAsType(source, R.id.ptrrv, "field 'mPtrrv'", PullToRefreshRecyclerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search2, "field 'searchEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = Utils.castView(view, R.id.btn_clear, "field 'clearBtn'", ImageButton.class);
    // Kept here so unbind can remove the listener without using the target's clearBtn field.
    clearBtnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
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
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationBar = null;
    target.mPtrrv = null;
    target.searchEt = null;
    target.clearBtn = null;

    // Removing the listener drops the reference it holds to the activity.
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;

    this.target = null;
  }
}
