/*
 * Binds StowageSaveActivity's view fields to the views under a source view, looked up by id, and
 * sends clicks on the back and next buttons to its onClick. unbind undoes this: it nulls the
 * fields, removes both click listeners, and refuses to run a second time.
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

import com.belvono.cz.R;

public class StowageSaveActivity_ViewBinding<T extends StowageSaveActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view2131624249;

  private View view2131624034;

  @UiThread
  public StowageSaveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if no view with that id exists or it has the wrong type, and the
    // description string names the field in the error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et_m, "field 'mEt'", TextView.class);
    target.kgTv = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'kgTv'", TextView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'mTv'", TextView.class);
    target.m2Tv = Utils.findRequiredViewAsType(source, R.id.et_m2, "field 'm2Tv'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEt'", EditText.class);
    target.zcostEt = Utils.findRequiredViewAsType(source, R.id.et_zcost, "field 'zcostEt'", EditText.class);
    target.zTv = Utils.findRequiredViewAsType(source, R.id.tv_z, "field 'zTv'", TextView.class);
    target.viewZ = Utils.findRequiredView(source, R.id.view_z, "field 'viewZ'");
    target.line_z = Utils.findRequiredView(source, R.id.line_z, "field 'line_z'");
    target.view_zf = Utils.findRequiredView(source, R.id.view_zf, "field 'view_zf'");
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131624249 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // next does not send the save request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131624034 = view;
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
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.mEt = null;
    target.kgTv = null;
    target.mTv = null;
    target.m2Tv = null;
    target.codeEt = null;
    target.zcostEt = null;
    target.zTv = null;
    target.viewZ = null;
    target.line_z = null;
    target.view_zf = null;

    // Removing the listeners keeps later clicks from reaching an activity whose fields are already
    // null.
    view2131624249.setOnClickListener(null);
    view2131624249 = null;
    view2131624034.setOnClickListener(null);
    view2131624034 = null;

    this.target = null;
  }
}
