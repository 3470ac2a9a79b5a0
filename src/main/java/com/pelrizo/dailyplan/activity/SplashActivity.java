package com.pelrizo.dailyplan.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.pelrizo.dailyplan.MainActivity;
import com.pelrizo.dailyplan.dialog.PrivacyDialog;
import com.pelrizo.dailyplan.listener.PageActionListener;

/**
 * The app's start: asks for consent to the user agreement and privacy policy until the user has
 * agreed once, then opens the main screen.
 */
public class SplashActivity extends BaseActivity implements PageActionListener {
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("privacy", MODE_PRIVATE);
        if (preferences.getBoolean("agreed", false)) {
            // After one agreement the dialog is skipped on every later start.
            onAgree();
            return;
        }
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setListener(this);
        privacyDialog.show();
    }

    /**
     * 同意: keeps the consent and opens the main screen.
     */
    @Override
    public void onAgree() {
        // apply writes the flag to disk in the background. The main screen opens without waiting
        // for it.
        preferences.edit().putBoolean("agreed", true).apply();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 不同意: closes the app.
     */
    @Override
    public void onDisagree() {
        // No refusal is stored, so the dialog shows again on the next start.
        finish();
    }
}
