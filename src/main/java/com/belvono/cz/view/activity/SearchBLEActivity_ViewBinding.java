/*
 * Butter Knife view binding for SearchBLEActivity. The constructor finds each view in source,
 * assigns it to the target's field and attaches a debouncing listener that forwards clicks to
 * target.onClick. It also keeps each clicked view so that unbind can remove its listener and clear
 * every field. A second unbind throws.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.cz.R;

public class SearchBLEActivity_ViewBinding<T extends SearchBLEActivity> implements Unbinder {
  protected T target;

  /**
   * The five view fields hold, in order, tv_printtitl, tv_printoder, buttonSearch,
   * buttonDisconnect and btn_back, so unbind can detach their listeners.
   */
  private View view2131624265;

  private View view2131624266;

  private View view2131624264;

  private View view2131624263;

  private View view2131624249;

  @UiThread
  public SearchBLEActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here with an exception that names the field
    // in the description string.
    target.titlTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titlTv'", TextView.class);
    target.linearlayoutdevices = Utils.findRequiredViewAsType(source, R.id.linearlayoutdevices, "field 'linearlayoutdevices'", LinearLayout.class);
    target.progressBarSearchStatus = Utils.findRequiredViewAsType(source, R.id.progressBarSearchStatus, "field 'progressBarSearchStatus'", ProgressBar.class);
    // One lookup serves both the field and the click listener; castView then checks that it is a
    // Button.
    view = Utils.findRequiredView(source, R.id.tv_printtitl, "field 'printtitlTv' and method 'onClick'");
    target.printtitlTv = Utils.castView(view, R.id.tv_printtitl, "field 'printtitlTv'", Button.class);
    view2131624265 = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced click is still
    // pending, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_printoder, "field 'printoderTv' and method 'onClick'");
    target.printoderTv = Utils.castView(view, R.id.tv_printoder, "field 'printoderTv'", Button.class);
    view2131624266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.buttonSearch, "field 'btnSearch'", Button.class);
    view2131624264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDisconnect, "field 'btnDisconnect' and method 'onClick'");
    target.btnDisconnect = Utils.castView(view, R.id.buttonDisconnect, "field 'btnDisconnect'", Button.class);
    view2131624263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.numEt = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'numEt'", EditText.class);
    // btn_back has no field in the activity, so it only gets a listener, and it is kept only so
    // that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131624249 = view;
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
    // A null target means unbind already ran; clearing twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlTv = null;
    target.linearlayoutdevices = null;
    target.progressBarSearchStatus = null;
    target.printtitlTv = null;
    target.printoderTv = null;
    target.btnSearch = null;
    target.btnDisconnect = null;
    target.numEt = null;

    // Removing the listeners stops the views from keeping a reference to the unbound activity.
    view2131624265.setOnClickListener(null);
    view2131624265 = null;
    view2131624266.setOnClickListener(null);
    view2131624266 = null;
    view2131624264.setOnClickListener(null);
    view2131624264 = null;
    view2131624263.setOnClickListener(null);
    view2131624263 = null;
    view2131624249.setOnClickListener(null);
    view2131624249 = null;

    this.target = null;
  }
}
