/*
 * Fills the ConferActivity's navigation bar, radio group and pager fields from the inflated layout
 * and clears them again in unbind, which may run only once per binding.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;

public class ConferActivity_ViewBinding<T extends ConferActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConferActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field in the message, so
    // the activity never runs with one of these fields unset.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navina, "field 'navigationBar'", NavigationBar.class);
    target.pickVg = Utils.findRequiredViewAsType(source, R.id.rg_pick_view, "field 'pickVg'", RadioGroup.class);
    target.pickVp = Utils.findRequiredViewAsType(source, R.id.vp_pick, "field 'pickVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationBar = null;
    target.pickVg = null;
    target.pickVp = null;

    this.target = null;
  }
}
