/*
 * Shared base for the app's activities, giving subclasses one progress dialog, short toasts,
 * window dimming and a login prompt. showProgressDialog and hideProgressDialog are used as a pair
 * around presenter requests, and setDialogProgress can change the title in between.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belvono.cz.ActivityManager;

public class BaseActivity extends FragmentActivity {
    /**
     * Holds only the most recent dialog. Each showProgressDialog call replaces it, so
     * hideProgressDialog dismisses just the last one shown.
     */
    private SweetAlertDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showProgressDialog(String msg) {
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText(msg);
        // The user cannot close it, so code must call hideProgressDialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog () {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void setDialogProgress(String progressDesc) {
        // Does nothing when no dialog exists or it is no longer showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setTitleText(progressDesc);
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // The attributes object must be written back with setAttributes for the new alpha to take
        // effect.
        getWindow().setAttributes(lp);
    }

    public void showUnLoginWarnningDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("请先登录")
                .setCancelText("再看看")
                .setConfirmText("现在登录")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // The prompt is dismissed before the login screen opens, so it is gone on
                        // return.
                        ActivityManager.toLoginActivity(BaseActivity.this);
                    }
                })
                .show();

    }
}
