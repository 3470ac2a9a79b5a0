package com.pelrizo.dailyplan.activity;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page at the url extra under the title extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // The WebView is the whole content, and no layout file is used.
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
