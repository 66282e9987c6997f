/*
 * Opens the privacy-policy and other-apps screens under Robolectric with a fixed appname extra and
 * checks their title, the page they load and the toast shown on a load error. The other-apps test
 * also drives the page's JavaScript bridge and the WebView client's link handling through
 * Robolectric's WebView shadow.
 */
package com.zennozo.pt.calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The privacy-policy and other-apps screens: each loads its page for the appname extra under its
 * title, and shows a load error in a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private static <T extends AppCompatActivity> T open(Class<T> screen, int title, String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("appname", "com.example.app");
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The shown title is trimmed before comparing, so surrounding spaces are tolerated.
        assertEquals(activity.getString(title), activity.getSupportActionBar().getTitle().toString().trim());

        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        // Only the end of the URL is fixed: the page path followed by the appname query.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith(page + "?appname=com.example.app"));
        // The client is called directly with the error text, and the toast must show that same
        // text.
        web.getWebViewClient().onReceivedError(null, -2, "net::ERR_NAME_NOT_RESOLVED", web.getLastLoadedUrl());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        return activity;
    }

    @Test
    public void privacyPolicy() {
        open(PrivacyPolicyActivity.class, R.string.upp_title, "/upp.html");
    }

    @Test
    public void otherAppsOpensAnInstalledAppElseItsStorePage() throws Exception {
        Activity activity = open(OtherAppActivity.class, R.string.otherapp, "/otherapp.html");
        WebView view = activity.findViewById(R.id.webView);
        // The bridge is fetched by its registered name and called by reflection, so its openLink
        // must be public.
        Object bridge = shadowOf(view).getJavascriptInterface("calljava");

        // The page that reaches the bridge comes over https, and links off its site leave the app's WebView
        String page = shadowOf(view).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://"));
        // The loaded page itself stays in the WebView, while another site's link is handed to an
        // outside VIEW intent carrying that URL.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/"));
        assertEquals("https://elsewhere.example/", shadowOf(activity).getNextStartedActivity().getDataString());

        bridge.getClass().getMethod("openLink", String.class).invoke(bridge, "com.example.absent");
        // A package with no launchable activity leads to a store page intent for that package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.absent", store.getDataString());

        ComponentName main = new ComponentName("com.example.installed", "com.example.installed.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering an activity with a MAIN and LAUNCHER filter makes the package launchable, so
        // openLink now starts that activity.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        bridge.getClass().getMethod("openLink", String.class).invoke(bridge, "com.example.installed");
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
