/*
 * Assigns a TransportFragment's fields from views found in its layout and sets them back to null
 * in unbind. Every lookup is required, so a missing or wrongly typed view fails at bind time
 * instead of later. No listeners are set here, since the fragment wires its own. unbind throws if
 * it is called a second time.
 */
package com.belvono.cz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.cz.R;

public class TransportFragment_ViewBinding<T extends TransportFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TransportFragment_ViewBinding(T target, View source) {
    this.target = target;

    // statusFrame and the four rz indicators are plain View lookups with no cast.
    target.statusFrame = Utils.findRequiredView(source, R.id.frame_statusbar, "field 'statusFrame'");
    target.pickVg = Utils.findRequiredViewAsType(source, R.id.rg_pick_view, "field 'pickVg'", RadioGroup.class);
    target.pickVp = Utils.findRequiredViewAsType(source, R.id.vp_pick, "field 'pickVp'", ViewPager.class);
    target.rz1_L = Utils.findRequiredView(source, R.id.rz1_l, "field 'rz1_L'");
    target.rz2_L = Utils.findRequiredView(source, R.id.rz2_l, "field 'rz2_L'");
    target.rz3_L = Utils.findRequiredView(source, R.id.rz3_l, "field 'rz3_L'");
    target.rz4_L = Utils.findRequiredView(source, R.id.rz4_l, "field 'rz4_L'");
    target.xzTv = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'xzTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind is reported at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusFrame = null;
    target.pickVg = null;
    target.pickVp = null;
    target.rz1_L = null;
    target.rz2_L = null;
    target.rz3_L = null;
    target.rz4_L = null;
    target.xzTv = null;

    // Releasing target last marks these bindings as cleared for the check above.
    this.target = null;
  }
}
