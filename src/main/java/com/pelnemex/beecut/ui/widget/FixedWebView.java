/*
 * Sets a WebView up with JavaScript, zoom, storage and cookies, exposes a toast bridge to page
 * scripts, and shares vertical touch scrolling with its parent. ACTION_DOWN blocks the parent from
 * intercepting. Each move then hands the gesture to the parent when the page is at its top and the
 * finger has gone down, or at its bottom and the finger has gone up, counted from the down
 * position. onPause and onResume are filtered by state, so repeated calls do not pause or resume
 * timers twice.
 */
package com.pelnemex.beecut.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * WebView that hands vertical scrolling to its parent at the top and bottom of the page.
 */
public class FixedWebView extends WebView {
    /**
     * Starts at 1, so an onResume before any onPause does nothing.
     */
    private int state = 1;
    /**
     * Scale from onScaleChanged; it stays 0 until the first change, and until then isAtBottom uses
     * getScale().
     */
    private float lastScale;
    /**
     * Position of the ACTION_DOWN; moves compare against it, not against the previous move.
     */
    private PointF lastTouch = new PointF();
    /**
     * Value passed to requestDisallowInterceptTouchEvent: true keeps the gesture here, false lets
     * the parent take it.
     */
    private boolean interceptParent = true;

    private boolean isScrolledToTop() {
        return getScrollY() == 0;
    }

    /**
     * 1-onResume() 2-onPause()
     */
    public int getState() {
        return state;
    }

    public FixedWebView(Context context) {
        super(context);
        initWebSetting(context);
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSetting(context);
    }

    /**
     * Called from both constructors; everything is skipped if getSettings() returns null.
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void initWebSetting(Context context) {
        WebSettings webSetting = getSettings();
        if (webSetting != null) {
            webSetting.setDefaultTextEncodingName("utf-8");
            webSetting.setSupportMultipleWindows(false);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSetting.setSaveFormData(true);
            webSetting.setSavePassword(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setLoadWithOverviewMode(true);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setDisplayZoomControls(false);
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSetting.setAllowContentAccess(true);
            webSetting.setAllowFileAccess(true);
            webSetting.setLoadsImagesAutomatically(true);
            webSetting.setAppCacheEnabled(true);
            // The app cache lives in the app-private directory that getDir creates.
            webSetting.setAppCachePath(context.getDir("cache", Context.MODE_PRIVATE).getPath());
            webSetting.setDatabaseEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setGeolocationEnabled(true);

            CookieManager.getInstance().setAcceptCookie(true);

            setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            setScrollbarFadingEnabled(true);
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);
            setInitialScale(100);
            setDrawingCacheEnabled(true);
             
            // Page scripts reach ToastBridge as androidAPI, for example
            // androidAPI.showToast(text).
            addJavascriptInterface(new ToastBridge(context), "androidAPI");

            setWebViewClient(new WebViewClient() {
                @Override
                public void onScaleChanged(WebView view, float oldScale, float newScale) {
                    super.onScaleChanged(view, oldScale, newScale);
                    // Stored because isAtBottom needs the current scale to turn content height
                    // into view pixels.
                    lastScale = newScale;
                }
            });
        }
    }

    @Override
    public void onPause() {
        if (state == 2) {
            return;
        }
        state = 2;
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one; resumeTimers below resumes them all.
        pauseTimers();
    }

    @Override
    public void onResume() {
        if (state == 1) {
            return;
        }
        state = 1;
        super.onResume();
        resumeTimers();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptParent = true;
                lastTouch.x = ev.getX();
                lastTouch.y = ev.getY();
                // Every gesture starts with the parent blocked, so the web view gets the first
                // moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                interceptParent = false;
                float y = ev.getY(ev.getPointerCount() - 1);
                if (lastTouch.y - y < -10.0f) {
                    // scroll up
                } else if (lastTouch.y - y > 10.0f) {
                    // scroll down
                    getScrollY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // delta holds the current y of the last pointer; lastTouch.y - delta is the upward
                // travel since ACTION_DOWN.
                float delta = ev.getY(ev.getPointerCount() - 1);
                if (isAtBottom()) {
                    interceptParent = false;
                }
                // At the bottom the parent takes over unless the finger has moved down, which
                // scrolls the page back up.
                if (isAtBottom() && lastTouch.y - delta < 0) {
                    interceptParent = true;
                }
                if (isScrolledToTop()) {
                    interceptParent = false;
                }
                // The top checks run last, so they decide for a page that is at its top and bottom
                // at once.
                if (isScrolledToTop() && lastTouch.y - delta > 0) {
                    interceptParent = true;
                }
                getParent().requestDisallowInterceptTouchEvent(interceptParent);
                break;
        }
        // The event still reaches WebView, so the page reacts even when the parent may intercept.
        return super.onTouchEvent(ev);
    }

    private boolean isAtBottom() {
        float contentHeight = getContentHeight() * (lastScale != 0 ? lastScale : getScale());
        // getContentHeight is in CSS pixels and is scaled to view pixels before the compare; being
        // within 1 px counts as the bottom.
        return contentHeight - (getHeight() + getScrollY()) < 1.0F;
    }

    public class ToastBridge {
        private Context context;

        public ToastBridge(Context context) {
            this.context = context;
        }
         
        @JavascriptInterface
        public void showToast(String message) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
