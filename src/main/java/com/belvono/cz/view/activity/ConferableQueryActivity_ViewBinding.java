/*
 * Binds the ConferableQueryActivity's views and wires its clear button to the activity's onClick,
 * then undoes both in unbind. The clear button is kept in its own field so unbind can remove its
 * click listener after the activity's fields are cleared.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class ConferableQueryActivity_ViewBinding<T extends ConferableQueryActivity> implements Unbinder {
  protected T target;

  private View clearBtnView;

  @UiThread
  public ConferableQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.mPtrrv = Utils.findRequiredViewAsType(source, R.id.ptrrv, "field 'mPtrrv'", PullToRefreshRecyclerView.class);
    target.networkTv = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'networkTv'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navi, "field 'navigationBar'", NavigationBar.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_yssearch, "field 'searchEt'", EditText.class);
    // The button is found once and used twice, cast into the clearBtn field and given the click
    // listener; the description names both uses so a missing id reports each of them.
    View view = Utils.findRequiredView(source, R.id.btn_clear, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = Utils.castView(view, R.id.btn_clear, "field 'clearBtn'", ImageButton.class);
    clearBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // then passes the view on to the activity's onClick.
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

    target.titleTv = null;
    target.mPtrrv = null;
    target.networkTv = null;
    target.navigationBar = null;
    target.searchEt = null;
    target.clearBtn = null;

    clearBtnView.setOnClickListener(null);
    clearBtnView = null;

    this.target = null;
  }
}
