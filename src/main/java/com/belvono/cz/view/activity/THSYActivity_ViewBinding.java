/*
 * ButterKnife view binding for THSYActivity: the constructor looks up the radio group and view
 * pager in the source view and assigns them to the activity's fields, and unbind clears them.
 * findRequiredViewAsType fails if a view is missing or has the wrong type, and a second unbind
 * throws.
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

public class THSYActivity_ViewBinding<T extends THSYActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public THSYActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pickVg = Utils.findRequiredViewAsType(source, R.id.rg_pick_view, "field 'pickVg'", RadioGroup.class);
    target.pickVp = Utils.findRequiredViewAsType(source, R.id.vp_pick, "field 'pickVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.pickVg = null;
    target.pickVp = null;

    this.target = null;
  }
}
