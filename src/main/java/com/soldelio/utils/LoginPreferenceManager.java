/*
 * Keeps the logged-in user's credentials, token, uid, first session cookie and last login time in
 * memory and in the app's private SharedPreferences file. saveUsernamePassword updates the fields
 * and writes them all, passing the password through PasswordCipher.encrypt; loadUsernamePassword
 * reads them back and decrypts the password. deleteUsernamePassword removes the stored keys but
 * leaves the in-memory values. Every key name is a string resource read through NativeActivity, so
 * an activity instance must exist for these calls.
 */
package com.soldelio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;

public class LoginPreferenceManager {

	private static LoginPreferenceManager mInstance;
	
	private DateFormat mDateFormat;
	
	private String mUsername;
	private String mPassword;
	private String mToken;
	/**
	 * Epoch milliseconds of the last save; 0 when loaded with nothing stored.
	 */
	private long mLastLogin;
	private String mSession;
	private String mUid;
	
	private LoginPreferenceManager() {
		mDateFormat = DateFormat.getDateInstance();
	}

	public static LoginPreferenceManager getInstance() {
		if(mInstance == null) {
			mInstance = new LoginPreferenceManager();
		}
		return mInstance;
	}
	
	public static void activityFinished() {
		mInstance = null;
	}

	
	/**
	 * The session keeps only the first cookie's toString form, or null for a null or empty list;
	 * writing null for a key removes it. commit writes synchronously on the calling thread.
	 */
	public void saveUsernamePassword(String token, String username, String password, String uid, List<Cookie> session) {
		NativeActivity activity = NativeActivity.getInstance();
		SharedPreferences sharedPref = activity.getSharedPreferences(
				activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
		setValues(token, username, password, uid);
		mSession = getCookieString(session);
		mLastLogin = new Date().getTime();
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(NativeActivity.getInstance().getString(R.string.soldelio_username), username);
		// Only the password goes through PasswordCipher; the other values are stored as given.
		editor.putString(NativeActivity.getInstance().getString(R.string.soldelio_password), PasswordCipher.encrypt(password));
		editor.putString(NativeActivity.getInstance().getString(R.string.soldelio_token), token);
		editor.putString(NativeActivity.getInstance().getString(R.string.soldelio_session), mSession);
		editor.putLong(NativeActivity.getInstance().getString(R.string.soldelio_lastlogin), mLastLogin);
		editor.putString(NativeActivity.getInstance().getString(R.string.soldelio_uid), uid);
		editor.commit();
	}
	
	private void setValues(String token, String username, String password, String uid) {
		this.mToken = token;
		this.mUsername = username;
		this.mPassword = password;
		this.mUid = uid;
	}
	
	private String getCookieString(List<Cookie> session) {
		return session != null && !session.isEmpty() ? session.get(0).toString() : null;
	}

	public void loadUsernamePassword() {
		SharedPreferences sharedPref = NativeActivity.getInstance().getSharedPreferences(
				NativeActivity.getInstance().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
		mUsername = sharedPref.getString(NativeActivity.getInstance().getResources().getString(R.string.soldelio_username), null);
		// A missing password reaches decrypt as null. uid defaults to an empty string, while the
		// other strings default to null.
		mPassword = PasswordCipher.decrypt(sharedPref.getString(NativeActivity.getInstance().getResources().getString(R.string.soldelio_password), null));
		mToken = sharedPref.getString(NativeActivity.getInstance().getResources().getString(R.string.soldelio_token), null);
		mSession = sharedPref.getString(NativeActivity.getInstance().getResources().getString(R.string.soldelio_session), null);
		mLastLogin = sharedPref.getLong(NativeActivity.getInstance().getResources().getString(R.string.soldelio_lastlogin), 0l);
		mUid = sharedPref.getString(NativeActivity.getInstance().getResources().getString(R.string.soldelio_uid), "");
	}
	
	/**
	 * Removes only the stored keys. The getters keep returning the last loaded or saved values
	 * until loadUsernamePassword runs again, which then yields nulls, 0 and an empty uid.
	 */
	public void deleteUsernamePassword() {
		SharedPreferences sharedPref = NativeActivity.getInstance().getSharedPreferences(
				NativeActivity.getInstance().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.remove(NativeActivity.getInstance().getResources().getString(R.string.soldelio_username));
		editor.remove(NativeActivity.getInstance().getResources().getString(R.string.soldelio_password));
		editor.remove(NativeActivity.getInstance().getResources().getString(R.string.soldelio_token));
		editor.remove(NativeActivity.getInstance().getResources().getString(R.string.soldelio_session));
		editor.remove(NativeActivity.getInstance().getResources().getString(R.string.soldelio_lastlogin));
		editor.remove(NativeActivity.getInstance().getResources().getString(R.string.soldelio_uid));
		editor.commit();
	}
	
	
	public String getUsername() {
		return mUsername;
	}

	public String getPassword() {
		return mPassword;
	}

	public String getToken() {
		return mToken;
	}
	
	public long getLastLogin() {
		return mLastLogin;
	}
	
	public String getUid() {
		return mUid;
	}
	
}
