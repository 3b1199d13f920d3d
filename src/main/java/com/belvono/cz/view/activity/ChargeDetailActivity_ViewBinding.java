/*
 * Binds the charge detail screen's text views and back button to fields and a click handler on the
 * given activity, finding each view by id in the source view. The constructor fills the fields and
 * attaches the click listener. unbind() undoes both and can run only once.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.cz.R;

public class ChargeDetailActivity_ViewBinding<T extends ChargeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps a reference to the back button so unbind() can detach its listener later.
   */
  private View view2131624249;

  @UiThread
  public ChargeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not a
    // TextView, so a layout without one of these ids fails at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.more_receive_addr_amtTv = Utils.findRequiredViewAsType(source, R.id.tv_more_receive_addr_amt, "field 'more_receive_addr_amtTv'", TextView.class);
    target.rebate_amtTv = Utils.findRequiredViewAsType(source, R.id.tv_rebate_amt, "field 'rebate_amtTv'", TextView.class);
    target.transfer_in_amtTv = Utils.findRequiredViewAsType(source, R.id.tv_transfer_in_amt, "field 'transfer_in_amtTv'", TextView.class);
    target.trans_amt_returnTv = Utils.findRequiredViewAsType(source, R.id.tv_trans_amt_return, "field 'trans_amt_returnTv'", TextView.class);
    target.plat_amtTv = Utils.findRequiredViewAsType(source, R.id.tv_plat_amt, "field 'plat_amtTv'", TextView.class);
    target.unload_amtTv = Utils.findRequiredViewAsType(source, R.id.tv_unload_amt, "field 'unload_amtTv'", TextView.class);
    target.load_amtTv = Utils.findRequiredViewAsType(source, R.id.tv_load_amt, "field 'load_amtTv'", TextView.class);
    target.strange_amtTv = Utils.findRequiredViewAsType(source, R.id.tv_strange_amt, "field 'strange_amtTv'", TextView.class);
    target.up_floor_amtTv = Utils.findRequiredViewAsType(source, R.id.tv_up_floor_amt, "field 'up_floor_amtTv'", TextView.class);
    target.rtn_form_amtTv = Utils.findRequiredViewAsType(source, R.id.tv_rtn_form_amt, "field 'rtn_form_amtTv'", TextView.class);
    target.build_in_amtTv = Utils.findRequiredViewAsType(source, R.id.tv_build_in_amt, "field 'build_in_amtTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131624249 = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, then passes the clicked
    // view to the activity's onClick.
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
    // A null target means unbind() already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.more_receive_addr_amtTv = null;
    target.rebate_amtTv = null;
    target.transfer_in_amtTv = null;
    target.trans_amt_returnTv = null;
    target.plat_amtTv = null;
    target.unload_amtTv = null;
    target.load_amtTv = null;
    target.strange_amtTv = null;
    target.up_floor_amtTv = null;
    target.rtn_form_amtTv = null;
    target.build_in_amtTv = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // captures the target activity and the button would otherwise keep it reachable.
    view2131624249.setOnClickListener(null);
    view2131624249 = null;

    // Clearing target last is what makes the guard above reject a repeated unbind().
    this.target = null;
  }
}
