/*
 * Logs a user in with two requests through HTTPHelper. doFetchTokenAndLogin first GETs a session
 * token; on status 200 the trimmed body becomes the token, and login POSTs it with the username
 * and password. A 200 reply is parsed into a User, the token, credentials, uid and current cookies
 * are saved through LoginPreferenceManager, the home screen is loaded and the activity is told the
 * login succeeded. Any other status at either step shows an alert, hides the progress dialog and
 * calls onNotLoggedIn. One shared instance is used through getInstance.
 */
package com.soldelio.ui.screens.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.ui.screens.ProgressDialogManager;
import com.soldelio.ui.screens.ScreenManager;
import com.soldelio.utils.HTTPHelper;
import com.soldelio.utils.LoginPreferenceManager;
import com.soldelio.utils.PostConnectTask;

public class LoginHelper {
	public static final String TOKEN_URL = "https://www.app-service.example/services/session/token";
	public static final String LOGIN_URL = "https://www.app-service.example/rest/user/login.json";
	private String mToken;
	/**
	 * Captured once when the instance is built; activityFinished drops the instance, so the next
	 * getInstance reads NativeActivity.getInstance() again.
	 */
	private NativeActivity mActivity = NativeActivity.getInstance();
	private User mUser;

	private static LoginHelper mInstance;

	public static LoginHelper getInstance() {
		if (mInstance == null) {
			mInstance = new LoginHelper();
		}
		return mInstance;
	}

	public static void activityFinished() {
		mInstance = null;
	}

	private LoginHelper() {
		
	}

	public void doFetchTokenAndLogin(final String username,
			final String password) {
		fetchToken(TOKEN_URL, new PostConnectTask() {
			@Override
			public void onPostConnect(HTTPHelper.HttpResult result) {
				// Only exactly 200 counts as success; the response body itself is the token.
				if (result.statusCode == 200) {
					doLogin(result.message, username, password);
				} else {
					showTokenErrorMessage();
				}
			}
		});

	}

	public void doLogin(String authToken, String username, String password) {
		setToken(authToken);
		// mToken here is the value setToken just stored, so the callback's token and the request's
		// token are the same string.
		login(LOGIN_URL, mToken, username, password);
	}

	public void wsGetUser() {

	}

	private void setToken(String token) {
		// Leading and trailing whitespace in the token body is dropped before the token goes out
		// with the login request.
		mToken = token.trim();
	}

	private boolean login(String url, final String token,
			final String username, final String password) {
		// Shown before the request; on failure, showLoginFailedMessage hides it.
		ProgressDialogManager.getInstance().showProgressDialog(
				"Please wait while we login...");
		PostConnectTask task = new PostConnectTask() {
			@Override
			public void onPostConnect(HTTPHelper.HttpResult result) {
				if (result.statusCode == 200) {
					// mUser is replaced only on a 200 reply; getUser returns null until then
					// unless setUser was called.
					mUser = new User(result);
					// save the username, password and the uid for future use
					LoginPreferenceManager.getInstance().saveUsernamePassword(
							token, username, password, mUser.getUid(),
							HTTPHelper.getCookies());
					ScreenManager.getInstance().loadSoldeLioScreen(
							mActivity.getString(R.string.soldelio_home));
					mActivity.onLoginSuccess();
				} else {
					showLoginFailedMessage(result);
					mActivity.onNotLoggedIn();
				}
			}
		};
		HTTPHelper.makePostRequest(url, task, mToken, username, password);
		return false;
	}

	private void showTokenErrorMessage() {
		new AlertDialog.Builder(mActivity)
				.setTitle("Token acquisition failed! ")
				.setMessage(
						"Token not obtained from the server. Please check if you are connected to the internet and try again.")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
		// Also reached on the token path, where no progress dialog has been shown yet.
		ProgressDialogManager.getInstance().hideProgressDialog();
		NativeActivity.getInstance().onNotLoggedIn();
	}

	private void showLoginFailedMessage(HTTPHelper.HttpResult result) {
		new AlertDialog.Builder(mActivity).setTitle("Login failed! ")
				.setMessage("Login Failed. Please check your username and password and try again. Err code:"+result.statusCode+" "+result.message)
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
		ProgressDialogManager.getInstance().hideProgressDialog();
		NativeActivity.getInstance().onNotLoggedIn();
	}

	private void fetchToken(String url, PostConnectTask task) {
		HTTPHelper.makeGetRequest(url, task);
	}

	public User getUser() {
		return mUser;
	}

	public void setUser(User mUser) {
		this.mUser = mUser;
	}
}
