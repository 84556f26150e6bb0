/*
 * Keeps app-wide user state in one lazily created singleton. The device report, incident report
 * and verified email live only in memory. Credentials and user settings are read from and written
 * to one private SharedPreferences file, and each write is committed synchronously before the
 * method returns. The unit and Wi-Fi setters also copy their value into static fields on
 * Constants, and the Wi-Fi setter also hands it to JALVOVIA, so code reading those fields sees the
 * change at once. The profile photo methods read and write the device report's image as a Base64
 * string, so setDeviceReport must be called first.
 */
package com.pririzo.API;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.jalvovia.JALVOVIA;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.utils.PasswordCipher;
import com.pririzo.API.SmartReport.SmartIncidentReport;
import com.pririzo.API.SmartReport.SmartReport;
import com.pririzo.Application.Constants;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class APIManager {
    /**
     * Created by getInstance on its first call and shared by every later caller.
     */
    private static APIManager _instance;
    /**
     * Starts as an empty string, so getVerifiedEmail returns "" rather than null until
     * setVerifiedEmail is called.
     */
    private String _verifiedEmail = "";
    /**
     * Stays null until setDeviceReport is called, and the photo methods dereference it.
     */
    private SmartReport _deviceReport;
    private SmartIncidentReport _incidentReport;

    private APIManager() {}

    public static APIManager getInstance() {
        if (_instance == null) { _instance = new APIManager(); }
        return _instance;
    }

    /**
     * Defaults to false when the flag was never written, so onboarding counts as not shown on a
     * first run.
     */
    public Boolean onBoardingShown(Context context) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        return myPrefs.getBoolean("onBoardingShown", false);
    }
    public void setOnBoardingShown(Context context, Boolean shown) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
        myPrefsEdit.putBoolean("onBoardingShown", shown);
        myPrefsEdit.commit();
    }

    /**
     * Only the email key decides the result: a stored user ID or password without an email still
     * gives false.
     */
    public Boolean haveCredentials(Context context) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        String credential = myPrefs.getString("credentialEmail", null);
        if (credential != null) { return true; }
        return false;
    }

    /**
     * Returns 0 when no user ID is stored, for example after clearCredentials.
     */
    public int getCredentialUserID(Context context) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        return myPrefs.getInt("credentialUserID", 0);
    }

    public String getCredentialEmail(Context context) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        return myPrefs.getString("credentialEmail", null);
    }

    /**
     * setCredentials stores the password encrypted and it is decrypted here; when no password is
     * stored, null is passed to PasswordCipher.decrypt.
     */
    public String getCredentialPassword(Context context) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        return PasswordCipher.decrypt(myPrefs.getString("credentialPassword", null));
    }

    /**
     * All three values go through one editor and one commit, so they are written together.
     */
    public void setCredentials(Context context, int userID, String email, String password) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
        myPrefsEdit.putInt("credentialUserID", userID);
        myPrefsEdit.putString("credentialEmail", email);
        myPrefsEdit.putString("credentialPassword", PasswordCipher.encrypt(password));
        myPrefsEdit.commit();
    }

    /**
     * Removing the email key makes haveCredentials return false afterwards.
     */
    public void clearCredentials(Context context) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
        myPrefsEdit.remove("credentialUserID");
        myPrefsEdit.remove("credentialEmail");
        myPrefsEdit.remove("credentialPassword");
        myPrefsEdit.commit();
    }

    /**
     * Defaults to false when no value has been stored.
     */
    public Boolean fleetToggleOn(Context context) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        return myPrefs.getBoolean("fleetToggleOn", false);
    }
    public void setFleetToggleOn(Context context, Boolean value) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
        myPrefsEdit.putBoolean("fleetToggleOn", value);
        myPrefsEdit.commit();
    }

    /**
     * Besides the preference, updates Constants.bUnitMiles so that code reading the static field
     * sees the new unit without re-reading preferences.
     */
    public void setDistanceUnitMile(Context context, Boolean bMiles) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
        myPrefsEdit.putBoolean("distanceUnitMile", bMiles);
        myPrefsEdit.commit();
        Constants.bUnitMiles = bMiles;
    }

    /**
     * Keeps three copies in step: the stored preference, Constants.bWifiOnly and the setting
     * passed to JALVOVIA.setSendByWifiOnly.
     */
    public void setDataTransferWifiOnly(Context context, Boolean bWifiOnly) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
        myPrefsEdit.putBoolean("dataOverWifiOnly", bWifiOnly);
        myPrefsEdit.commit();
        Constants.bWifiOnly = bWifiOnly;
        JALVOVIA.setSendByWifiOnly(bWifiOnly);
    }

    /**
     * Reads only the stored preference, not Constants.bWifiOnly, and reports true when no value
     * has been stored yet.
     */
    public boolean isDataTransferWifiOnly(NativeActivity context) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        return myPrefs.getBoolean("dataOverWifiOnly", true);
    }

    /**
     * Reports true, meaning miles, until a value is stored.
     */
    public boolean isUnitMile(Context context) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        return myPrefs.getBoolean("distanceUnitMile", true);
    }

    /**
     * An image string of 100 characters or fewer counts as no photo: 100 characters gives false
     * and 101 gives true. A null report or a null image also gives false.
     */
    public Boolean haveProfilePhoto(Context context)
    {
        if (getInstance().deviceReport() == null) { return false; }
        if (getInstance().deviceReport().image() == null) { return false; }
        String image = getInstance().deviceReport().image();
        if (image.length() > 100) return true;
        return false;
    }

    /**
     * Assumes a device report with an image is set, and decodes that stored Base64 string into a
     * bitmap.
     */
    public Bitmap getProfilePhoto(Context context) {
        return getPhotoFromBase64String(deviceReport().image());
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and
     * BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
     */
    public Bitmap getPhotoFromBase64String(String imageBase64) {
        byte[] imageAsBytes = Base64.decode(imageBase64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    /**
     * Stores the URI in its string form; profilePhotoUri must be non-null because toString is
     * called on it.
     */
    public void saveProfilePhotoURI(Context context, Uri profilePhotoUri) {
        SharedPreferences myPrefs = context.getSharedPreferences("wejo", Context.MODE_PRIVATE);
        SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
        myPrefsEdit.putString("profilePhotoURI", profilePhotoUri.toString());
        myPrefsEdit.commit();
    }

    /**
     * Reads the whole file into memory and stores its Base64 encoding as the device report's
     * image, which haveProfilePhoto and getProfilePhoto then read.
     */
    public void savePhotoAsBase64String(Uri profilePhotoUri)
    {
        InputStream inputStream = null;
        try {
            // Opens uri.getPath() as a plain file path. A missing file goes to the
            // FileNotFoundException handler and leaves the image unchanged.
            inputStream = new FileInputStream(profilePhotoUri.getPath());
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                // Copies 8192-byte chunks until read returns -1 at end of file.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                // An I/O error during the read is only logged, and the bytes read up to that point
                // are still encoded and stored below.
                e.printStackTrace();
            }
            // Throws NullPointerException if no device report is set; it is not caught here, but
            // the finally block still closes the stream.
            getInstance().deviceReport().setImage(Base64.encodeToString(output.toByteArray(), Base64.DEFAULT));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file whether reading succeeded, failed or threw.
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public String getVerifiedEmail() { return _verifiedEmail; }
    public void setVerifiedEmail(String verifiedEmail) { _verifiedEmail = verifiedEmail; }

    public SmartReport deviceReport() { return _deviceReport; }
    public void setDeviceReport(SmartReport report) { _deviceReport = report; }

    public SmartIncidentReport incidentReport() { return _incidentReport; }
    public void setIncidentReport(SmartIncidentReport incidentReport) { _incidentReport = null; _incidentReport = incidentReport; }
}
