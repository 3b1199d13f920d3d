/*
 * Fills WithDrawCashActivity's annotated view fields and sends clicks on the bind and commit
 * buttons to its onClick. The constructor looks up each view in source and fails if one is missing
 * or has the wrong type. It keeps both button views so unbind can detach their listeners. unbind
 * then nulls every field and the target, so a second call throws.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;

public class WithDrawCashActivity_ViewBinding<T extends WithDrawCashActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Held only so unbind can remove this button's listener.
   */
  private View view2131624336;

  private View view2131624067;

  @UiThread
  public WithDrawCashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'bankNameTv'", TextView.class);
    target.bankNoTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'bankNoTv'", TextView.class);
    target.momeyEt = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'momeyEt'", EditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkEt'", TextView.class);
    target.bankmsgTv = Utils.findRequiredViewAsType(source, R.id.tv_bankmsg, "field 'bankmsgTv'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navi, "field 'navigationBar'", NavigationBar.class);
    view = Utils.findRequiredView(source, R.id.btn_bankcard_bind, "method 'onClick'");
    view2131624336 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131624067 = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tipTv = null;
    target.bankNameTv = null;
    target.bankNoTv = null;
    target.momeyEt = null;
    target.remarkEt = null;
    target.bankmsgTv = null;
    target.navigationBar = null;

    // Listeners are removed before the view references are dropped, so the buttons stop calling
    // into the activity.
    view2131624336.setOnClickListener(null);
    view2131624336 = null;
    view2131624067.setOnClickListener(null);
    view2131624067 = null;

    this.target = null;
  }
}
