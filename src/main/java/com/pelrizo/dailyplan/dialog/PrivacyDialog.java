/*
 * Shows the privacy prompt with agree and cancel buttons plus two links. Agree and cancel are
 * reported to a PageActionListener, and each link opens WebViewActivity with a title and a URL.
 * setListener has to be called before either button is tapped, because both handlers call the
 * listener directly.
 */
package com.pelrizo.dailyplan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tanlnet.shnote.R;
import com.pelrizo.dailyplan.activity.WebViewActivity;
import com.pelrizo.dailyplan.listener.PageActionListener;
import com.pelrizo.dailyplan.util2.Urls;

public class PrivacyDialog extends Dialog {
    TextView okView;
    TextView cancelView;
    TextView userAgreementView;
    TextView privacyView;
    Context context;
    PageActionListener listener;
    public PrivacyDialog(Context context) {
        super(context);
        this.context  = context;
    }


    public void setListener(PageActionListener pageActionListener){
        this.listener = pageActionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Touches outside the window are ignored, so the choice goes through the buttons or, as
        // Dialog allows by default, the back key.
        setCanceledOnTouchOutside(false);
        okView = findViewById(R.id.tv_ok);
        cancelView = findViewById(R.id.tv_cancel);
        userAgreementView = findViewById(R.id.tv_user);
        privacyView = findViewById(R.id.tv_privacy);

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Dismisses first, then reports acceptance through onAgree.
               dismiss();
               listener.onAgree();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not dismiss. Closing the dialog is left to onDisagree.
                listener.onDisagree();
            }
        });
        userAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title extra is the user agreement heading and the page comes from
                // Urls.updatePageUrl; the constructor's context starts the activity, so it must be
                // able to do so.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("url", Urls.updatePageUrl);
                context.startActivity(intent);
            }
        });
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the agreement link, with the privacy policy heading and
                // Urls.appPageUrl.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url", Urls.appPageUrl);
                context.startActivity(intent);
            }
        });


    }



}
