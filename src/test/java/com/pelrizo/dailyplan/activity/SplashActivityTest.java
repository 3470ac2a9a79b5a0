/*
 * Starts the app the way the launcher intent does and checks the consent flow. On the first launch
 * a consent dialog shows; its OK starts MainActivity and finishes the launcher, while its cancel
 * finishes without starting anything. The dialog's links, like the settings rows reached from
 * MainActivity's gear, open WebViewActivity on a page whose address carries a key computed from
 * the package name. A second launch in the same test shows no further dialog and goes straight to
 * MainActivity.
 */
package com.pelrizo.dailyplan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelrizo.dailyplan.MainActivity;
import com.tanlnet.shnote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The launcher as the app starts it: from the manifest's MAIN/LAUNCHER intent. The README's start
 * command runs firstStartAsksConsentThenOpensMainScreen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Resolves the launcher class through the package manager, so the test follows whichever
     * activity answers the launch intent.
     */
    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // forName throws if the class is absent, and asSubclass throws if the class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void firstStartAsksConsentThenOpensMainScreen() throws Exception {
        Activity launcher = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        click(consent, R.id.tv_ok);
        // OK starts MainActivity and finishes the launcher.
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        Activity again = launch();
        // The count stays at one across both launches, so the second start skips consent.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusingClosesTheApp() throws Exception {
        Activity launcher = launch();
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        assertTrue(launcher.isFinishing());
        // Refusing starts no activity at all.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** Starts the page the intent asks for and checks its title and address. */
    private static void assertOpensPage(Intent intent, String title, String page) throws Exception {
        // Takes the MD5 of the package name's UTF-8 bytes as 32 hex digits, with %032x keeping
        // leading zeros; the first 8 digits become the p query value.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("com.tanlnet.shnote".getBytes("UTF-8"));
        String key = String.format("%032x", new BigInteger(1, md5)).substring(0, 8);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(title, web.getTitle().toString());
        // The web view is read as the first child of the content frame.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://m.routehost.example/route/index.html?p=" + key + "#" + page,
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void consentLinksOpenTheAgreementAndPolicyPages() throws Exception {
        Activity launcher = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        click(consent, R.id.tv_user);
        // Each link click queues one started intent, and they are read back in order.
        assertOpensPage(shadowOf(launcher).getNextStartedActivity(), "用户协议", "up");
        click(consent, R.id.tv_privacy);
        assertOpensPage(shadowOf(launcher).getNextStartedActivity(), "隐私政策", "ap");
    }

    @Test
    public void gearOpensSettingsWhoseRowsOpenThePages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The gear opens settings, whose rows must open the same two pages as the consent links.
        main.findViewById(R.id.iv_setting).performClick();
        Intent settingsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.tv_user).performClick();
        assertOpensPage(shadowOf(settings).getNextStartedActivity(), "用户协议", "up");
        settings.findViewById(R.id.tv_privacy).performClick();
        assertOpensPage(shadowOf(settings).getNextStartedActivity(), "隐私政策", "ap");
    }
}
