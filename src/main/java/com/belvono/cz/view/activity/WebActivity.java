/*
 * Loads the URL from the "url" extra into a WebView with JavaScript enabled. Both the back key and
 * the left navigation button step back through the page history before they close the screen.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.view.bars.NavigationBar;
import com.belvono.common.view.bars.OnNaviBarBtnClickListener;
import com.belvono.cz.R;

/**
 * Shows the page given in the "url" extra. Back goes back in the page history first.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.navi)
    NavigationBar navigationBar;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        navigationBar.setNaviBarBtnClickListener(new OnNaviBarBtnClickListener() {
            @Override
            public void onLeftButtonClick() {
                // This goes through onBackPressed, so the button follows the same history rule as
                // the back key.
                onBackPressed();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links that are followed load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
