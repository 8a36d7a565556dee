/*
 * Shows a web page for a message in an in-app browser with its own toolbar. onCreate reads the
 * url, action, category and title from the launching intent, then initViews configures the
 * WebView, resolves the address and starts loading; afterwards messages of category 90 or 95 are
 * reported as read and action 9510 sends a view report. The page can call back through a
 * JavaScript bridge to change the toolbar title or show a toast, downloads are passed to an
 * ACTION_VIEW intent, and both the back key and the toolbar home button step back through page
 * history before leaving.
 */
package com.talletia.smarthome.message.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.smarthome.R;

import lib.zte.homecare.utils.CommandConstants;
import lib.zte.homecare.utils.Utils;
import lib.zte.homecare.volley.HomecareRequest.AdvRequest;
import lib.zte.homecare.volley.ZResponse;

public class MessageWebViewActivity extends BaseHomeActivity {
    private String myUrl;
    private int action;
    private int cate;
    public TextView myTitle;
    public Toolbar toolbar;
    private WebView webView;
    private boolean isRun;
    private RelativeLayout emptyView;
    private Handler handler;
    /**
     * Returns true when it handled the event by moving back one page, and false when there is no
     * history so callers fall through to the default behaviour.
     */
    private boolean goBack() {
        if(webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void initViews() {
        webView = (WebView)findViewById(R.id.webview_content);
        emptyView = (RelativeLayout)findViewById(R.id.empty_view);

        // JavaScript must stay enabled for the bridge added below; with no cache each visit loads
        // from the network.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // With no url extra, the address comes from the server info object instead.
        if (myUrl == null){

            myUrl = OuterInterfaceEntry.getInstance().getServerInfoObject().optString("help.ztehome.com.cn");
        }
        // The address is stored in the command map under itself and then read back; loading is
        // skipped when the map holds nothing for it.
        CommandConstants.putkey(myUrl, myUrl);
        String completeUrl = (String) CommandConstants.getMap().get(myUrl);

        if(completeUrl != null) {
            webView.loadUrl(completeUrl);
        }
        // Page scripts reach the bridge methods through the name SquareObj.
        webView.addJavascriptInterface(new JsBridge(), "SquareObj");
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        handler = new Handler();
        // Extras must be read before initViews runs, because it uses myUrl.
        myUrl = getIntent().getStringExtra("url");
        action = getIntent().getIntExtra("action", -1);
        cate = getIntent().getIntExtra("cate", -1);
        isRun = getIntent().getBooleanExtra("isRun", true);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), getIntent().getStringExtra("title"));
        initViews();

        try {
            if(90 == cate || 95 == cate) {
                HttpAdapterManger.getMessageRequest().SetSystemMessageRead(action, cate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For action 9510 the page title and url are reported each time this screen is created.
        if(9510 == action) {
            String title = getIntent().getStringExtra("title");
            AdvRequest advRequest = new AdvRequest();
            advRequest.sendAdvState(title, myUrl, 1, false, null, new ZResponse("/api/ad-stat/v1/report", null));

        }
    }


	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down event is handled, so one press moves back one page.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
			if(goBack()) {
				return true;
			}
		}
        return super.onKeyDown(keyCode, event);
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
			if (item.getItemId() ==  android.R.id.home) {
			if(goBack()) {
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}
    
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(!url.startsWith("http:") && !url.startsWith("https:")) {
                return true;
            }else{
                emptyView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            // On a load error the placeholder is hidden; the WebView itself stays hidden until a
            // page finishes.
            emptyView.setVisibility(View.GONE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }

    }
	
	    public class JsBridge {
	        @JavascriptInterface
	        public void setTitle(final String title){
	            // Bridge methods are called off the main thread, so the toolbar update is posted
	            // to the handler created in onCreate.
	            handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initActionBar(getSupportActionBar(), title);
                    }
                });
	        }
	        
	        @JavascriptInterface
	        public void clickForShare(final String img,final String url,final String content) {
	            handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
	        }
            @JavascriptInterface
            public void toastTips(final String msg) {
	            if(!msg.isEmpty()) {
                    Toast.makeText(MessageWebViewActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

	    }
	    
	    public class MyWebViewDownLoadListener implements DownloadListener {
	        @Override
	        public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength) {
	            // The download is not performed here; the url is opened with ACTION_VIEW so
	            // another app can handle it.
	            Uri uri = Uri.parse(url);        
	            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	            Utils.startActivity(MessageWebViewActivity.this, intent);
	        }
	    }
	    public class MyWebChromeClient extends WebChromeClient {
	        @Override
	        public boolean onJsAlert(WebView view, String url, String message,
	                JsResult result) {
	            return super.onJsAlert(view, url, message, result);
	        }

	        @Override
	        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
	            Log.e("onConsoleMessage",consoleMessage.message() +" line: "+ consoleMessage.lineNumber());
	            return super.onConsoleMessage(consoleMessage);
	        }

	        @Override
	        public void onProgressChanged(WebView view, int newProgress) {
	            super.onProgressChanged(view, newProgress);
	        }
	    }
}
