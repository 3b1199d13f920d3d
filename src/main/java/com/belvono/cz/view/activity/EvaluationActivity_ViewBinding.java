/*
 * Connects EvaluationActivity's annotated fields to views in a layout and routes clicks on five
 * views to its onClick. The constructor finds each view by id in source, casts it to the field's
 * type and stores it on the target. The four tabs and the submit button also get a debouncing
 * click listener, and their views are kept here too. unbind reverses this and may be called once:
 * it clears the target's fields, removes the listeners through the kept views and drops the
 * target.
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

public class EvaluationActivity_ViewBinding<T extends EvaluationActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Views with click listeners are kept here as well as on the target, because unbind nulls the
   * target fields first and still needs these views to remove the listeners.
   */
  private View appTvView;

  private View inceptUserTvView;

  private View clientTvView;

  private View receiveTvView;

  private View doView;

  @UiThread
  public EvaluationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // btn_view is stored as a plain View, so it needs no cast.
    view = Utils.findRequiredView(source, R.id.btn_view, "field 'viewBtn'");
    target.viewBtn = view;
    view = Utils.findRequiredView(source, R.id.tv_star, "field 'starTv'");
    target.starTv = Utils.castView(view, R.id.tv_star, "field 'starTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_star2, "field 'starTv2'");
    target.starTv2 = Utils.castView(view, R.id.tv_star2, "field 'starTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_star3, "field 'starTv3'");
    target.starTv3 = Utils.castView(view, R.id.tv_star3, "field 'starTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_star4, "field 'starTv4'");
    target.starTv4 = Utils.castView(view, R.id.tv_star4, "field 'starTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_star5, "field 'starTv5'");
    target.starTv5 = Utils.castView(view, R.id.tv_star5, "field 'starTv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_app, "field 'appTv' and method 'onClick'");
    target.appTv = Utils.castView(view, R.id.tv_app, "field 'appTv'", TextView.class);
    appTvView = view;
    // The debouncing listener ignores a click that comes too soon after another and passes
    // accepted clicks to target.onClick, where the view id picks the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'viewTv'");
    target.viewTv = Utils.castView(view, R.id.tv_view, "field 'viewTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'codeTv'");
    target.codeTv = Utils.castView(view, R.id.tv_code, "field 'codeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_incept_user, "field 'inceptUserTv' and method 'onClick'");
    target.inceptUserTv = Utils.castView(view, R.id.tv_incept_user, "field 'inceptUserTv'", TextView.class);
    inceptUserTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_remark, "field 'remarkEt'");
    target.remarkEt = Utils.castView(view, R.id.et_remark, "field 'remarkEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_client, "field 'clientTv' and method 'onClick'");
    target.clientTv = Utils.castView(view, R.id.tv_client, "field 'clientTv'", TextView.class);
    clientTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'receiveTv' and method 'onClick'");
    target.receiveTv = Utils.castView(view, R.id.tv_receive, "field 'receiveTv'", TextView.class);
    receiveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_do has no field on the activity and is bound only for its click, so doView is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.tv_do, "method 'onClick'");
    doView = view;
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
    // A second unbind finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewBtn = null;
    target.starTv = null;
    target.starTv2 = null;
    target.starTv3 = null;
    target.starTv4 = null;
    target.starTv5 = null;
    target.appTv = null;
    target.viewTv = null;
    target.codeTv = null;
    target.inceptUserTv = null;
    target.remarkEt = null;
    target.clientTv = null;
    target.receiveTv = null;

    // Removing the listeners lets these views drop the listeners' reference to the target
    // activity.
    appTvView.setOnClickListener(null);
    appTvView = null;
    inceptUserTvView.setOnClickListener(null);
    inceptUserTvView = null;
    clientTvView.setOnClickListener(null);
    clientTvView = null;
    receiveTvView.setOnClickListener(null);
    receiveTvView = null;
    doView.setOnClickListener(null);
    doView = null;

    this.target = null;
  }
}
