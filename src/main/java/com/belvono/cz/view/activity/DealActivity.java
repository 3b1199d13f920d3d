/*
 * Shows the static user agreement layout; the screen has no logic beyond setting its content view.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;

import com.belvono.cz.R;

/**
 * 用户协议 page.
 */
public class DealActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal);
    }
}
