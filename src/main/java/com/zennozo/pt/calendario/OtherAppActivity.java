/*
 * Shows a page listing other apps in a WebView and lets that page's JavaScript launch an app by
 * package name. onCreate styles the window, registers JsBridge as calljava, keeps off-site links
 * out of the WebView and loads the page with the appname extra. When the page calls openLink, the
 * call reaches openApp, which starts the app or, if the app has no launch intent, opens its store
 * page.
 */
package com.zennozo.pt.calendario;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class OtherAppActivity extends  AppCompatActivity {

    /**
     * Set from the appname intent extra in onCreate; if the extra is absent it is null, and string
     * concatenation puts the text null into the query.
     */
    String appName =  "";
    Context context;


    private void setupWindow() {

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable
                = new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark));
        actionBar.setBackgroundDrawable(colorDrawable);
        // The title is passed through Html.fromHtml so that the font tag renders the title text in
        // white.
        String title = "<font color='#ffffff'>" + getResources().getString(R.string.otherapp) +" </font>";
        actionBar.setTitle(Html.fromHtml(title));

    }

    public void openApp(String packagename){
        Intent  intent =  null;
        PackageManager manager =   getPackageManager();
        // getLaunchIntentForPackage returns null when the package has no launchable activity, and
        // that null is what sends control to the store branch below.
        Intent myIntent = manager.getLaunchIntentForPackage(packagename);
        if (myIntent != null) {
            intent = myIntent;
            // NEW_TASK is added on both branches, so the launched app or store page starts in its
            // own task rather than on top of this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {

            // App is not installed: open its store page instead
            Uri marketUri = Uri.parse("market://details?id=" + packagename);
            intent  = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(marketUri);
        }
        startActivity(intent);

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webviewer);

        context =  this;

        setupWindow();

        WebView helpView = findViewById(R.id.webView);
        helpView.getSettings().setJavaScriptEnabled(true);

        // Page scripts reach openLink as calljava.openLink(packageName); only methods marked
        // @JavascriptInterface are visible to them.
        helpView.addJavascriptInterface(new JsBridge(context), "calljava");


        final Activity  activity = this;
        helpView.setWebViewClient(new WebViewClient(){
            // The legacy callback is also reached through the newer overload below, and all it
            // does is show the error description as a short toast.
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the other-apps site may reach the calljava bridge: links elsewhere open outside the app
                if (url.startsWith("https://203.0.113.10/")) {
                    return false;
                }
                // Any other URL goes to whatever app handles ACTION_VIEW for it, and returning
                // true stops the WebView from loading it itself.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });

        appName = getIntent().getStringExtra("appname");

        String html =  "https://203.0.113.10/otherapp/otherapp.html?appname=" +   appName;

        helpView.loadUrl(html);

    }

    /**
     * Object exposed to page JavaScript; it keeps the context it was built with and passes each
     * call to the enclosing activity's openApp.
     */
    public class JsBridge {

        Context context;

        JsBridge(Context c) {
            context = c;
        }


        @JavascriptInterface
        public void openLink(String packagename) {
            openApp(packagename);
        }


    }
}
