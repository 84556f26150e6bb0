/*
 * Shows the sign-up form and sends its contents to a RegisterHelper. The inflated view is kept in
 * mRootView and reused on later onCreateView calls, so the click listener and the helper are made
 * only once per fragment. A register tap goes ahead only when the terms box is checked, reading
 * the username, email and confirmation email; otherwise it shows an alert asking the user to
 * accept the terms. The header is set for sign-up each time the view is returned, and each attach
 * after the first clears the form.
 */
package com.soldelio.ui.screens.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;

public class RegisterFragment extends Fragment {
	private View mRootView;
	private RegisterHelper mRegisterHelper;
	private String mToken;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		// First creation only: inflate the layout, make the helper and wire the button.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.screen_soldelio_register,
					container, false);
			mRegisterHelper = new RegisterHelper();
			Button register = mRootView
					.findViewById(R.id.button_register);
			register.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckBox acceptTermsCheckbox = mRootView
							.findViewById(R.id.soldelio_checkbox_accept_terms);
					// The two email fields are not compared here; both go to the helper and on to
					// the server.
					if (acceptTermsCheckbox.isChecked()) {
						EditText usernameView = mRootView
								.findViewById(R.id.editText_vb_username);
						String username = usernameView.getText().toString();
						EditText emailView = mRootView
								.findViewById(R.id.editText_vb_email);
						String email = emailView.getText().toString();
						EditText confirmemailView = mRootView
								.findViewById(R.id.editText_vb_confirm_email);
						String confirmemail = confirmemailView.getText()
								.toString();

						mRegisterHelper.doFetchTokenAndRegister(username,
								email, confirmemail);
					} else {
						new AlertDialog.Builder(NativeActivity.getInstance())
								.setTitle(R.string.accept_terms)
								.setMessage(R.string.accept_terms_message)
								.setPositiveButton(android.R.string.yes,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										})
								.setIcon(android.R.drawable.ic_dialog_alert)
								.show();
					}
				}
			});
		} else {
			// A reused view may still belong to its old container, and Android refuses to add a
			// view that already has a parent, so it is removed first.
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		}
		// Runs on both branches, so the header is reset every time the screen is shown.
		NativeActivity.getInstance().setHeaderTitle("Sign-up");
		NativeActivity.getInstance().getHeaderBack()
				.setVisibility(View.VISIBLE);
		NativeActivity.getInstance().getHeaderMenuButton()
				.setVisibility(View.INVISIBLE);
		NativeActivity.getInstance().getHeaderLogoWithText()
				.setVisibility(View.INVISIBLE);
		return mRootView;
	}

	// clear the fields for new entry
	@Override
	public void onAttach(Activity activity) {
		// On the first attach mRootView is still null, so there is nothing to clear.
		if (mRootView != null) {
			// Posted to the activity handler, so the fields are cleared after onAttach returns
			// rather than during it.
			NativeActivity.getInstance().getHandler().post(new Runnable() {
				@Override
				public void run() {
					CheckBox acceptTermsCheckbox = mRootView
							.findViewById(R.id.soldelio_checkbox_accept_terms);
					EditText usernameView = mRootView
							.findViewById(R.id.editText_vb_username);
					usernameView.setText("");
					EditText emailView = mRootView
							.findViewById(R.id.editText_vb_email);
					emailView.setText("");
					EditText confirmemailView = mRootView
							.findViewById(R.id.editText_vb_confirm_email);
					confirmemailView.setText("");
					acceptTermsCheckbox.setChecked(false);
				}
			});
		}
		super.onAttach(activity);
	}
}
