/*
 * Connects ForgetPwdActivity's code button and four text fields to the layout and routes clicks on
 * the code and modify buttons to its onClick through debouncing listeners. unbind may be called
 * once: it clears the fields and listeners and drops the target.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.cz.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled. btn_modify has no field on the activity, so modifyBtnView is its only
   * reference here.
   */
  private View getAuthCodeBtnView;

  private View modifyBtnView;

  /**
   * A missing id or a view of the wrong type makes findRequiredView or castView throw, so the
   * layout must contain all six ids with matching types.
   */
  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_authcode, "field 'getAuthCodeBtn' and method 'onClick'");
    target.getAuthCodeBtn = Utils.castView(view, R.id.btn_get_authcode, "field 'getAuthCodeBtn'", Button.class);
    getAuthCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'mobileEt'");
    target.mobileEt = Utils.castView(view, R.id.et_mobile, "field 'mobileEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_authcode, "field 'authCodeEt'");
    target.authCodeEt = Utils.castView(view, R.id.et_authcode, "field 'authCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'pwdEt'");
    target.pwdEt = Utils.castView(view, R.id.et_pwd, "field 'pwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_pwd_check, "field 'pwdCheckEt'");
    target.pwdCheckEt = Utils.castView(view, R.id.et_pwd_check, "field 'pwdCheckEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_modify, "method 'onClick'");
    modifyBtnView = view;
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
    // Calling unbind again throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.getAuthCodeBtn = null;
    target.mobileEt = null;
    target.authCodeEt = null;
    target.pwdEt = null;
    target.pwdCheckEt = null;

    getAuthCodeBtnView.setOnClickListener(null);
    getAuthCodeBtnView = null;
    modifyBtnView.setOnClickListener(null);
    modifyBtnView = null;

    this.target = null;
  }
}
