/*
 * An activity that shows the account management web page in a WebView and reports to its caller
 * what happened there. onCreate reads appid and token from the launching intent, styles the system
 * bars, then initView configures the WebView, attaches a JavaScript bridge built around a
 * ResultHandler, and loads the page with the token as a header. Messages handled by ResultHandler
 * record a change code in changedType and end the activity through failExit or cancelExit, both of
 * which copy that code into the result. The WebViewClient callbacks track load errors in bError
 * and errCode and switch between the page and an error view when a load finishes.
 */
package com.talletia.account;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talletia.utils.Const;
import com.talletia.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class ZTEManagerHtml extends AppCompatActivity {
    private final static String TAG = "zteauth-ZTEManagerHtml";
    /**
     * arg1 values of a MSG_CHANGED message; CLOSE ends the activity without being stored in
     * changedType.
     */
    private final int CHANGED_DEL = 2;
    private final int CHANGED_LOGOUT = 3;
    private final int CLOSE = 11;

    /**
     * -1 means nothing changed; a "changed" extra is added to the result only when this differs
     * from -1.
     */
    private int changedType = -1;
    private String appid;
    private String token;
    private Handler handler;
    private WebView webView;
    private View errView;
    private TextView errText;
    private ProgressBar progress;
    private View loadingView;

    /**
     * Cleared at every page start, set by onReceivedError, and read when the page finishes and on
     * back press.
     */
    private boolean bError = false;
    private int errCode = 0;

    /**
     * Sent only with the first load in initView; later same-site navigations call loadUrl without
     * it.
     */
    public Map<String, String> header = new HashMap<String, String>();

    public MyWebChromeClient client = new MyWebChromeClient(this);

    public class ResultHandler extends Handler {
        private ResultHandler() {
        }

        /**
         * MSG_ERROR and MSG_CLOSE always exit, as does any unknown what. For MSG_CHANGED, arg1 2
         * stores 2 and exits, arg1 11 exits leaving changedType as it was, and any other arg1,
         * such as 5, is stored while the page stays open.
         */
        @Override
        public void handleMessage(Message msg) {
            Log.w(TAG, "handleMessage:　" + msg.what);

            if (msg.what == WebAppInterface.MSG_ERROR) {
                failExit(msg.arg1, (String)msg.obj);
            } else if (msg.what == WebAppInterface.MSG_CLOSE) {
                cancelExit();
            } else if (msg.what == WebAppInterface.MSG_CHANGED) {
                if (msg.arg1 != CLOSE) {
                    changedType = msg.arg1;
                }

                Log.w("zteauth", "arg1:　" + msg.arg1);
                Log.w("zteauth", "changedType:　" + msg.arg1);

                if (msg.arg1 == CHANGED_DEL || msg.arg1 == CHANGED_LOGOUT || msg.arg1 == CLOSE) {
                    cancelExit();
                }
            } else {
                cancelExit();
            }
        }
    }

    /**
     * Reports RESULT_OK even though it carries an error, so callers must read error_code and
     * error_msg to tell failure apart.
     */
    private void failExit(int errCode, String msg) {
        Log.w(TAG, "errcode " + errCode);
        Log.w(TAG, "msg " + msg);

        Intent data = new Intent();
        data.putExtra("error_code", errCode);
        data.putExtra("error_msg", msg);

        if (changedType != -1) {
            data.putExtra("changed", changedType);
        }

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Returns null when nothing changed, so the canceled result then carries no data intent.
     */
    private Intent getRetIntent() {
        Intent data = null;
        if (changedType != -1) {
            data = new Intent();
            data.putExtra("changed", changedType);
        }

        return data;
    }

    public void cancelExit() {
        setResult(RESULT_CANCELED, getRetIntent());
        finish();
    }

    private void initView() {
        setContentView(R.layout.webview_activity);

        webView = findViewById(R.id.web_view);
        errView = findViewById(R.id.err_content);
        errText = findViewById(R.id.err_txt);
        loadingView = findViewById(R.id.loading_view);

        settingWebView();

        // The header must be filled before loadUrl, which sends it with the request; it holds
        // whatever the launching intent gave as token.
        header.put("App-Auth", token);

        // The lang=en parameter is appended only when the app's language is not Chinese; otherwise
        // only appid is sent.
        String url = Const.zteAccountManagerUrl + "?appid=" + appid + (Utils.isCNLanguage(getApplicationContext()) ? "" :("&lang="+ "en"));

        webView.loadUrl(url, header);
    }

    public static boolean isDarkMode(Context context) {
        // Masks uiMode with the night bit, so any nonzero result means night mode is on.
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_YES;
        return currentNightMode != 0;
    }

    /**
     * Sets or clears only the light-navigation-bar flag and keeps every other visibility flag.
     */
    public static void setLightNavigationBar(Activity activity, boolean isLight) {
        Window window = activity.getWindow();
        int vis = window.getDecorView().getSystemUiVisibility();
        if (isLight) { // 如果是亮色模式
            vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; // 设置亮色模式的标志位
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; // 取消亮色模式的标志位
        }
        window.getDecorView().setSystemUiVisibility(vis); // 更新系统UI的可见性
    }

    public static void setLightStatusbar(Activity activity, boolean isLight) {
        Window window = activity.getWindow();
        if (isLight) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // 设置亮色模式标志位
        } else {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // 取消亮色模式标志位
        }
    }

    /**
     * Dark mode clears the light flags so bar icons draw light; otherwise the flags are set so
     * icons draw dark on the light bars.
     */
    public void initStatusBar() {
        // 判断当前是否处于暗黑模式
        boolean isDarkMode = isDarkMode(this);
        if (isDarkMode) {
            // 设置状态栏为浅色
            setLightNavigationBar(this, false);
            setLightStatusbar(this, false);
        } else {
            // 设置状态栏为深色
            setLightNavigationBar(this, true);
            setLightStatusbar(this, true);
        }
    }

    /**
     * Only these three codes count as network errors; any other code is shown with its number.
     */
    public boolean isNetworkError(int errorCode) {
        return errorCode == WebViewClient.ERROR_CONNECT // 连接不上服务器
                || errorCode == WebViewClient.ERROR_HOST_LOOKUP // 找不到服务器
                || errorCode == WebViewClient.ERROR_TIMEOUT; // 连接超时
    }

    private void settingWebView() {
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许弹出对话框
        webView.getSettings().setSupportZoom(false);//不支持屏幕缩放
        webView.getSettings().setBuiltInZoomControls(false);//不显示缩放按钮
        webView.getSettings().setJavaScriptEnabled(true);//允许与js交互
        webView.getSettings().setUseWideViewPort(true);//自适应屏幕
        // The page's JavaScript reaches this bridge under the name from getType, and its messages
        // go to the ResultHandler.
        webView.addJavascriptInterface(new WebAppInterface(this, new ResultHandler(), 1214, appid, token), getType());
        //加载策略
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //打开H5的存储功能；
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.w(TAG, "onPageFinished " + url);
                super.onPageFinished(view, url);
                // The page is shown first, and updateUI hides it again if an error was recorded
                // during this load.
                webView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                updateUI(bError);
            }

            @Override
            public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
                Log.w(TAG, "onPageStarted " + url);
                // Resetting here keeps a failure from an earlier load from marking this one as
                // failed.
                bError = false;
                errCode = 0;
                loadingView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.w(TAG, "onReceivedError " + failingUrl + " errorCode:" + errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only recorded here; the error view is shown when onPageFinished calls updateUI.
                bError = true;
                errCode = errorCode;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.w(TAG, "shouldOverrideUrlLoading" + url);
                // tel: links go to another app, same-site links stay in this WebView, and all
                // others open externally; returning true means the WebView never loads the URL on
                // its own.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "no activity for " + url);
                    }
                } else if (isManagerSite(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "no activity for " + url);
                    }
                }
                return true;
            }
        });

        webView.setWebChromeClient(client);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Log.w(TAG, "onDownloadStart" + url);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // 固定文字缩放比例，不随系统字体大小变化
        webView.getSettings().setTextZoom(100);
    }

    /**
     * Matches scheme and host while ignoring case, path and port; a URL on the same host but with
     * a different scheme returns false, as does one with no host.
     */
    private boolean isManagerSite(String url) {
        Uri base = Uri.parse(Const.zteAccountManagerUrl);
        Uri target = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    /**
     * Shows the error view instead of the page when the load failed, with a network message or the
     * generic message plus the numeric code.
     */
    private void updateUI(boolean bError) {
        if (bError) {
            webView.setVisibility(View.GONE);
            errView.setVisibility(View.VISIBLE);
            if (isNetworkError(errCode)) {
                errText.setText(R.string.network_anomaly);
            } else {
                errText.setText(getString(R.string.webview_error) + ": " + errCode);
            }
        } else  {
            webView.setVisibility(View.VISIBLE);
            errView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the chrome client receives results of activities it started.
        client.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.w(TAG, " onCreate");
        super.onCreate(savedInstanceState);

        // Reset at each creation so a result never carries a change code from an earlier instance.
        this.changedType = -1;
        Intent intent = getIntent();
        appid = intent.getStringExtra("appid");
        token = intent.getStringExtra("token");
        Log.w(TAG, " onCreate :" + (token != null ? "token set" : "no token"));

        handler = new Handler();

        initStatusBar();

        Window window = getWindow();
        // Sets the navigation bar color after initStatusBar has set the light or dark icon flags.
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.navigation_background));

        initView();
    }

    @Override
    public void onDestroy() {
        Log.w(TAG, "onDestroy");
        // The WebView is destroyed before the superclass finishes tearing down the activity.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes as canceled when the page failed or has no history; otherwise it steps back
        // inside the WebView.
        if (bError || webView == null || !webView.canGoBack()) {
            Log.w("zteauth", "onBackPressed close");
            cancelExit();
        } else {
            webView.goBack();
            Log.w("zteauth", "onBackPressed goBack");
        }
    }

    /**
     * The name under which the bridge object is exposed to the page's JavaScript.
     */
    public String getType() {
        Log.w(TAG, "getType: JsInterface");
        return "JsInterface";
    }
}
