package com.talletia.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that tells a listener when a finger is lifted: isLastTouch is true when the last
 * finger leaves the screen, false when one of several does.
 */
public class CustomWebView extends WebView {

    public interface TouchEventListener {
        void onTouchUp(boolean isLastTouch);
    }

    private TouchEventListener touchEventListener;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchEventListener(TouchEventListener listener) {
        this.touchEventListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEventListener != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP) {
                touchEventListener.onTouchUp(true);
            } else if (action == MotionEvent.ACTION_POINTER_UP) {
                touchEventListener.onTouchUp(false);
            }
        }
        return super.onTouchEvent(event);
    }
}
