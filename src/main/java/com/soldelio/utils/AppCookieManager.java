/*
 * Copies the first cookie of an HTTP login response into the WebView cookie store so web pages
 * share the session, and can also wipe that store. It is a lazily created singleton whose
 * CookieSyncManager is built on first use against the NativeActivity. activityFinished drops the
 * instance so the next getInstance starts fresh.
 */
package com.soldelio.utils;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.soldelio.mobile.NativeActivity;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class AppCookieManager {

	private CookieSyncManager mCookieSyncManager;
	private static AppCookieManager mInstance;
	
	private String mDomainName;

	private AppCookieManager() {

	}

	public static AppCookieManager getInstance() {
		if(mInstance == null) {
			mInstance = new AppCookieManager();
		}
		return mInstance;
	}

	public CookieSyncManager getCookieSyncManager() {
		return mCookieSyncManager;
	}
	
	/**
	 * Creates the sync manager once; later calls return the same one.
	 */
	public CookieSyncManager createCookieSyncManager() {
		if(mCookieSyncManager == null) {
			mCookieSyncManager = CookieSyncManager.createInstance(NativeActivity.getInstance());
		}
		return mCookieSyncManager;
	}

	public static void activityFinished() {
		mInstance = null;
	}
	
	/**
	 * Keeps only the first cookie: all existing WebView cookies are removed, then that cookie is
	 * stored under its own domain. A null or empty list changes nothing.
	 */
	public void addCookies(List<Cookie> cookies) {
		if(cookies != null && !cookies.isEmpty()) {
			Cookie sessionCookie = cookies.get(0);
			mCookieSyncManager = createCookieSyncManager();
			CookieManager cookieManager = CookieManager.getInstance();
			if(sessionCookie != null) {
	
				mDomainName = sessionCookie.getDomain();
				cookieManager.removeAllCookie();
				String cookieString = sessionCookie.getName() + "="
	                    + sessionCookie.getValue() + "; domain=" + sessionCookie.getDomain();
				cookieManager.setCookie(mDomainName, cookieString);
			}
			CookieSyncManager.getInstance().sync();
		}
	}
	
	public void removeCookies() {
		// Nothing is removed until addCookies or createCookieSyncManager has created the sync
		// manager.
		if(mCookieSyncManager != null) {

			mCookieSyncManager.startSync();
			CookieManager cookieManager = CookieManager.getInstance();
			if(cookieManager.hasCookies()) {
				cookieManager.removeAllCookie();
			}
			mCookieSyncManager.stopSync();
		}
	}
	
}
