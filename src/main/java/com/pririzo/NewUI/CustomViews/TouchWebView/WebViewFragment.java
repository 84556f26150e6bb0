package com.pririzo.NewUI.CustomViews.TouchWebView;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Fills its container with a web view showing the URL given to init; links open in the same view.
 */
public class WebViewFragment extends Fragment {

    private static final String ARG_URL = "url";

    private WebView mWebView;

    /**
     * Must be called before the fragment is added; the URL is kept in the arguments so a recreated
     * fragment shows it again.
     */
    public void init(String url) {
        // Replaces any earlier arguments; setArguments throws once the fragment's state has been
        // saved.
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Without init, the view stays blank.
        if (getArguments() != null && getArguments().getString(ARG_URL) != null) {
            mWebView.loadUrl(getArguments().getString(ARG_URL));
        }
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Destroying releases the page's resources; clearing the field makes the next
            // onCreateView build a fresh view.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
