/*
 * Shows the login form and drives login from it. onCreateView inflates the layout, then
 * onActivityCreated binds the two text fields, wires the login, sign-up and terms links, fills in
 * any credentials stored earlier by setUsernamePassword, and hides header controls. A login tap
 * reads both fields and hands them to the shared LoginHelper, which does the network work. When
 * offline, the tap instead shows the no-connection dialog and tells the activity the user is not
 * logged in. Back exits the whole activity.
 */
package com.soldelio.ui.screens.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.ui.menu.MenuItem;
import com.soldelio.ui.screens.AppFragment;
import com.soldelio.ui.screens.ScreenManager;
import com.pririzo.Utilities.Utilities;

public class LoginFragment extends AppFragment {
	/**
	 * Set in onCreateView; every findViewById in this class goes through it, so onActivityCreated
	 * depends on inflation having run first.
	 */
	private View mRootView;
	private LoginFragment _instance;
	private Button mLoginButton;
	private String mToken;
	private EditText mUsernameEditText;
	private EditText mPasswordEditText;
	private String mUsername;
	private String mPassword;
	private LoginHelper mLoginHelper;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		_instance = this;
		mRootView = inflater.inflate(R.layout.screen_soldelio_login, container,
				false);
		return mRootView;
	}

	private void setupButtonListeners() {
		mLoginButton = mRootView.findViewById(R.id.button_login);
		mLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled before the online check, so a second tap cannot start another login
				// while this one runs; it comes back on only through enableLoginButton.
				enableLoginButton(false);
				if (Utilities.isOnline(NativeActivity.getInstance())) {
					mLoginHelper
							.doFetchTokenAndLogin(mUsernameEditText.getText()
									.toString(), mPasswordEditText.getText()
									.toString());
					ScreenManager.closeKeyboard();
				} else {
					NativeActivity.getInstance().showNoInternetDialog();
					NativeActivity.getInstance().onNotLoggedIn();
				}
			}
		});

		TextView signup = mRootView.findViewById(R.id.signup);
		signup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScreenManager.getInstance().loadRegisterScreen();
			}
		});
		TextView termsAndConditions = mRootView
				.findViewById(R.id.terms_and_conditions);
		termsAndConditions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// create T&C menu item
				MenuItem menu = ScreenManager
						.getInstance().createAndAddTnCMenuItem();
				ScreenManager
						.getInstance()
						.loadSettingsWebScreen(
								"http://www.app-service.example/content/terms-conditions-privacy",
								menu);
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		mLoginHelper = LoginHelper.getInstance();
		mUsernameEditText = mRootView
				.findViewById(R.id.editText_vb_username);
		mPasswordEditText = mRootView
				.findViewById(R.id.editText_vb_password);
		// Listeners are wired after the fields are bound, since the login click reads both fields.
		setupButtonListeners();
		if (mUsername != null) {
			mUsernameEditText.setText(mUsername);
		}
		if (mPassword != null) {
			mPasswordEditText.setText(mPassword);
		}
		NativeActivity.getInstance().getHeaderMenuButton()
				.setVisibility(View.INVISIBLE);
		NativeActivity.getInstance().getHeaderBack()
				.setVisibility(View.INVISIBLE);
		NativeActivity.getInstance().setHeaderTitle("");
		// The header bar is enabled only when the activity reports a past login, so it stays off
		// before the first one.
		NativeActivity.getInstance().enableHeaderBar(
				NativeActivity.getInstance().hasLoggedIn());
		super.onActivityCreated(savedInstanceState);
	}

	// exit from the application
	@Override
	public boolean onBackPressed() {
		// Finishes the activity instead of popping a screen; returning true tells the caller the
		// press was handled.
		NativeActivity.getInstance().finish();
		return true;
	}

	public void setUsernamePassword(String username, String password) {
		// Before onActivityCreated the fields are still null, so the values are kept in mUsername
		// and mPassword and written into the fields there; once the fields exist, the values go
		// straight in.
		if (mUsernameEditText != null && mPasswordEditText != null) {
			mUsernameEditText.setText(username);
			mPasswordEditText.setText(password);
		} else {
			mUsername = username;
			mPassword = password;
		}
	}

	public void enableLoginButton(boolean enable) {
		// Needs mLoginButton, which is set only in setupButtonListeners during onActivityCreated.
		mLoginButton.setEnabled(enable);

	}
}
