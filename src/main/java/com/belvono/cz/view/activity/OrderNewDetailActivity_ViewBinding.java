/*
 * Connects OrderNewDetailActivity's view fields to layout views and routes taps on four of them to
 * its onClick, as a ButterKnife Unbinder. The constructor looks up each id under source, throwing
 * if a view is missing or has the wrong type. It attaches DebouncingOnClickListener to the two
 * address and two phone lines and keeps those views in fields. unbind undoes this: it nulls every
 * target field, removes the four listeners and drops the target, and it can run only once.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.cz.R;

public class OrderNewDetailActivity_ViewBinding<T extends OrderNewDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Keeps the receiver address view so unbind can detach its listener; the next three fields do
   * the same for the receiver mobile, client address and client mobile views.
   */
  private View view2131558667;

  private View view2131558668;

  private View view2131558670;

  private View view2131558671;

  @UiThread
  public OrderNewDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable line: the view is found once, cast into the activity field, saved
    // for unbind, then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a mismatched layout fails at bind time.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
    target.avatarIv1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'avatarIv1'", ImageView.class);
    target.topbarBtn = Utils.findRequiredViewAsType(source, R.id.btn_topbar_right, "field 'topbarBtn'", ImageButton.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.goodnameTv = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'goodnameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.wgtTv = Utils.findRequiredViewAsType(source, R.id.tv_wgt, "field 'wgtTv'", TextView.class);
    target.cubeTv = Utils.findRequiredViewAsType(source, R.id.tv_cube, "field 'cubeTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTv'", TextView.class);
    target.payWayTv = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'payWayTv'", TextView.class);
    target.agentTv = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'agentTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalTv'", TextView.class);
    target.receiveCityNameTv = Utils.findRequiredViewAsType(source, R.id.tv_receive_cityname, "field 'receiveCityNameTv'", TextView.class);
    target.receiveNameTv = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'receiveNameTv'", TextView.class);
    // The description names both the field and onClick, so a lookup error reports both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_receive_address, "field 'receiveAddressTv' and method 'onClick'");
    target.receiveAddressTv = Utils.castView(view, R.id.tv_receive_address, "field 'receiveAddressTv'", TextView.class);
    view2131558667 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // task, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onClick switches on its id to choose the map or call branch.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive_mobile, "field 'receiveMobileTv' and method 'onClick'");
    target.receiveMobileTv = Utils.castView(view, R.id.tv_receive_mobile, "field 'receiveMobileTv'", TextView.class);
    view2131558668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'clientNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_client_address, "field 'clientAddressTv' and method 'onClick'");
    target.clientAddressTv = Utils.castView(view, R.id.tv_client_address, "field 'clientAddressTv'", TextView.class);
    view2131558670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_client_mobile, "field 'clientMobileTv' and method 'onClick'");
    target.clientMobileTv = Utils.castView(view, R.id.tv_client_mobile, "field 'clientMobileTv'", TextView.class);
    view2131558671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.printTitlTv = Utils.findRequiredViewAsType(source, R.id.tv_printtitl, "field 'printTitlTv'", TextView.class);
    target.printOderTv = Utils.findRequiredViewAsType(source, R.id.tv_printoder, "field 'printOderTv'", TextView.class);
    target.othersAmtTv = Utils.findRequiredViewAsType(source, R.id.tv_others_amt, "field 'othersAmtTv'", TextView.class);
    target.platAmtTv = Utils.findRequiredViewAsType(source, R.id.tv_plat_amt, "field 'platAmtTv'", TextView.class);
  }

  /**
   * Can be called once only; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to views from this layout.
    target.avatarIv = null;
    target.avatarIv1 = null;
    target.topbarBtn = null;
    target.codeTv = null;
    target.timeTv = null;
    target.goodnameTv = null;
    target.numTv = null;
    target.wgtTv = null;
    target.cubeTv = null;
    target.remarkTv = null;
    target.payWayTv = null;
    target.agentTv = null;
    target.totalTv = null;
    target.receiveCityNameTv = null;
    target.receiveNameTv = null;
    target.receiveAddressTv = null;
    target.receiveMobileTv = null;
    target.clientNameTv = null;
    target.clientAddressTv = null;
    target.clientMobileTv = null;
    target.printTitlTv = null;
    target.printOderTv = null;
    target.othersAmtTv = null;
    target.platAmtTv = null;

    // Each anonymous listener holds the target, so listeners are removed so the views no longer
    // keep the activity reachable.
    view2131558667.setOnClickListener(null);
    view2131558667 = null;
    view2131558668.setOnClickListener(null);
    view2131558668 = null;
    view2131558670.setOnClickListener(null);
    view2131558670 = null;
    view2131558671.setOnClickListener(null);
    view2131558671 = null;

    // Cleared last, which both releases the activity and arms the guard at the top of unbind.
    this.target = null;
  }
}
