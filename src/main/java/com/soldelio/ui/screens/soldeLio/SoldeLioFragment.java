/*
 * Shows web pages or raw HTML in a WebView inside a fragment, keeping the page hidden behind a
 * progress dialog until it is ready. A URL or HTML string may be set before the view exists; it is
 * stored and replayed in onActivityCreated once the WebView is found. With header stripping,
 * HeaderStrippingWebChromeClient injects script on each progress change that hides the page's
 * header and footer and calls back through the WebAppInterface registered as "Android" to reveal
 * the WebView. A ten-second fallback reveal is scheduled on the first progress event. Back-button
 * and header-bar state are pushed to the NativeActivity as pages load.
 */
package com.soldelio.ui.screens.soldeLio;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.ui.screens.ProgressDialogManager;
import com.soldelio.ui.screens.ScreenManager;

public class SoldeLioFragment extends Fragment{
	
	private SoldeLioFragment mInstance;
	private View mRootView;
	/**
	 * Last requested URL and HTML, kept so a call made before the view is inflated still takes
	 * effect in onActivityCreated.
	 */
	private String mURL;
	private String mHTMLContent;
	
	/**
	 * Delay in milliseconds (10 s) before the WebView is shown anyway if the injected script never
	 * calls back.
	 */
	private static final int TIMEOUT = 10000;
	private static final String LOADING_MESSAGE = "Please wait while we are loading the page...";

	private WebView mWebView;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		
		mInstance = this;
		
		mRootView = inflater.inflate(R.layout.screen_soldelio, container, false);
		// Clears the activity header title while this screen is shown.
		NativeActivity.getInstance().setHeaderTitle("");
		return mRootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		
		mWebView = mRootView.findViewById(R.id.soldelio_webview);
		
		// Replays values set before the view existed; both setters load only when mRootView is
		// non-null, which onCreateView has ensured by now. If both are set, the HTML load is
		// issued last.
		if(mURL != null) setURL(mURL);
		
		if(mHTMLContent != null) setHTMLContent(mHTMLContent);
		
