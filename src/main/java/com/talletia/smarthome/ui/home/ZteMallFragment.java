/*
 * Shows the mall's H5 page in a WebView inside HomeActivity, with a loading or failed panel in
 * place of the web view until a main-frame load ends, and asks the activity to show its bottom bar
 * while loading or in error. MyWebViewClient sets the shared flags loading, isWebConnectError,
 * retryCount and waitForClear, which loading(), loadingResult(), reload() and
 * processBottomBarShow() read to switch views. Login is tracked in isLogin, set by page finishes
 * and by the "UserInfos" JavaScript bridge, and compared with the app's login on resume, pause and
 * visibility changes, reloading the home URL and clearing history when the two disagree. Custom
 * schemes, payment links and .apk links go to other apps, and file inputs run through a permission
 * request, a chooser with camera capture, and onActivityResult back to the page.
 */
package com.talletia.smarthome.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.ui.view.CustomWebView;
import com.talletia.common.utils.StatisticsUtils;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.smarthome.R;

import java.io.File;
import java.util.List;

/**
 * 商城模块h5页面fragment
 */
@Route(path = "/com_talletia_smart_life_router/mall")
public class ZteMallFragment extends Fragment {
    /**
     * Suffix joined to getFilesDir() by getCachePath, giving "<filesDir>/webcache"; that one path
     * is both the WebView database path and the directory handed to Utils.clearWebViewCache.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * The message id and two delays in milliseconds; a final touch-up queues checks at both 100
     * and 200 ms, any other touch-up only at 100 ms.
     */
    private static final int MSG_CHECK_BOTTOM_BAR = 1;
    private static final int CHECK_BAR_DELAY = 100;
    private static final int CHECK_BAR_DELAY_L = 200;

    /**
     * Time of the last back press that reached the home page; shouldReloadHomePage needs more than
     * 3000 ms since it before another home reload or back-out is allowed.
     */
    private long exitTime;

