/*
 * Connects PayPwdModifyActivity's annotated fields and onClick method to its layout. The
 * constructor looks up each view by ID, casts it to the field's type and stores it on the target.
 * It also wraps both buttons in DebouncingOnClickListener instances that forward to
 * target.onClick. unbind reverses this by nulling the fields and detaching the listeners, and it
 * can succeed only once.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.cz.R;

public class PayPwdModifyActivity_ViewBinding<T extends PayPwdModifyActivity> implements
        Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listeners: the first holds the code request button and the
     * second holds the modify button.
     */
    private View view2131624161;

    private View view2131624164;

    @UiThread
    public PayPwdModifyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'titleView'", TextView.class);
        target.mobileEt = Utils.findRequiredViewAsType(source, R.id.et_mobile,
                "field 'mobileEt'", TextView.class);
        target.authCodeEt = Utils.findRequiredViewAsType(source, R.id.et_authcode,
                "field 'authCodeEt'", EditText.class);
        // The code button is both a bound field and a click target, so it is found once and then
        // cast separately for the field.
        view2131624161 = Utils.findRequiredView(source, R.id.btn_get_authcode,
                "field 'getAuthCodeBtn' and method 'onClick'");
        target.getAuthCodeBtn = Utils.castView(view2131624161, R.id.btn_get_authcode,
                "field 'getAuthCodeBtn'", Button.class);
        view2131624161.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEt'",
                EditText.class);
        target.pwdCheckEt = Utils.findRequiredViewAsType(source, R.id.et_pwd_check,
                "field 'pwdCheckEt'", EditText.class);
        target.pwdLogEt = Utils.findRequiredViewAsType(source, R.id.et_logpwd, "field 'pwdLogEt'",
                EditText.class);
        // The modify button has no field; it is looked up only to attach the click handler.
        view2131624164 = Utils.findRequiredView(source, R.id.btn_modify, "method 'onClick'");
        view2131624164.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second call finds target already null and throws instead of touching views that were
        // already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.titleView = null;
        target.mobileEt = null;
        target.authCodeEt = null;
        target.getAuthCodeBtn = null;
        target.pwdEt = null;
        target.pwdCheckEt = null;
        target.pwdLogEt = null;

        view2131624161.setOnClickListener(null);
        view2131624161 = null;
        view2131624164.setOnClickListener(null);
        view2131624164 = null;

        this.target = null;
    }
}
