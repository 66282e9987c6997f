/*
 * Shows a privacy policy page in a WebView and reports load errors as toasts, with the window
 * styled like the app's other web screens. The appname intent extra is appended to the page
 * address as a query parameter.
 */
package com.zennozo.pt.calendario;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity  {

    /**
     * Colors the status bar with colorPrimary and the action bar with colorPrimaryDark, then sets
     * a white HTML title; getSupportActionBar must not return null here.
     */
    private void setupWindow() {

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable
                = new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark));
        actionBar.setBackgroundDrawable(colorDrawable);
        String title = "<font color='#ffffff'>" + getResources().getString(R.string.upp_title) +" </font>";
        actionBar.setTitle(Html.fromHtml(title));

    }

    /**
     * JavaScript is enabled, but no bridge object is registered, so scripts on the page can run
     * without reaching app code.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewer);

        setupWindow();


        WebView helpView = findViewById(R.id.webView);
        helpView.getSettings().setJavaScriptEnabled(true);
        final Activity activity = this;

        // A WebViewClient is set and shouldOverrideUrlLoading is not overridden, so links tapped
        // on the page load inside this same WebView.
        helpView.setWebViewClient(new WebViewClient(){
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });

        // A missing appname extra yields null, which concatenation turns into the literal text
        // null in the query.
        String appName = getIntent().getStringExtra("appname");
        String html =  "http://apps-site.example/androidapps/upp.html?appname=" +  appName;


        helpView.loadUrl(html);

    }

}
