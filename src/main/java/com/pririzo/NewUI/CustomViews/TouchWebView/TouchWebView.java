/*
 * Watches for a single tap on a web view and then opens another activity, passing one of two
 * stored URL strings under the "url" extra. Every constructor calls init, which builds the gesture
 * detector. setUrls stores the pair of strings. onTouchEvent feeds each touch to the detector, and
 * the detector's tap callback reaches openFullscreen.
 */
package com.pririzo.NewUI.CustomViews.TouchWebView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * Web view showing a small page (a journey's static map); a tap opens the full-screen page in
 * WebViewActivity.
 */
public class TouchWebView extends WebView {

    private String mUrl, mFullscreenUrl;
    private GestureDetector mGestureDetector;

    public TouchWebView(Context context) {
        super(context);
        init(context);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                openFullscreen();
                return true;
            }
        });
    }

    /**
     * url is the page shown here; fullscreenUrl is the one a tap opens (url when it is null).
     */
    public void setUrls(String url, String fullscreenUrl) {
        mUrl = url;
        mFullscreenUrl = fullscreenUrl;
    }

    private void openFullscreen() {
        // Falls back to mUrl when no full-screen URL is set; if both are null the tap does
        // nothing.
        String url = mFullscreenUrl != null ? mFullscreenUrl : mUrl;
        if (url == null) {
            return;
        }
        Context context = getContext();
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, while an Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector only observes the event, and the superclass result is still returned, so
        // the page's own scrolling and zooming keep working alongside the tap.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
