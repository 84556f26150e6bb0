/*
 * Starts NativeActivity with no saved session and checks the first screen. A LoginFragment must
 * fill the content container, with username and password fields and an enabled login button. The
 * header bar and its logo must be visible, while the menu button stays invisible.
 */
package com.soldelio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.soldelio.ui.screens.login.LoginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NativeActivityTest {

    private ActivityController<NativeActivity> controller;

    @After
    public void tearDown() {
        AppRun.finish(controller);
    }

    @Test
    public void startsOnTheLoginScreenInsideTheHeaderBar() {
        controller = AppRun.start();
        NativeActivity activity = controller.get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof LoginFragment);
        assertTrue(activity.findViewById(R.id.editText_vb_username) instanceof EditText);
        assertTrue(activity.findViewById(R.id.editText_vb_password) instanceof EditText);
        Button login = activity.findViewById(R.id.button_login);
        assertTrue(login.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.getHeaderLogoWithText().getVisibility());
        // The check is for INVISIBLE and not GONE, so a button that keeps its place in the header
        // is required.
        assertEquals(View.INVISIBLE, activity.getHeaderMenuButton().getVisibility());
    }
}
