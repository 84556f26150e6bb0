/*
 * Registers a new account with two requests through HTTPHelper. doFetchTokenAndRegister GETs a
 * session token; on status 200 the trimmed body goes in an X-CSRF-TOKEN header with a POST of the
 * username, email, confirmation email and a fixed terms flag. A 200 reply shows a success alert
 * whose button pops back one screen. Any other status at either step shows the server's response
 * body as the failure message. Both the success and failure paths hide the progress dialog.
 */
package com.soldelio.ui.screens.register;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.ui.screens.ProgressDialogManager;
import com.soldelio.ui.screens.ScreenManager;
import com.soldelio.utils.HTTPHelper;
import com.soldelio.utils.PostConnectTask;

import java.util.HashMap;

public class RegisterHelper {
	public static final String TOKEN_URL = "https://www.app-service.example/services/session/token";
	public static final String REGISTER_URL = "https://www.app-service.example/rest/user.json";
	private String mToken;

	public RegisterHelper() {

	}

	public void doFetchTokenAndRegister(final String username,
			final String email, final String confirmEmail) {
		fetchToken(TOKEN_URL, new PostConnectTask() {
			@Override
			public void onPostConnect(HTTPHelper.HttpResult result) {
				if (result.statusCode == 200) {
					doRegister(result.message, username, email, confirmEmail);
				} else {
					// Uses the same path as a failed registration, so the raw response body is
					// what the user sees.
					onFail(result.message);
				}
			}
		});

	}

	public void doRegister(final String authToken, final String username,
			final String email, final String confirmEmail) {
		setToken(authToken);
		register(REGISTER_URL, mToken, username, email, confirmEmail);
	}

	private void setToken(String token) {
		mToken = token.trim();
	}

	private boolean register(String url, final String token,
			final String username, final String email, final String confirmEmail) {
		ProgressDialogManager.getInstance().showProgressDialog(
				"Please wait while we register...");
		PostConnectTask task = new PostConnectTask() {
			@Override
			public void onPostConnect(HTTPHelper.HttpResult result) {
				if (result.statusCode == 200) {
					onSuccess(result.message);
				} else {
					onFail(result.message);
				}
			}
		};
		// Unlike the login request, the token travels in a header map here rather than as its own
		// argument.
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("X-CSRF-TOKEN", mToken);
		HashMap<String, String> body = new HashMap<String, String>();
		body.put("name", username);
		body.put("mail", email);
		body.put("conf_mail", confirmEmail);
		// Always sent as "1"; the form only reaches this point when the terms box is checked.
		body.put("terms_of_use", "1");
		HTTPHelper.makePostRequest(url, task, header, body);
		return false;
	}

	private void onSuccess(String message) {
		Log.d("Morgan", "Success! Please check your email for the password and login");
		// Shows fixed text, not the server's reply.
		showRegisterResult(
				"Successful!",
				"Success! Please check your email for the password and login", true);
	}

	private void onFail(String message) {
		Log.d("Morgan", "Fail! the result was:"+message);
		showRegisterResult("Fail!",message, false);
	}

	private void showRegisterResult(String title, String message,
			final boolean registerSuccess) {
		new AlertDialog.Builder(NativeActivity.getInstance())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Only success pops back; after a failure the sign-up form stays
								// open.
								if (registerSuccess) {
									ScreenManager.getInstance()
											.onBackPressed(); // back to the login screen, sign-up off the stack
								}
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
		// Hidden once the alert is built, on success and failure alike.
		ProgressDialogManager.getInstance().hideProgressDialog();
	}

	private void fetchToken(String url, PostConnectTask task) {
		HTTPHelper.makeGetRequest(url, task);
	}
}
