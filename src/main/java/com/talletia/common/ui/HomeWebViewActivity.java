/*
 * Shows the URL from its intent extras in a WebView, under a back-arrow action bar titled from the
 * extras. getWebViewActivityIntent builds that intent. The WebViewClient shows the loading view
 * during a load and replaces the page with the error view when the load reports an error. Back
 * walks the page history before leaving.
 */
package com.talletia.common.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talletia.common.R;

/**
 * Shows a web page (agreements, privacy texts) under a title in the action bar.
 */
public class HomeWebViewActivity extends BaseHomeActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    private WebView webView;
    private boolean error;

    /**
     * Callers should build the intent here so the extra keys match what onCreate reads.
     */
    public static Intent getWebViewActivityIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, HomeWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        initActionBar(getSupportActionBar(), getIntent().getStringExtra(EXTRA_TITLE));
        webView = findViewById(R.id.web_view);
        View errView = findViewById(R.id.err_content);
        TextView errText = findViewById(R.id.err_txt);
        View loadingView = findViewById(R.id.loading_view);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset on each load so that an error from an earlier page does not hide this one.
                error = false;
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                error = true;
                // Only the text is set here; the views switch once the page finishes.
                errText.setText(getString(R.string.webview_error) + ": " + errorCode);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(error ? View.GONE : View.VISIBLE);
                errView.setVisibility(error ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // While the error view covers the page, going back in history would not be seen, so back
        // leaves the screen instead.
        if (!error && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before the activity goes, so the WebView is released with it.
        webView.destroy();
        super.onDestroy();
    }
}
