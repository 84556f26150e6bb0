/*
 * Shows a web page from the launching intent: onCreate reads its "url" extra, logs it, and adds a
 * WebViewFragment initialized with that url as the activity's whole content.
 */
package com.pririzo.NewUI.CustomViews.TouchWebView;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.webkit.WebView;

public class WebViewActivity extends FragmentActivity {

    WebView wv;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        // Needs a "url" extra; an intent with no extras makes getExtras() return null and onCreate
        // throw.
        String url = i.getExtras().getString("url");
        Log.d("SwA", "URL ["+url+"]");
        WebViewFragment wvf = new WebViewFragment();
        wvf.init(url);
        getFragmentManager().beginTransaction().add(android.R.id.content, wvf).commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        wv = null;

    }

}
