/*
 * Opens the user agreement or the privacy policy in WebViewActivity, each row's tap passing a page
 * title and a url from Urls.
 */
package com.pelrizo.dailyplan.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tanlnet.shnote.R;
import com.pelrizo.dailyplan.util2.Urls;

/**
 * Settings: opens the user agreement and the privacy policy.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.tv_user).setOnClickListener(view -> openPage("用户协议", Urls.updatePageUrl));
        findViewById(R.id.tv_privacy).setOnClickListener(view -> openPage("隐私政策", Urls.appPageUrl));
    }

    /**
     * The extra keys "title" and "url" are the ones WebViewActivity reads, so both sides must
     * change together.
     */
    private void openPage(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
