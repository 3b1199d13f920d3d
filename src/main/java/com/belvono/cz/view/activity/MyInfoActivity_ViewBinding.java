/*
 * Connects a MyInfoActivity to its layout. The constructor finds each view by id in the given
 * root, stores it in the matching activity field and attaches click listeners that forward to the
 * activity's onClick. unbind reverses all of this. The binding keeps its own references to the
 * four clickable views so it can detach their listeners after the activity fields are cleared, and
 * it can be unbound only once.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.cz.R;

public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These private references to the clickable views exist only so unbind can remove their
   * listeners.
   */
  private View avatarIv;

  private View rightBtn;

  private View backBtn;

  private View checkNewBtn;

  @UiThread
  public MyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails at once, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'avatarIv' and method 'onClick'");
    target.avatarIv = Utils.castView(view, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
    avatarIv = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginNameTv = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'loginNameTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mobileTv'", TextView.class);
    target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'appVersionTv'", TextView.class);
    target.registerTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'registerTimeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_topbar_right, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.tv_topbar_right, "field 'rightBtn'", TextView.class);
    rightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    // The back and check-for-update views have no field in the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_new, "method 'onClick'");
    checkNewBtn = view;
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
    // A second unbind throws because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarIv = null;
    target.loginNameTv = null;
    target.mobileTv = null;
    target.appVersionTv = null;
    target.registerTimeTv = null;
    target.nameTv = null;
    target.rightBtn = null;
    target.titleView = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // callbacks.
    avatarIv.setOnClickListener(null);
    avatarIv = null;
    rightBtn.setOnClickListener(null);
    rightBtn = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
    checkNewBtn.setOnClickListener(null);
    checkNewBtn = null;

    this.target = null;
  }
}
