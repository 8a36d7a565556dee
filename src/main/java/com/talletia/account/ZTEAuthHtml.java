/*
 * Runs the web login in a WebView and turns the page's script calls into this activity's result.
 * The page calls the JsInterface object, whose WebAppInterface posts a Message to handler; handler
 * maps it to a result Intent and finishes. The WebViewClient shows a loading view during each
 * load. When a load reports an error, it replaces the page with an error view showing the error
 * code.
 */
package com.talletia.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talletia.utils.Utils;

/**
 * Web login page, used when the on-device account app is missing. Extras in: appid, model, imei.
 * A login finishes with RESULT_OK and "access_token"/"encUser"; an error with RESULT_OK and
 * "error_code"/"error_msg"; back or close with RESULT_CANCELED.
 */
public class ZTEAuthHtml extends AppCompatActivity {
    private static final String TAG = "zteauth-ZTEAuthHtml";

    private WebView webView;
    private View errView;
    private TextView errText;
    private View loadingView;
    private boolean bError = false;

    /**
     * Bound to the main looper because script calls arrive on a WebView thread rather than the UI
     * thread. This way setResult and finish run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.w(TAG, "handleMessage: " + msg.what);
            Intent data = new Intent();
            if (msg.what == WebAppInterface.MSG_LOGIN) {
                data.putExtra("access_token", (String) msg.obj);
                data.putExtra("encUser", msg.getData().getString("encUser"));
                setResult(RESULT_OK, data);
            } else if (msg.what == WebAppInterface.MSG_ERROR) {
                data.putExtra("error_code", msg.arg1);
                data.putExtra("error_msg", (String) msg.obj);
                setResult(RESULT_OK, data);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        webView = findViewById(R.id.web_view);
        errView = findViewById(R.id.err_content);
        errText = findViewById(R.id.err_txt);
        loadingView = findViewById(R.id.loading_view);

        Intent intent = getIntent();
        String appid = intent.getStringExtra("appid");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        // The page reads request code 1212 through getRequestCode and gets null from getToken,
        // since no token is passed here.
        webView.addJavascriptInterface(new WebAppInterface(this, handler, 1212, appid, null), "JsInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                // Each new load clears the flag, so an error from an earlier load does not hide a
                // page that loads.
                bError = false;
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the text is set here; the views switch in onPageFinished.
                bError = true;
                errText.setText(getString(R.string.webview_error) + ": " + errorCode);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
                // Whichever of page and error view bError selects is the one left visible once
                // loading ends.
                webView.setVisibility(bError ? View.GONE : View.VISIBLE);
                errView.setVisibility(bError ? View.VISIBLE : View.GONE);
            }
        });

        // Uri.Builder encodes appid, model and imei into the query. The lang part is then appended
        // as raw text. That works because the query already exists, giving for example
        // <authUrl>?appid=A&model=M&imei=I&lang=en when the language is not Chinese.
        String url = Uri.parse(ZTEAuthConfig.authUrl).buildUpon()
                .appendQueryParameter("appid", appid)
                .appendQueryParameter("model", intent.getStringExtra("model"))
                .appendQueryParameter("imei", intent.getStringExtra("imei"))
                .build().toString()
                + (Utils.isCNLanguage(getApplicationContext()) ? "" : "&lang=en");
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // While a page is shown, back walks the page history. On the error view, or with no
        // history, back ends the login as a cancel.
        if (!bError && webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before the activity goes, so the WebView is released with it.
        webView.destroy();
        super.onDestroy();
    }
}
