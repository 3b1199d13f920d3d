/*
 * Generated ButterKnife binder that looks up six views by id in the source view and stores them in
 * CzInfoAuthActivity's fields, failing at bind time if any id is absent. unbind clears those
 * fields and drops the target, so a second call throws.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.cz.R;

public class CzInfoAuthActivity_ViewBinding<T extends CzInfoAuthActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CzInfoAuthActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.czinfoVf = Utils.findRequiredViewAsType(source, R.id.vf_czinfo, "field 'czinfoVf'", ViewFlipper.class);
    target.info_one = Utils.findRequiredView(source, R.id.info_one, "field 'info_one'");
    target.info_two = Utils.findRequiredView(source, R.id.info_two, "field 'info_two'");
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.txtTv = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'txtTv'", TextView.class);
    target.tiTv = Utils.findRequiredViewAsType(source, R.id.tv_ti, "field 'tiTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind, so calling it twice is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.czinfoVf = null;
    target.info_one = null;
    target.info_two = null;
    target.lineView = null;
    target.txtTv = null;
    target.tiTv = null;

    this.target = null;
  }
}
