/*
 * Keeps one ProgressDialog, which cannot be cancelled, in a lazily built singleton tied to
 * NativeActivity.getInstance() at the first getInstance call. activityFinished drops the
 * singleton, so the next getInstance builds a dialog for the current activity.
 */
package com.soldelio.ui.screens;

import android.app.ProgressDialog;
import android.content.Context;

import com.soldelio.mobile.NativeActivity;

public class ProgressDialogManager {

    private static ProgressDialogManager mInstance;
    private ProgressDialog mProgressDialog;

    private ProgressDialogManager(Context context)  {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setCancelable(false);
    }

    public static ProgressDialogManager getInstance()  {
        if(mInstance == null)   {
            // The dialog's Context is fixed at creation. Without activityFinished, a later
            // activity would keep using the old one.
            mInstance = new ProgressDialogManager(NativeActivity.getInstance());
        }
        return mInstance;
    }

    public ProgressDialog getProgressDialog() {
        return mProgressDialog;
    }
    
    public void setProgressDialogText(String text)  {
        mProgressDialog.setMessage(text);
    }
    
    /**
     * When the dialog is already showing, the call does nothing and the text is not updated. Use
     * setProgressDialogText to change the message of a visible dialog.
     */
    public void showProgressDialog(String text)  {
        if(!mProgressDialog.isShowing()) {
            setProgressDialogText(text);
            mProgressDialog.show();
        }
    }

    public static void activityFinished() {
        mInstance = null;
    }

    public void hideProgressDialog() {
        mProgressDialog.dismiss();
        
    }
}
