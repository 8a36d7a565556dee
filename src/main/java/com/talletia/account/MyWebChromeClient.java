/*
 * Bridges a page's file input to the system picker. onShowFileChooser keeps the page's callback
 * and starts the picker. The host activity must forward its own onActivityResult calls here so the
 * chosen files reach the page.
 */
package com.talletia.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the account pages: a file input opens the system picker, and the host
 * activity forwards the picker's result through onActivityResult.
 */
public class MyWebChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST_CODE = 1301;

    private final Activity activity;
    private ValueCallback<Uri[]> filePathCallback;

    public MyWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A picker that is still pending is answered with null first, so that page is not left
        // waiting.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST_CODE);
        } catch (Exception e) {
            // No app could take the picker intent, so the callback is dropped and false reports
            // that no chooser was shown.
            filePathCallback = null;
            return false;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        // Cleared so that a later result with the same code is ignored.
        filePathCallback = null;
    }
}
