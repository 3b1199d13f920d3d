/*
 * Fills the about screen once, when it is created: the app name comes from the application label
 * and the version text from JApplication.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.cz.JApplication;
import com.belvono.cz.R;

/**
 * 关于我们：app name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_app_name)
    TextView appNameTv;
    @BindView(R.id.tv_app_version)
    TextView appVersionTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Bind only after setContentView, so that the @BindView views can be found in the layout
        // that was just set.
        ButterKnife.bind(this);
        appNameTv.setText(getApplicationInfo().loadLabel(getPackageManager()));
        appVersionTv.setText("版本：" + JApplication.getInstance().getVersionName());
    }
}
