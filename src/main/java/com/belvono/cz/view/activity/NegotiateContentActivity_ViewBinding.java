/*
 * Connects a NegotiateContentActivity to the views of its layout and later detaches them. The
 * constructor finds each required view by id under the source view, casts it where the field needs
 * a typed view, and stores it in the activity's fields. Eight views also get a debouncing click
 * listener that forwards to the activity's single onClick, which must tell them apart by the
 * clicked view. unbind may run once after construction: it clears the activity's fields, removes
 * the listeners and drops the target.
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

import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;

/**
 * Typed on T rather than on the activity class itself, so a subclass of the activity can be passed
 * as the target.
 */
public class NegotiateContentActivity_ViewBinding<T extends NegotiateContentActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These view fields are read only in unbind, where they let the binding remove each click
   * listener it attached.
   */
  private View view2131624213;

  private View view2131624210;

  private View view2131624211;

  private View view2131624212;

  private View view2131624208;

  private View view2131624209;

  private View view2131624214;

  private View view2131624034;

  @UiThread
  public NegotiateContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so one reference can be cast into the field, saved for unbind
    // and given a listener.
    View view;
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.wgtTv = Utils.findRequiredViewAsType(source, R.id.tv_wgt, "field 'wgtTv'", TextView.class);
    target.cubeTv = Utils.findRequiredViewAsType(source, R.id.tv_cube, "field 'cubeTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTv'", TextView.class);
    target.numEt = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'numEt'", EditText.class);
    target.wgtEt = Utils.findRequiredViewAsType(source, R.id.et_wgt, "field 'wgtEt'", EditText.class);
    target.cubeEt = Utils.findRequiredViewAsType(source, R.id.et_cube, "field 'cubeEt'", EditText.class);
    target.delayAmtEt = Utils.findRequiredViewAsType(source, R.id.et_delayAmt, "field 'delayAmtEt'", EditText.class);
    // Found as a plain View first because it is both the field value and the click source;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_rtnorigin, "field 'rtnOriginTv' and method 'onClick'");
    target.rtnOriginTv = Utils.castView(view, R.id.tv_rtnorigin, "field 'rtnOriginTv'", TextView.class);
    view2131624213 = view;
    // The debouncing listener ignores clicks until its posted re-enable has run, so a fast double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rtn, "field 'rtnTv' and method 'onClick'");
    target.rtnTv = Utils.castView(view, R.id.tv_rtn, "field 'rtnTv'", TextView.class);
    view2131624210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upfloor, "field 'upFloorTv' and method 'onClick'");
    target.upFloorTv = Utils.castView(view, R.id.tv_upfloor, "field 'upFloorTv'", TextView.class);
    view2131624211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_strange, "field 'strangeTv' and method 'onClick'");
    target.strangeTv = Utils.castView(view, R.id.tv_strange, "field 'strangeTv'", TextView.class);
    view2131624212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loadamtnew, "field 'loadAmtNewTv' and method 'onClick'");
    target.loadAmtNewTv = Utils.castView(view, R.id.tv_loadamtnew, "field 'loadAmtNewTv'", TextView.class);
    view2131624208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unload, "field 'unLoadTv' and method 'onClick'");
    target.unLoadTv = Utils.castView(view, R.id.tv_unload, "field 'unLoadTv'", TextView.class);
    view2131624209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fnameEt = Utils.findRequiredViewAsType(source, R.id.et_fname, "field 'fnameEt'", EditText.class);
    target.fphoneEt = Utils.findRequiredViewAsType(source, R.id.et_fphone, "field 'fphoneEt'", EditText.class);
    target.snameEt = Utils.findRequiredViewAsType(source, R.id.et_sname, "field 'snameEt'", EditText.class);
    target.sphoneEt = Utils.findRequiredViewAsType(source, R.id.et_sphone, "field 'sphoneEt'", EditText.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTv'", TextView.class);
    target.transferinAmtEt = Utils.findRequiredViewAsType(source, R.id.et_transfer_in_amt, "field 'transferinAmtEt'", EditText.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navi, "field 'navigationBar'", NavigationBar.class);
    // These three are kept as plain Views with no cast, so any view type at these ids is accepted.
    target.foorBtn = Utils.findRequiredView(source, R.id.btn_foor, "field 'foorBtn'");
    target.anBtn = Utils.findRequiredView(source, R.id.btn_an, "field 'anBtn'");
    target.transferBtn = Utils.findRequiredView(source, R.id.btn_transfer, "field 'transferBtn'");
    target.foorAmtEt = Utils.findRequiredViewAsType(source, R.id.et_foor_amt, "field 'foorAmtEt'", EditText.class);
    target.anAmtEt = Utils.findRequiredViewAsType(source, R.id.et_an_amt, "field 'anAmtEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_an, "field 'anTv' and method 'onClick'");
    target.anTv = Utils.castView(view, R.id.tv_an, "field 'anTv'", TextView.class);
    view2131624214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button has no field on the activity; it is looked up only to attach the click
    // handler, so its only reference is kept here.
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
    // Copied to a local so the null check and every clearing step act on the same reference.
    T target = this.target;
    // A second unbind fails here instead of dereferencing null further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Clearing the fields stops the activity from holding views of this layout after unbinding.
    target.codeTv = null;
    target.numTv = null;
    target.wgtTv = null;
    target.cubeTv = null;
    target.remarkTv = null;
    target.numEt = null;
    target.wgtEt = null;
    target.cubeEt = null;
    target.delayAmtEt = null;
    target.rtnOriginTv = null;
    target.rtnTv = null;
    target.upFloorTv = null;
    target.strangeTv = null;
    target.loadAmtNewTv = null;
    target.unLoadTv = null;
    target.fnameEt = null;
    target.fphoneEt = null;
    target.snameEt = null;
    target.sphoneEt = null;
    target.amountTv = null;
    target.transferinAmtEt = null;
    target.navigationBar = null;
    target.foorBtn = null;
    target.anBtn = null;
    target.transferBtn = null;
    target.foorAmtEt = null;
    target.anAmtEt = null;
    target.anTv = null;

    // Each anonymous listener holds the target, so removing them keeps the views from reaching the
    // activity afterwards.
    view2131624213.setOnClickListener(null);
    view2131624213 = null;
    view2131624210.setOnClickListener(null);
    view2131624210 = null;
    view2131624211.setOnClickListener(null);
    view2131624211 = null;
    view2131624212.setOnClickListener(null);
    view2131624212 = null;
    view2131624208.setOnClickListener(null);
    view2131624208 = null;
    view2131624209.setOnClickListener(null);
    view2131624209 = null;
    view2131624214.setOnClickListener(null);
    view2131624214 = null;
    view2131624034.setOnClickListener(null);
    view2131624034 = null;

    // Set last, so the null check above rejects any later call.
    this.target = null;
  }
}
