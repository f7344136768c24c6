/*
 * Hosts the withdraw page in a WebView with JavaScript enabled, loading it with the login query
 * string appended. The page's load callbacks show and hide a loading indicator. A JavaScript
 * bridge named Android gives the page a single call, jexit, which ends the process. If a load
 * fails, the WebView is hidden and a no-connection layout is shown in its place.
 */
package com.beldaren.devdoubdx.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;


import app.App;
import app.dialog.LoadingDialog;
import app.dialog.ScreenHeader;
import app.network.LoginPrefs;

import com.beldaren.devdoubdx.R;
import com.wang.avi.AVLoadingIndicatorView;

public class RedeemReward extends AppCompatActivity {
    public WebView webView;
    public AVLoadingIndicatorView loadingIndicator;

    public class WebAppInterface {
        /**
         * The Context argument is accepted but not stored, so the bridge holds no state.
         */
        public WebAppInterface(Context c) { }
        // Lets the loaded page close the app
        @JavascriptInterface public void jexit() { System.exit(1); }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance(this).init();
        setContentView(R.layout.redeem_reward);
        new ScreenHeader(this,"Redeem");
        new LoadingDialog(this);
        loadingIndicator = findViewById(R.id.avi_loading);
        webView = findViewById(R.id.webview);
        // webSettings and webView.getSettings() are the same settings object, so a call made
        // through either one configures this WebView.
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Page scripts reach the bridge as window.Android, so Android.jexit() ends the process
        // with status 1.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webSettings.setSavePassword(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl("https://rewards.example/api/web/withdraw-api.php" + LoginPrefs.getInstance(this).buildQueryParams());
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // These callbacks drive the indicator: it is shown on each page start and hidden on finish
        // or error.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) { loadingIndicator.setVisibility(View.GONE); }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) { super.onPageStarted(view, url, favicon); loadingIndicator.setVisibility(View.VISIBLE); }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadingIndicator.setVisibility(View.GONE);
                // Stopping and clearing are wrapped separately, so an exception in one does not
                // skip the other or the layout swap after them.
                try { view.stopLoading(); } catch (Exception ignored) { }
                try { view.clearView(); } catch (Exception ignored) {  }
                // Looked up from the activity layout rather than from the WebView, since it
                // replaces the WebView on screen.
                View noConnLayout = findViewById(R.id.issi_no_connection);
                webView.setVisibility(View.GONE);
                noConnLayout.setVisibility(View.VISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }
}
