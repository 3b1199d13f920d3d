/*
 * Connects BillDetailActivity's view fields to the views in its layout. The constructor looks up
 * each id in the source view, checks its type, and writes it into the activity's fields, which
 * therefore cannot be private. unbind clears those fields and its own target reference, so the
 * activity no longer holds its views.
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

public class BillDetailActivity_ViewBinding<T extends BillDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the flag that the bindings are
   * still in place.
   */
  protected T target;

  @UiThread
  public BillDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navi, "field 'navigationBar'", NavigationBar.class);
    target.oderNoTv = Utils.findRequiredViewAsType(source, R.id.tv_oderno, "field 'oderNoTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userNameTv'", TextView.class);
    target.sourceTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_sourcetype, "field 'sourceTypeTv'", TextView.class);
    target.amountNameTv = Utils.findRequiredViewAsType(source, R.id.tv_amountname, "field 'amountNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTv'", TextView.class);
    target.accountNoTv = Utils.findRequiredViewAsType(source, R.id.tv_accountno, "field 'accountNoTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.moneyTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_moneyType, "field 'moneyTypeTv'", TextView.class);
    target.incomeTv = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'incomeTv'", TextView.class);
    target.outcomeTv = Utils.findRequiredViewAsType(source, R.id.tv_outcome, "field 'outcomeTv'", TextView.class);
    target.profitTv = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'profitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationBar = null;
    target.oderNoTv = null;
    target.userNameTv = null;
    target.sourceTypeTv = null;
    target.amountNameTv = null;
    target.timeTv = null;
    target.remarkTv = null;
    target.accountNoTv = null;
    target.moneyTv = null;
    target.moneyTypeTv = null;
    target.incomeTv = null;
    target.outcomeTv = null;
    target.profitTv = null;

    // Cleared last, so the check above catches repeat calls.
    this.target = null;
  }
}