    public static final String TAG = "ZteMallFragment";
    public CustomWebView customWebView;
    public WebView webView;
    private LinearLayout contentLayout;
    private ImageView loadingImg;
    private TextView loadingTv;
    private TextView loadingRefresh;
    /**
     * Callback held from onShowFileChooser until onActivityResult or clearUploadMessage answers
     * it; each of those paths nulls it after one answer so it is never called twice.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Path the camera intent is asked to write to; onActivityResult falls back to it when the
     * chooser returns no data Uri.
     */
    public String mCameraFilePath;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; bridge methods post here to reach that thread, and the bottom-bar message
     * itself takes no action when handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_BOTTOM_BAR:
                    break;
            }
        }
    };
    public LinearLayout parent;
    /**
     * 是否已登录
     */
    private volatile boolean isLogin = false;

    /**
     * Skips the reload check on the first onResume, because onViewCreated has just started loading
     * the home URL.
     */
    private boolean first = true;

    /**
     * Home URL loaded on view creation, resume, logout and back; its host is also the one getToken
     * compares against.
     */
    private String curHomeUrl = "";

    /**
     * The page the web view last started to show, set on the main thread for the bridge to read.
     */
    private volatile String curPageUrl = "";

    /**
     * 登录登出时是否刷新状态
     */
    private boolean waitForClear = false;

    /**
     * Count of automatic reloads since the last reset; reload(true) stops at 3, and the count is
     * reset on resume, on any page finish and on any main-frame error whose code is not -1.
     */
    public int retryCount = 0;

    public CustomWebView.TouchEventListener touchEventListener = new CustomWebView.TouchEventListener() {
        @Override
        public void onTouchUp(boolean isLastTouch) {
            if (isLastTouch) {
                sendCheckBottomBarMsg(CHECK_BAR_DELAY);
                sendCheckBottomBarMsg(CHECK_BAR_DELAY_L);
            } else {
                sendCheckBottomBarMsg(CHECK_BAR_DELAY);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned here, before onCreateView, so onViewCreated has a URL to load.
        curHomeUrl = "default";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the view is not attached here; the fragment manager
        // attaches the returned view.
        View view = inflater.inflate(R.layout.zte_mall_layout, null);
        // Order matters: initWebView finds webView and the panel views that initWebViewConfig and
        // loading() then use.
        initWebView(view);
        initWebViewConfig();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires R.id.webview to be a CustomWebView, else a ClassCastException is
        // thrown at view creation.
        customWebView = (CustomWebView)webView;
        customWebView.setTouchEventListener(touchEventListener);
        // loading() right after loadUrl shows the panel now; onPageStarted only calls loading()
        // when the panel is still hidden.
        webView.loadUrl(curHomeUrl);
        loading();
        ZLog.d(TAG, "onViewCreated loadUrl");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZLog.d(TAG, "onDestroy");
        // Drops pending bottom-bar messages and any runnables the bridge posted, so none of them
        // touch the web view after destroy().
        mHandler.removeCallbacksAndMessages(null);
        customWebView.setTouchEventListener(null);
        if (webView != null) {
            webView.stopLoading();
            // Loading is stopped before destroy() so no further client callbacks arrive for this
            // page.
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen still runs the logout check, so a logout done elsewhere clears the
        // page cache before the user returns.
        checkLogout(false);
        mHandler.removeMessages(MSG_CHECK_BOTTOM_BAR);
    }

    @Override
    public void onResume() {
        super.onResume();
        ZLog.d(TAG, "onResume isLogin:" + isLogin);
        // Each resume gives automatic reloads a fresh budget of three.
        retryCount = 0;
        StatisticsUtils.countEvent(TAG);
        processBottomBarShow();
        if (first) {
            first = false;
        } else {
            // The page believes it is logged out while the app is logged in, so the home URL is
            // reloaded for the page to pick up the new session; checkLogout below handles the
            // opposite case.
            if (!isLogin && AppMainBackend.getInstance().isAppLogin()) {
                webView.loadUrl(curHomeUrl);
                ZLog.d(TAG, "onResume loadUrl:");
            }
        }
        checkLogout(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility changes in a pager also run the logout check; with isLogin false and force
        // false it never touches the web view.
        super.setUserVisibleHint(isVisibleToUser);
        ZLog.d(TAG, "setUserVisibleHint isVisibleToUser");
        checkLogout(false);
    }

    public void initWebView(View view) {
        initPtrFrame(view);
        webView = view.findViewById(R.id.webview);
    }

    /**
     * Drives the loading, error, login and history state from WebView callbacks on the main
     * thread.
     */
    public class MyWebViewClient extends WebViewClient {
        private MyWebViewClient() {}

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Any finished load, good or bad, resets the automatic retry budget.
            retryCount = 0;
            int progress = view.getProgress();
            ZLog.d(TAG, "onPageFinished waitForClear:" + waitForClear + "--progress:" + progress + "--title:"
                    + view.getTitle());
            // onPageFinished can fire before progress reaches 100; only a full load is taken as
            // the final result, so partial finishes leave the panel as it is.
            if (progress == 100) {
                loading = false;
                // A load can finish with the WebView's own error page, whose title carries one of
                // the two error strings; that counts as a failure, not a success.
                if (finishButError(view.getTitle())) {
                    isWebConnectError = true;
                    loadingResult(false);
                } else {
                    isWebConnectError = false;
                    loadingResult(true);
                    // After a good load isLogin mirrors the app's login, so onResume and
                    // checkLogout later compare against what the page was loaded with.
                    if (AppMainBackend.getInstance().isAppLogin()) {
                        isLogin = true;
                    } else {
                        isLogin = false;
                    }
                    // waitForClear is set by logout, login and home reloads; clearing history only
                    // after the new page has finished stops back from returning to pages of the
                    // previous session.
                    if (waitForClear) {
                        webView.clearHistory();
                        waitForClear = false;
                    }
                }
                processBottomBarShow();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ZLog.d(TAG, "onPageStarted");
            // Stored for getToken, which runs on the bridge thread; the field is volatile so that
            // thread sees the latest URL.
            curPageUrl = url;
            // When the panel is already up, for example after loading() was called with loadUrl,
            // it is not restarted.
            if (contentLayout.getVisibility() != View.VISIBLE) {
                loading();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            ZLog.d(TAG, "onReceivedError waitForClear:" + waitForClear + "--WebResourceError:" + error.getDescription()
                    + "--code:" + error.getErrorCode());
            // Errors of images, scripts and other sub-resources leave the page state alone; only
            // the main document decides success.
            if (!request.isForMainFrame()) {
                return;
            }
            if (waitForClear) {
                webView.clearHistory();
            }
            // Code -1 while no load is pending is retried by reload(true). Trace: retryCount 0,
            // loading false gives retryCount 1 and loading() sets loading true, so a second -1
            // during that retry reaches the failure panel instead of retrying again.
            if (error.getErrorCode() == -1) {
                if (!loading) {
                    reload(true);
                    return;
                }
            }
            // Any other error code resets the retry budget before the failure is shown.
            if (error.getErrorCode() != -1) {
                retryCount = 0;
            }
            ZLog.d(TAG, "");
            loading = false;
            isWebConnectError = true;
            processBottomBarShow();
            // A toast is only shown for DNS, connect and timeout errors, and only when the
            // fragment is attached and resumed.
            if (isNetworkError(error.getErrorCode())) {
                Context context = getContext();
                if (context != null && isResumed()) {
                    Toast.makeText(context, R.string.cloud_net_error, Toast.LENGTH_SHORT).show();
                }
            }
            loadingResult(false);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            ZLog.d(TAG, "onReceivedHttpError:" + errorResponse.getStatusCode());
            // As with onReceivedError, HTTP errors of sub-resources do not mark the page as
            // failed.
            if (!request.isForMainFrame()) {
                return;
            }
            loading = false;
            isWebConnectError = true;
            processBottomBarShow();
            loadingResult(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            ZLog.d(TAG, "shouldOverrideUrlLoading url:" + request.getUrl());
            String url = request.getUrl().toString();
            // When the URL is handed to another app, returning true keeps the web view where it
            // is.
            if (onInterceptUri(url)) {
                ZLog.d(TAG, "shouldOverrideUrlLoading return true");
                return true;
            }
            // A navigation that stays in the web view clears the error flag and re-evaluates the
            // bottom bar before the load starts.
            isWebConnectError = false;
            processBottomBarShow();
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * String overload that WebView versions before API 24 call; it shares the same
         * interception but leaves the error flag alone.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ZLog.d(TAG, "shouldOverrideUrlLoading url:" + url);
            if (onInterceptUri(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Returns true only when the URL was sent to another app; an exception while parsing or
     * starting falls to false, so the web view then loads the URL itself.
     */
    private boolean onInterceptUri(String url) {
        try {
            // The app's own scheme goes out with BROWSABLE, a new task and stopped packages
            // included; it returns true even when no app resolves it.
            if (url.startsWith("ztemallapp://")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                startLocalActivity(intent);
                return true;
            } else if (url.startsWith("upwrp://uppayservice/?") || url.startsWith("weixin://wap/pay?")
                    || url.startsWith("alipays://platformapi/startApp?")) {// 'upwrp://uppayservice/?'、'weixin://wap/pay?'、'alipays://platformapi/startApp?'开头的scheme，使用系统默认方式打开
                // Payment schemes open with ACTION_VIEW; a toast appears when no installed app
                // handles them, and the web view never loads them.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if (!startLocalActivity(intent)) {
                    Toast.makeText(getContext(), R.string.no_app_found_hint, Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (isDownloadApkLink(url)) {
                // An .apk link is handed to whatever app views http(s) URLs, usually a browser,
                // instead of loading in the web view.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startLocalActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Resolves the intent first and starts it only when at least one activity matches; returns
     * false when nothing matches or startActivity throws.
     */
    private boolean startLocalActivity(Intent intent) {
        Context context = getContext();
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        boolean isValid;
        try {
            if (activities == null || activities.isEmpty()) {
                isValid = false;
                ZLog.d(TAG, "shouldOverrideUrlLoading no app found");
            } else {
                isValid = true;
                ZLog.d(TAG, "shouldOverrideUrlLoading startActivity:" + intent);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            isValid = false;
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Logs console output and takes over the page's file inputs; the alert and progress overrides
     * keep the default behaviour.
     */
    public class MyWebChromeClient extends WebChromeClient {
        private MyWebChromeClient() {}

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            ZLog.d("onConsoleMessage", consoleMessage.message() + " line: " + consoleMessage.lineNumber());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            ZLog.d(TAG, "onShowFileChooser");
            // Returning true promises the WebView that this callback will be answered, which
            // onActivityResult or clearUploadMessage does.
            mUploadCallbackAboveL = filePathCallback;
            showFileChooserWithPermissionCheck();
            return true;
        }
    }

    /**
     * 是否在微商城模块
     */
    private boolean isZteMall() {
        // Assumes the host activity is HomeActivity; false when detached.
        HomeActivity activity = (HomeActivity)getActivity();
        return activity != null ? activity.isZteMallFragment() : false;
    }

    private void sendCheckBottomBarMsg(int delay) {
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_BOTTOM_BAR, delay);
    }

    /**
     * 处理底部导航栏的显示
     */
    private void processBottomBarShow() {
        ZLog.d(TAG, "processBottomBarShow isWebConnectError:" + isWebConnectError + "--loading:" + loading);
        HomeActivity activity = (HomeActivity)getActivity();
        if (activity != null) {
            if (activity.isZteMallFragment()) {
                if (isWebConnectError || (webView != null && webView.getVisibility() == View.GONE) || loading) {
                    activity.showBottomBar(true);
                } else {
                    activity.showBottomBar(false);
                }
            } else {
                ZLog.d(TAG, "processBottomBarShow not isZteMallFragment");
            }
        }
    }

    /**
     * 是否网络错误
     */
    public boolean isNetworkError(int code) {
        // DNS lookup, connect and timeout failures count as network errors; other codes such as
        // SSL or file errors do not.
        return code == WebViewClient.ERROR_HOST_LOOKUP || code == WebViewClient.ERROR_CONNECT
                || code == WebViewClient.ERROR_TIMEOUT;
    }

    /**
     * 初始化
     */
    private void initPtrFrame(View view) {
        // The panel shown instead of the web view while loading or after a failure, with its
        // image, text and refresh button.
        contentLayout = view.findViewById(R.id.loading_layout);
        loadingImg = view.findViewById(R.id.loading_img);
        loadingTv = view.findViewById(R.id.loading_tv);
        loadingRefresh = view.findViewById(R.id.loading_refresh);
        loadingRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A manual refresh is not counted against the three automatic retries.
                reload(false);
            }
        });
    }

    /**
     * 重新加载，自动重试最多3次
     */
    private void reload(boolean auto) {
        ZLog.d(TAG, "reload retryCount:" + retryCount + "--auto:" + auto);
        // Manual reloads always run; automatic ones run while retryCount is below 3. Example: at
        // retryCount 2 an automatic reload raises it to 3 and runs, and the next one is refused
        // without showing the panel.
        if (!auto || auto && retryCount < 3) {
            if (auto) {
                retryCount++;
                webView.reload();
                ZLog.d(TAG, "reload retryCount:" + retryCount);
            } else {
                webView.reload();
            }
            loading();
        }
    }

    /**
     * Runs only while the app reports no login; it then resets when the page was logged in or
     * force is set, clearing the web cache, reloading home and setting waitForClear so
     * onPageFinished clears the old history.
     */
    private void checkLogout(boolean force) {
        if (!AppMainBackend.getInstance().isAppLogin()) {
            ZLog.d(TAG, "checkLogout no app login isLogin:" + isLogin);
            if (isLogin || force) {
                isLogin = false;
                ZLog.d(TAG, "checkLogout clearWebViewCache");
                Utils.clearWebViewCache(getActivity(), getCachePath(getContext()));
                webView.loadUrl(curHomeUrl);
                waitForClear = true;
                ZLog.d(TAG, "checkLogout waitForClear");
            }
        }
    }

    private static String getCachePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
    }

    /**
     * 加载中
     */
    public boolean loading = false;

    /**
     * Sets loading before processBottomBarShow so the bar is shown for the load, then swaps the
     * web view for the panel; the load_in drawable is cast to AnimationDrawable, so it must be an
     * animation list.
     */
    private void loading() {
        ZLog.d(TAG, "loading");
        loading = true;
        processBottomBarShow();
        contentLayout.setVisibility(View.VISIBLE);
        loadingRefresh.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.GONE);
        loadingTv.setText(R.string.loading_and_wait);
        loadingImg.setImageResource(R.drawable.load_in);
        ((AnimationDrawable)loadingImg.getDrawable()).start();
    }

    /**
     * Stops the animation if it runs, then shows the page on success, or the failed image with the
     * refresh button on failure; the loading flag itself is cleared by the callers.
     */
    private void loadingResult(boolean success) {
        ZLog.d(TAG, "loadingResult:" + success);
        try {
            Drawable d = loadingImg.getDrawable();
            if (d != null && d instanceof AnimationDrawable) {
                if (((AnimationDrawable)d).isRunning()) {
                    ((AnimationDrawable)d).stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (success) {
            contentLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            loadingRefresh.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            loadingImg.setImageResource(R.drawable.load_failed);
        }
    }

    /**
     * True when the web view has history, or otherwise when a back press would reload home, which
     * is more than 3 s after the last one and while nothing is loading; any exception yields
     * false.
     */
    public boolean canGoBackOuter() {
        try {
            if (webView.canGoBack()) {
                return true;
            }
            if (webView.canGoBack()) {
                return false;
            }
            return shouldReloadHomePage();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 回退
     */
    public void goBack() {
        // Web history is used first; only at its start, and on the mall tab, does back ask the
        // page what to do.
        try {
            if (webView.canGoBack()) {
                webView.goBack();
            } else if (isZteMall()) {
                if (shouldReloadHomePage()) {
                    // Stamped before the script runs, so a second press within 3 s is ignored
                    // while the answer is pending.
                    exitTime = System.currentTimeMillis();
                    // The callback gets the result as JSON text: a script returning the number 1
                    // arrives as "1", while the string "1" would arrive quoted and take the reload
                    // branch.
                    webView.evaluateJavascript("javascript:isPromotionPage()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            ZLog.d(TAG, "isPromotionPage:" + value);
                            // "1" passes the press to the activity, leaving the mall; any other
                            // answer reloads home, and waitForClear wipes history after that load.
                            if ("1".equals(value)) {
                                HomeActivity homeActivity = (HomeActivity)getActivity();
                                homeActivity.onBackPressed();
                                ZLog.d(TAG, "isPromotionPage onBackPressed");
                            } else {
                                ZLog.d(TAG, "isPromotionPage loadUrl");
                                waitForClear = true;
                                webView.loadUrl(curHomeUrl);
                                loading();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否应该刷新首页
     */
    private boolean shouldReloadHomePage() {
        ZLog.d(TAG, "shouldReloadHomePage loading:" + loading);
        // Example: exitTime 10000 and now 12500 gives 2500, not above 3000, so false; at now 13001
        // and not loading it is true.
        boolean res = (System.currentTimeMillis() - exitTime > 3 * 1000) && !loading;
        return res;
    }

    /**
     * Set on main-frame errors, HTTP errors and error-titled finishes, cleared by a good finish or
     * an in-page navigation; read by processBottomBarShow.
     */
    public boolean isWebConnectError;

    /**
     * 是否有错误
     */
    private boolean finishButError(String title) {
        // With no context the strings can't be read, so the finish is treated as an error.
        boolean res = false;
        try {
            if (getContext() == null) {
                return true;
            }
            if (title != null && (title.contains(getContext().getResources().getString(R.string.webview_error_title_en))
                    || title.contains(getContext().getResources().getString(R.string.webview_error_title_zh)))) {
                res = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZLog.d(TAG, "finishButError:" + title + "--res:" + res);
        return res;
    }

    private boolean isDownloadApkLink(String url) {
        // Any http(s) URL containing ".apk" anywhere matches, query included; a URL that only has
        // ".apk" in a parameter matches too.
        return !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https")) && url.contains(".apk");
    }

    /**
     * Offers a picker for any openable file, with camera capture added as an extra choice; the
     * photo path is public Pictures plus the current time in milliseconds and ".jpg".
     */
    private void showFileChooser() {
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("*/*");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mCameraFilePath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator
                + Environment.DIRECTORY_PICTURES + File.separator + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider",
                    new File(mCameraFilePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri fromFile = Uri.fromFile(new File(mCameraFilePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fromFile);
        }
        Intent chosenIntent = new Intent(Intent.ACTION_CHOOSER);
        chosenIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        chosenIntent.putExtra(Intent.EXTRA_INTENT, contentIntent);
        chosenIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {
                intent
        });
        // The request code routes the result to the chooser case of onActivityResult.
        startActivityForResult(chosenIntent, REQUEST_CODE_FILE_CHOOSER);
    }

    private void showFileChooserWithPermissionCheck() {
        // Storage and camera permissions are asked together; denial explanations and the
        // go-to-settings prompt use PermissionX dialogs.
        PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onExplainRequestReason(
                        (ExplainScope explainScope, List<String> deniedList, boolean beforeRequest) -> explainScope
                                .showRequestReasonDialog(deniedList, getString(R.string.permission_storage_mall),
                                        getString(android.R.string.ok), getString(android.R.string.cancel)))
                .onForwardToSettings(
                        (ForwardScope forwardScope, List<String> deniedList) -> forwardScope.showForwardToSettingsDialog(
                                deniedList, getString(R.string.permission_goto_settings), getString(android.R.string.ok),
                                getString(android.R.string.cancel)))
                .request((boolean allGranted, List<String> grantedList, List<String> deniedList) -> {
                    // Any denied permission answers the page with null, so its file input isn't
                    // left waiting.
                    if (allGranted) {
                        showFileChooser();
                    } else {
                        clearUploadMessage();
                    }
                });
    }

    private static final int REQUEST_CODE_FILE_CHOOSER = 100;

    /**
     * Rejects paths with "./", "../" or "~/" and paths inside the app's own data directory, then
     * accepts only paths beginning with /storage, /data, file: or content:. Example: a path under
     * /storage/emulated/0/Pictures passes, one under /data/data/<package>/ does not.
     */
    private boolean isSafePath(String path) {
        if (path.contains("../") || path.contains("./") || path.contains("~/"))
            return false;
        Context context = getContext();
        if (context != null && (path.startsWith(context.getApplicationInfo().dataDir + File.separator)
                || path.startsWith("/data/data/" + context.getPackageName() + File.separator)))
            return false;
        else {
            return path.startsWith("/storage") || path.startsWith("/data") || path.startsWith("file:") || path.startsWith("content:");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ZLog.d(TAG, "onActivityResult requestCode:" + requestCode + "--resultCode:" + resultCode);
        switch (requestCode) {
            case REQUEST_CODE_FILE_CHOOSER:
                // A cancelled chooser or one returning no intent leaves result null, which lets
                // the camera file be tried.
                Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
                // 拍照返回data为null时使用拍照文件
                if (result == null && !TextUtils.isEmpty(mCameraFilePath)) {
                    // The camera file exists only if a photo was written; its Uri is then used and
                    // the media scanner is told about it.
                    File mCameraFile = new File(mCameraFilePath);
                    if (mCameraFile.exists()) {
                        result = Uri.fromFile(mCameraFile);
                        // 通知相册更新
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    }
                }
                if (result != null) {
                    // The Uri path is checked for "../" and "~/" before it is resolved; a match
                    // answers the page with null.
                    String resultPath = result.getPath();
                    if (resultPath != null && (resultPath.contains("../") || resultPath.contains("~/"))) {
                        clearUploadMessage();
                        return;
                    }
                    ZLog.d(TAG, "onActivityResult result:" + result);
                    // FileUtils.getPath turns the Uri into a filesystem path that is checked the
                    // same way before use.
                    String path = FileUtils.getPath(getContext().getApplicationContext(), result);
                    ZLog.d(TAG, "onActivityResult path:" + path);
                    Uri newResult = null;
                    if (path != null && (path.contains("../") || path.contains("~/"))) {
                        clearUploadMessage();
                        return;
                    }
                    if (!TextUtils.isEmpty(path) && isSafePath(path)) {
                        File file = new File(path);
                        if (file.exists() && file.isFile()) {
                            newResult = Uri.fromFile(file);
                        }

                        if (mUploadCallbackAboveL != null && newResult != null) {
                            mUploadCallbackAboveL.onReceiveValue(new Uri[]{newResult});
                            mUploadCallbackAboveL = null;
                            return;
                        }
                    } else {
                        // An empty path or one rejected by isSafePath sends the original Uri
                        // unchanged.
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                            mUploadCallbackAboveL = null;
                            return;
                        }
                    }
                }
                // Every path that did not answer the callback above cancels it here.
                clearUploadMessage();
                break;
        }
    }

    /**
     * Answers the page with null and drops the callback; calling it again later does nothing.
     */
    private void clearUploadMessage() {
        // 上传失败
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Must run after initWebView has found webView; it sets page settings, binds the bridge as
     * "UserInfos", sets both clients and clears the web cache once at start.
     */
    public void initWebViewConfig() {
        ZLog.d(TAG, "initWebViewConfig");
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        //在缓存有效情况下使用缓存数据
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置适应H5的pageViewport
        webView.getSettings().setUseWideViewPort(true);
        //自适应内容屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置H5本地缓存打开
        webView.getSettings().setDomStorageEnabled(true);
        // File URLs can't be loaded in the page; uploads reach it only as Uris passed through the
        // chooser callback.
        webView.getSettings().setAllowFileAccess(false); //禁止访问文件
        //初始化字体大小的百分比。 默认100，用于缩放所有内容（包括文本）。不能值为0或负数
        webView.getSettings().setTextZoom(100);
        //添加js监听 这样html就能调用客户端
        webView.addJavascriptInterface(new MyJavascriptHandler(), "UserInfos");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置数据库缓存路径
        webView.getSettings().setDatabaseEnabled(true);
        // getActivity() must be non-null here, as in onCreateView; the same cache path is later
        // cleared on logout.
        String cacheDir = getCachePath(getActivity());
        webView.getSettings().setDatabasePath(cacheDir);
        //使用WebViewClient回调
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // Compatibility mode lets an https page load some http content, which a strict mode would
        // block.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Clearing at setup means each new fragment starts with no cache left from an earlier
        // session.
        Utils.clearWebViewCache(getActivity(), cacheDir);
    }

    /**
     * Methods run on the WebView's bridge thread, not the main thread, so anything touching views
     * is posted to mHandler, and the fields read directly are volatile.
     */
    public class MyJavascriptHandler {
        /**
         * Only a page on the mall's own host gets the token, not a site a link led to.
         */
        @JavascriptInterface
        public String getToken() {
            // Only hosts are compared: a page whose host equals the home URL's host gets the token
            // even under another scheme or port, and a page on any other host gets null.
            if (!TextUtils.equals(Uri.parse(curPageUrl).getHost(), Uri.parse(curHomeUrl).getHost())) {
                return null;
            }
            return AppMainBackend.getInstance().getToken();
        }

        @JavascriptInterface
        public String getAppId() {
            return "YOUR_APP_ID";
        }

        @JavascriptInterface
        public void localLogin() {
            // Posted to the main thread; waitForClear is set so the reload clears history, and
            // when the app is logged out the app's own login flow is opened after the home URL is
            // reloaded.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    waitForClear = true;
                    ZLog.d(TAG, "localLogin waitForClear");
                    if (!AppMainBackend.getInstance().isAppLogin()) {
                        webView.loadUrl(curHomeUrl);
                        LoginDataManager.getInstance().startLoginEntry();
                        ZLog.d(TAG, "localLogin local");
                    } else {
                        ZLog.d(TAG, "localLogin web");
                        webView.loadUrl(curHomeUrl);
                    }
                }
            });
        }

        @JavascriptInterface
        public void setLoginState(boolean state) {
            ZLog.d(TAG, "setLoginState:" + state);
            // Written on the bridge thread and read on the main thread by onResume and
            // checkLogout, hence volatile.
            isLogin = state;
        }

        @JavascriptInterface
        public void onTabClick(String tab) {
            ZLog.d(TAG, "onTabClick:" + tab);
            // Posted to the main thread; "1" and "3" switch HomeActivity's tabs only while this
            // fragment is the one shown, and other values are ignored.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    HomeActivity homeActivity = (HomeActivity)getActivity();
                    if (homeActivity!=null&&homeActivity.isZteMallFragment()) {
                        if ("1".equals(tab)) {
                            homeActivity.tab1Click(null);
                        } else if ("3".equals(tab)) {
                            homeActivity.tab3Click(null);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void localLogout() {
            ZLog.d(TAG, "localLogout");
            // Logs the app out if needed, then forces the reset so the cache is cleared even when
            // isLogin was already false, as long as the app then reports no login.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (AppMainBackend.getInstance().isAppLogin()) {
                        LoginDataManager.getInstance().logout();
                    }
                    checkLogout(true);
                }
            });
        }
    }
}
