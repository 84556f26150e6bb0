/*
 * Robolectric tests of the sign-up form. Before each test the app starts and the sign-up link on
 * the login screen is clicked. signUp fills the name, both mail fields and the terms box, clicks
 * register, and waits for a dialog with the expected title. One test follows a sign-up through to
 * logging in with the mailed password. The other checks the refusals for the terms, the mail
 * confirmation and a taken name.
 */
package com.soldelio.ui.screens.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.soldelio.PortalRun;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.ui.screens.ProgressDialogManager;
import com.soldelio.ui.screens.login.LoginFragment;
import com.soldelio.ui.screens.soldeLio.SoldeLioFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    private ActivityController<NativeActivity> controller;
    /**
     * Set in openSignUp and shared by signUp and the tests.
     */
    private NativeActivity activity;

    @Before
    public void openSignUp() throws Exception {
        controller = AppRun.start();
        activity = controller.get();
        activity.findViewById(R.id.signup).performClick();
        assertTrue(PortalRun.waitScreen(activity, RegisterFragment.class, 2000));
    }

    @After
    public void tearDown() {
        AppRun.finish(controller);
    }

    /**
     * Waits up to 15 seconds for a dialog with the given title.
     */
    private AlertDialog signUp(String name, String mail, String confirmMail, boolean terms, String expectedTitle) throws Exception {
        ((EditText) activity.findViewById(R.id.editText_vb_username)).setText(name);
        ((EditText) activity.findViewById(R.id.editText_vb_email)).setText(mail);
        ((EditText) activity.findViewById(R.id.editText_vb_confirm_email)).setText(confirmMail);
        ((CheckBox) activity.findViewById(R.id.soldelio_checkbox_accept_terms)).setChecked(terms);
        activity.findViewById(R.id.button_register).performClick();
        return PortalRun.waitDialog(expectedTitle, 15000);
    }

    @Test
    public void signsUpAndTheMailedPasswordLogsIn() throws Exception {
        // nanoTime makes the name and mail unused on each run, since a taken name is refused with
        // Conflict.
        String name = "s" + System.nanoTime();
        AlertDialog done = signUp(name, name + "@mail.example", name + "@mail.example", true, "Successful!");
        assertNotNull(done);
        // Confirming the success dialog returns to the login screen.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(PortalRun.waitScreen(activity, LoginFragment.class, 2000));

        activity.findViewById(R.id.signup).performClick(); // next time: cleared fields
        assertTrue(PortalRun.waitScreen(activity, RegisterFragment.class, 2000));
        assertEquals("", ((EditText) activity.findViewById(R.id.editText_vb_username)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.editText_vb_email)).getText().toString());
        assertFalse(((CheckBox) activity.findViewById(R.id.soldelio_checkbox_accept_terms)).isChecked());
        activity.getHeaderBack().performClick();
        assertTrue(PortalRun.waitScreen(activity, LoginFragment.class, 2000));

        ((EditText) activity.findViewById(R.id.editText_vb_username)).setText(name);
        EditText password = activity.findViewById(R.id.editText_vb_password);
        // The password mailed for this name is used to log in.
        password.setText(PortalRun.mailedPassword(name));
        shadowOf(activity).setCurrentFocus(password);
        activity.findViewById(R.id.button_login).performClick();
        assertTrue(PortalRun.waitScreen(activity, SoldeLioFragment.class, 15000));
        assertTrue(activity.hasLoggedIn());
    }

    @Test
    public void refusesWithoutTermsDifferentMailsOrATakenName() throws Exception {
        String name = "r" + System.nanoTime(), mail = name + "@mail.example";
        // With the terms box unchecked, the dialog title is the accept_terms string.
        assertNotNull(signUp(name, mail, mail, false, activity.getString(R.string.accept_terms)));
        assertFalse(ProgressDialogManager.getInstance().getProgressDialog().isShowing()); // no request
        // No password was mailed for the name, so no account was created.
        assertEquals(null, PortalRun.mailedPassword(name));

        // A confirmation mail that differs is refused with the reason phrase "Not Acceptable"; the
        // dialog is dismissed before the next attempt.
        AlertDialog fail = signUp(name, mail, "other" + mail, true, "Fail!");
        assertEquals("Not Acceptable", shadowOf(fail).getMessage().toString());
        fail.dismiss();

        String[] taken = PortalRun.newAccount();
        // The mail is still free because both earlier attempts were refused, so this Conflict
        // comes from the name taken by newAccount.
        fail = signUp(taken[0], mail, mail, true, "Fail!");
        assertEquals("Conflict", shadowOf(fail).getMessage().toString());
        assertTrue(PortalRun.current(activity) instanceof RegisterFragment);
    }
}
