/*
 * Connects RechargeActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view in source, assigns it to the target's field, and routes btn_back and
 * bnt_next to target.onClick through debouncing listeners. unbind reverses this by clearing the
 * fields and both listeners, then dropping the target, so a second call throws.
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

import com.belvono.cz.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener this constructor installed.
   */
  private View btnBackView;

  private View bntNextView;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.imaeBnt1 = Utils.findRequiredViewAsType(source, R.id.imae_bnt1, "field 'imaeBnt1'", ImageButton.class);
    target.imaeBnt2 = Utils.findRequiredViewAsType(source, R.id.imae_bnt2, "field 'imaeBnt2'", ImageButton.class);
    target.imaeBnt3 = Utils.findRequiredViewAsType(source, R.id.imae_bnt3, "field 'imaeBnt3'", ImageButton.class);
    target.alipayBnt = Utils.findRequiredView(source, R.id.bnt_alipay, "field 'alipayBnt'");
    target.wxpayBnt = Utils.findRequiredView(source, R.id.bnt_wxpay, "field 'wxpayBnt'");
    target.ylpayBnt = Utils.findRequiredView(source, R.id.bnt_ylpay, "field 'ylpayBnt'");
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'moneyEt'", EditText.class);
    View view;
    // The "method 'onClick'" text names the consumer in the error raised when the view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_next, "method 'onClick'");
    bntNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.imaeBnt1 = null;
    target.imaeBnt2 = null;
    target.imaeBnt3 = null;
    target.alipayBnt = null;
    target.wxpayBnt = null;
    target.ylpayBnt = null;
    target.moneyEt = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    bntNextView.setOnClickListener(null);
    bntNextView = null;

    this.target = null;
  }
}
