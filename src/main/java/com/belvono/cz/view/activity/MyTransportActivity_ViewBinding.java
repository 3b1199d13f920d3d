/*
 * Fills the radio group and pager fields of a MyTransportActivity from the given root view and
 * clears them in unbind. There are no click listeners to attach, and a second unbind throws
 * IllegalStateException.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.cz.R;

public class MyTransportActivity_ViewBinding<T extends MyTransportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTransportActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing or the view has the wrong type.
    target.pickVg = Utils.findRequiredViewAsType(source, R.id.rg_pick_view, "field 'pickVg'", RadioGroup.class);
    target.pickVp = Utils.findRequiredViewAsType(source, R.id.vp_pick, "field 'pickVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickVg = null;
    target.pickVp = null;

    this.target = null;
  }
}