		NativeActivity.getInstance().getHeaderMenuButton().setVisibility(View.VISIBLE);
		super.onActivityCreated(savedInstanceState);
		
	}
	
	/**
	 * Defaults to stripping the page header and footer.
	 */
	public void setURL(String url) {
		setURL(url, true);
	}
	
	/**
	 * Stores the URL and, once the view exists, configures the WebView, hides it behind the
	 * progress dialog and loads the URL. With stripHeader the page is revealed by the injected
	 * script or the TIMEOUT fallback; without it the progress dialog is hidden immediately.
	 */
	@SuppressWarnings("static-access")
	public void setURL(String url, boolean stripHeader) {
		this.mURL = url;
		if(mRootView != null ) {

			mWebView = mRootView.findViewById(R.id.soldelio_webview);
			
			// Exposes WebAppInterface to page script as window.Android; the stripping script calls
			// it as Android.showWebView().
			mWebView.addJavascriptInterface(new WebAppInterface(), "Android");
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.setWebChromeClient(new WebChromeClient());
			// Loads a blank page first, replacing whatever was shown before the new URL loads.
			mWebView.loadUrl("about:blank");
			
			// Returning false lets the WebView itself load every link the page follows.
			mWebView.setWebViewClient(new WebViewClient() {
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView view, String url) {
			        return false;
			    }
			});

			mWebView.setVisibility(View.INVISIBLE);
			ProgressDialogManager.getInstance().showProgressDialog(LOADING_MESSAGE);
			
			// Replaces the plain chrome client set above; the stripping client drives both the
			// script injection and the reveal.
			if(stripHeader) {
				mWebView.setWebChromeClient(new HeaderStrippingWebChromeClient());
			} else {
				mWebView.setWebChromeClient(new WebChromeClient());

				ProgressDialogManager.getInstance().hideProgressDialog();
			}
			
			mWebView.loadUrl(url);
			
			String soldelio_home = NativeActivity.getInstance().getString(R.string.soldelio_home);
			
			NativeActivity activity = NativeActivity.getInstance();
			// Back is enabled for every URL except the configured home URL, compared as exact
			// strings.
			activity.enableBack(!soldelio_home.equals(url));
			
			// The header bar is shown only after login.
			activity.enableHeaderBar(activity.hasLoggedIn());
		}
	}

	/**
	 * Loads a settings URL with the chosen chrome client and stores it in mURL. Unlike setURL, it
	 * does not register the Android interface, blank the page, hide the WebView, show the progress
	 * dialog or change back and header state.
	 */
	@SuppressWarnings("static-access")
	public void setSettingsURL(String url, boolean stripHeader) {
		this.mURL = url;
		if(mRootView != null ) {

			mWebView = mRootView.findViewById(R.id.soldelio_webview);
			
			mWebView.getSettings().setJavaScriptEnabled(true);
			
			mWebView.setWebViewClient(new WebViewClient() {
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView view, String url) {
			        return false;
			    }
			});

			
			if(stripHeader) {
				mWebView.setWebChromeClient(new HeaderStrippingWebChromeClient());
			} else {
				mWebView.setWebChromeClient(new WebChromeClient());

				ProgressDialogManager.getInstance().hideProgressDialog();
			}

			mWebView.loadUrl(url);
		}
	}

	/**
	 * Needs mWebView to be set, so it must run after onActivityCreated or setWebView. It replaces
	 * the client that setURL installs.
	 */
	public void setWebClient(WebViewClient webClient) {
		mWebView.setWebViewClient(webClient);
	}

	/**
	 * Loads the HTML with an empty base URL and an empty history URL. The HTML is stored so a call
	 * made before the view exists is replayed later.
	 */
	public void setHTMLContent(String htmlContent) {
		this.mHTMLContent = htmlContent;
		if(mRootView != null) {
			
			mWebView = mRootView.findViewById(R.id.soldelio_webview);
			mWebView.loadDataWithBaseURL("", mHTMLContent, "text/html", "UTF-8", "");
		}
	}
	public WebView getWebView() {
		return mWebView;
	}
	
	public void setWebView(WebView mWebView) {
		this.mWebView = mWebView;
	}

	/**
	 * Chrome client that, on each progress update, re-runs the hiding script and recomputes
	 * whether back is enabled.
	 */
	private class HeaderStrippingWebChromeClient extends WebChromeClient{
		
		/**
		 * Hides the first header element and the last footer element. It calls
		 * Android.showWebView() only when a header was found, so pages without one are revealed by
		 * the TIMEOUT fallback instead.
		 */
		private static final String javascript = 
				"javascript:(function() { " +
						"var header = document.getElementsByTagName('header')[0];" +
						"if (header != null) header.style.display = 'none';" +
						"var footerarr = document.getElementsByTagName('footer');" +
						"var footer = footerarr[footerarr.length-1];" +
						"if(footer != null) footer.style.display = 'none';" +
						"if(header != null) Android.showWebView();" +
						"})()";

		/**
		 * True until the first progress event, so the fallback reveal is scheduled once per
		 * client.
		 */
		boolean mFirst = true;

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Re-injected on every progress tick, so elements added later in the load are hidden
			// too; re-running it on already hidden elements changes nothing.
			mWebView.loadUrl(javascript);
			
			if(mFirst) {
				// Schedules the reveal after TIMEOUT ms. A later script callback cancels it
				// through removeCallbacksAndMessages and posts its own 100 ms reveal.
				new WebAppInterface().showWebView(TIMEOUT, "first");
				mFirst = false;
			}
			
			// Skips the back-state update while the fragment is not attached.
			if(SoldeLioFragment.this.isAdded()) {
				String url = mWebView.getUrl();
				boolean enableHeader = true;
				String soldelio_home = NativeActivity.getInstance().getString(R.string.soldelio_home);
				if(soldelio_home.equals(url)) {
					enableHeader = false;
				}
				
				// Back ends up enabled only when the URL is not the home URL and equals the link
				// on top of ScreenManager's back stack. For example, the home URL gives false, and
				// any other URL not on top of the stack also gives false.
				if(enableHeader && ScreenManager.getInstance().getBackStack().peek().link.equals(url)) {
					enableHeader = true;
				} else {
					enableHeader = false;
				}
				NativeActivity.getInstance().enableBack(enableHeader);
			}
		}
		
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Page console output is forwarded to logcat under this tag.
			Log.d("SoldeLio javascript", consoleMessage.message());
			return super.onConsoleMessage(consoleMessage);
		}
		
	}
	
	/**
	 * Bridge called from page script through the no-argument showWebView, and from Java with a
	 * custom delay.
	 */
	public class WebAppInterface  {
		
		Handler mHandler;
		
		@JavascriptInterface()
		public void showWebView() {
			showWebView(100, "javascript callback");
		}
		
		/**
		 * Cancels every pending callback and message on the activity's handler. If the WebView is
		 * still hidden, it posts a reveal that hides the progress dialog after delay ms. It does
		 * nothing when there is no activity instance.
		 */
		public void showWebView(int delay, final String message) {
			if(NativeActivity.getInstance() != null) {
				mHandler = NativeActivity.getInstance().getHandler();

				mHandler.removeCallbacksAndMessages(null);
				// An already visible WebView needs no reveal, so only the cancellation happens.
				if(mWebView.getVisibility() == View.INVISIBLE) {
					mHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							Log.d("SoldeLio", "showing webview:" + message);
							ProgressDialogManager.getInstance().hideProgressDialog();
							SoldeLioFragment.this.mWebView.setVisibility(View.VISIBLE);
						}
					}, delay);
				}
			}
		}

	}
}
