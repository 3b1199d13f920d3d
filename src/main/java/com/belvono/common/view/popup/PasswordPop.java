/*
 * Shows a popup anchored at the bottom, with a password field, an optional balance line, and
 * cancel and next buttons. The caller sets the listener, calls showPasswordPop, then reads the
 * text in inputFinish and closes the popup with dismissPop; next does not close it.
 */
package com.belvono.common.view.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvono.common.R;
import com.belvono.common.interfaces.OnPasswordInputFinish;

/**
 * 支付密码输入框：按下一步时回调 inputFinish，密码由 getStrPassword 取得（明文）
 */
public class PasswordPop {
    private EditText paypwtEt;
    private PopupWindow popup;
    private OnPasswordInputFinish onFinishInput;

    /**
     * Each call creates a new popup and view and stores them in the fields, so getStrPassword and
     * dismissPop act on the most recent one.
     */
    public void showPasswordPop(Activity context, String balance) {
        popup = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindows_paypwd, null);
        popup.setWidth(LayoutParams.MATCH_PARENT);
        popup.setHeight(LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // Android versions.
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Focusable so the EditText can receive keyboard input.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setContentView(view);
        popup.setAnimationStyle(R.style.animation);
        paypwtEt = view.findViewById(R.id.et_paypwt);
        // A null or empty balance leaves the layout's own text in place.
        if (balance != null && !balance.isEmpty()) {
            ((TextView) view.findViewById(R.id.tv_mymoney)).setText("余额：" + balance);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing.
                if (onFinishInput != null) {
                    onFinishInput.inputFinish();
                }
            }
        });
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    /**
     * Valid only after showPasswordPop, which sets the field; calling it earlier throws.
     */
    public String getStrPassword() {
        return paypwtEt.getText().toString();
    }

    /**
     * Like getStrPassword, this needs showPasswordPop to have run first.
     */
    public void dismissPop() {
        popup.dismiss();
    }
}
