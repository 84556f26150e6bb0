/*
 * Provides static device helpers for an Android SDK: network, GPS and phone-type checks, a device
 * name built from build constants, values read from and written to the default shared preferences,
 * and SHA-256 and MD5 string digests. Every method is stateless and takes whatever it needs from
 * the given Context or from Build.
 */
package com.jalvovia.DataCollectionSDK.Utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {


	//Check if GPS is On
	public static Boolean checkGPSOn(Context context){
		LocationManager locationMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	
	// Check if internet available 
	public static Boolean isInternetConnected(Context context){
		// Only the Wifi and mobile network types are checked, so a link of any other type gives
		// false, and a missing NetworkInfo for either type counts as not connected.
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifiConn = ((wifi != null) && wifi.isConnected());
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isMobileConn = ((mobile != null) && mobile.isConnected());

		return isWifiConn || isMobileConn;
	}
	
	
	public static Boolean isTablet(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The single "|" evaluates both checks, and the result is true when the device has no
		// phone radio or no SIM card is inserted.
		return manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE | manager.getSimState()==TelephonyManager.SIM_STATE_ABSENT;	
	}


	// Development mode preference
	public static String getDevelopmentMode(Context context) {
		// The mode lives in the default shared preferences under "developmentMode", and a missing
		// entry reads as an empty string.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    return prefs.getString("developmentMode", "");
	}

	public static void setDevelopmentMode(Context context, String mode) {
	    SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
	    // commit() writes synchronously, so a getDevelopmentMode call made right after sees the
	    // new value.
	    mPrefs.edit().putString("developmentMode",mode).commit();	   
	}
	

	
	//Gets the Device Name.
	public static String getDeviceName() {
		  String manufacturer = Build.MANUFACTURER;
		  String model = Build.MODEL;
		  // If the model already begins with the maker, the maker is not repeated: "Maker" with
		  // "Maker Pad 7" gives "Maker_Pad_7", while "Maker" with "Pad 7" gives "Maker_Pad_7" by
		  // way of the else branch.
		  if (model.startsWith(manufacturer)) { 
		    return model.replace(" ", "_");
		  } else {
		    return (manufacturer + "_" + model).replace(" ", "_");
		  }
    }
	
	
	// Retrieves the Device ID if already registered else returns empty string
	public static String getDeviceID(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The ID is stored under the key "registered", not under a key named after the ID.
		String deviceID = prefs.getString("registered","");
		
		if (!deviceID.equals("")){
			// Newlines and spaces are removed from a stored value, so "ab 12\n" comes back as
			// "ab12", and an empty or missing value is returned as it is.
			if (deviceID.contains("\n")) deviceID = deviceID.replace("\n", "");
			if (deviceID.contains(" ")) deviceID = deviceID.replace(" ", "");
		}
		
		return deviceID;
	
	}

	
	
	// Retrieves the Device Token if already registered else returns empty string
	public static String getDeviceToken(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String deviceToken = prefs.getString("deviceToken","");
		
		if (!deviceToken.equals("")){
			if (deviceToken.contains("\n")) deviceToken = deviceToken.replace("\n", "");
			if (deviceToken.contains(" ")) deviceToken = deviceToken.replace(" ", "");
		}
		
		return deviceToken;
	
	}	
	
	
	// Retrieves the Device Secret if already registered else returns empty string
	public static String getDeviceSecret(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String deviceSecret = prefs.getString("deviceSecret","");
		
		if (!deviceSecret.equals("")){
			if (deviceSecret.contains("\n")) deviceSecret = deviceSecret.replace("\n", "");
			if (deviceSecret.contains(" ")) deviceSecret = deviceSecret.replace(" ", "");
		}
		
		return deviceSecret;
	
	}	
	
	
	
		
	/**
	 * Hashes the UTF-8 bytes and Base64-encodes the 32-byte digest on a single line without a
	 * trailing newline, which gives 44 characters, and any failure is rethrown unchecked.
	 */
	public static String  sha256(String base) {
	    try{
	        MessageDigest digest = MessageDigest.getInstance("SHA-256");
	        byte[] hash = digest.digest(base.getBytes("UTF-8"));
	        return Base64.encodeToString(hash, Base64.NO_WRAP);
	    } catch(Exception ex){
	       throw new RuntimeException(ex);
	    }
	}

	public static String md5(String s) {
	    MessageDigest digest;
	    String returnHash = "";
	    try {
	        digest = MessageDigest.getInstance("MD5");
	        // getBytes() with no argument uses the platform default charset, unlike sha256, which
	        // uses UTF-8.
	        digest.update(s.getBytes());
	        byte[] messageDigest = digest.digest();

	        StringBuilder hexString = new StringBuilder();
	        for (byte aMessageDigest : messageDigest) {
	            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes "ff", and the
	            // loop pads single digits, so 0x0A becomes "0a", which yields 32 lowercase hex
	            // characters in all.
	            String h = Integer.toHexString(0xFF & aMessageDigest);
	            while (h.length() < 2)
	                h = "0" + h;
	            hexString.append(h);
	        }
	        returnHash = hexString.toString();

	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    // An empty string is returned only if the MD5 algorithm is unavailable.
	    return returnHash;
	}
	
}
