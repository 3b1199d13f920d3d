/*
 * ButterKnife binding for ConferFragment: the constructor looks up five views by id and stores
 * them in the fragment's fields, and routes clear-button clicks to onClick; unbind reverses all of
 * this.
 */
package com.belvono.cz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.cz.R;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class ConferFragment_ViewBinding<T extends ConferFragment> implements Unbinder {
  protected T target;

  private View clearBtnView;

  @UiThread
  public ConferFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type, so a layout change fails at bind time.
    target.mPtrrv = Utils.findRequiredViewAsType(source, R.id.ptrrv, "field 'mPtrrv'", PullToRefreshRecyclerView.class);
    target.networkTv = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'networkTv'", TextView.class);
    target.addConferBtn = Utils.findRequiredViewAsType(source, R.id.btn_confer_add, "field 'addConferBtn'", Button.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_yssearch, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = Utils.castView(view, R.id.btn_clear, "field 'clearBtn'", ImageButton.class);
    clearBtnView = view;
    // The debouncing listener drops rapid repeated clicks before they reach target.onClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrrv = null;
    target.networkTv = null;
    target.addConferBtn = null;
    target.searchEt = null;
    target.clearBtn = null;

    clearBtnView.setOnClickListener(null);
    clearBtnView = null;

    this.target = null;
  }
}
