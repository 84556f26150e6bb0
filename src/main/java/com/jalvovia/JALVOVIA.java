package com.jalvovia;

import android.content.Context;
import android.util.Base64;

import com.jalvovia.Application.DataCollectionConstants;
import com.jalvovia.Application.DataCollectionErrorCode;
import com.jalvovia.Application.DataCollectionManager;
import com.jalvovia.DataCollectionSDK.Listeners.jalvoViaListener;
import com.jalvovia.DataCollectionSDK.Utilities.DebugManager;
import com.jalvovia.DataCollectionSDK.Utilities.JourneyManager;
import com.jalvovia.DataCollectionSDK.Utilities.Utils;

/**
 * This is the entry point for the SDK
 * 
 */
public final class JALVOVIA {

	private static jalvoViaListener listener = null;
	private static Context context = null;
	private static String _appToken;
	private static String _appSecret;
	private static String _appID;
	private static String _userToken;
	private static String _userSecret;

	public static String appID() {
		return _appID;
	}
	private static String strDevID = "";
	private static boolean serviceStarted = false;
	private static JourneyManager journeyManager = new JourneyManager();
	private static Boolean _uploadWifiOnly = true;

	// Broadcast action for journey stats
	public static String JOURNEY_STAT_BROADCAST = "com.jalvovia.JOURNEY";

	/**
	 * Stores the context and credentials in static fields, so a second call replaces them for the
	 * whole process.
	 */
	public static void startServices(final Context ctx, final String appID,
			final String appToken, final String appSecret,
			final jalvoViaListener _listener) {

		context = ctx;
		_appID = appID;
		_appToken = appToken;
		_appSecret = appSecret;
		// encapsulate return from data collection manager so we have a changing
		// interface
		//
		// i.e. we pass a string containing the device ID to the client through
		// this interface
		listener = new jalvoViaListener() {

			@Override
			public void startingSystemsComplete(String deviceId) {
				strDevID = deviceId;
				serviceStarted = true;
				_listener.startingSystemsComplete(deviceId);
			}

			@Override
			public void registrationComplete() {
				// The caller is told of registration before the systems start;
				// startingSystemsComplete follows later through this same wrapper.
				_listener.registrationComplete();
				// The systems are only started once registration has
				// succeeded.
				DataCollectionManager.getManager().startWejoSystems(this);
			}

			@Override
			public void stoppingSystemsComplete() {
				_listener.stoppingSystemsComplete();
			}

			@Override
			public void registrationFailed(DataCollectionErrorCode errorCode,
					String errorDescription) {
				_listener.registrationFailed(errorCode, errorDescription);
			}

			@Override
			public void startingSystemsFailed(DataCollectionErrorCode errorCode,
					String errorDescription) {
				_listener.startingSystemsFailed(errorCode, errorDescription);
			}

			@Override
			public void stoppingSystemsFailed(DataCollectionErrorCode errorCode,
					String errorDescription) {
				_listener.stoppingSystemsFailed(errorCode, errorDescription);
			}
		};

		// Registration is asynchronous; results arrive through the wrapper listener above, not the
		// caller's listener directly.
		DataCollectionManager.getManager().register(context, appID, appToken,
				appSecret, listener);
	}

	/**
	 * mode must be non-null; an empty string leaves the development mode unchanged, and any other
	 * value gets a trailing dot so it can be spliced into host names like "imhere." + mode +
	 * "api...".
	 */
	public static void setDevelopmentMode(Context ctx, String mode) {
		if (mode.length() > 0) {
			mode += ".";
			Utils.setDevelopmentMode(ctx, mode);
		}
	}

	/** tell the journey manager to stop journey detection **/
	public static void stopJourneyDetection() {
		journeyManager.onStop("");
	}

	/**
	 * resume polling for journey detection, must call stopJourneyDetection
	 * before
	 **/
	public static void resumeJourneyDetection() {
		journeyManager.onResume();
	}

	/**
	 * starts a manually triggered journey
	 */
	public static void startManualJourney() {
		journeyManager.startManualJourney();
	}

	/**
	 * stops a manually triggered journey
	 */
	public static void stopManualJourney() {
		journeyManager.stopManualJourney();
	}


	/**
	 * Asks the journey manager for cached locations; nothing is returned to the caller here.
	 */
	public static void getCachedRecords() {
		journeyManager.getCachedLocations();
	}

	/**
	 * Triggers the upload of journey data to the server.
	 */
	public static void triggerJourneyUpload() {
		journeyManager.triggerJourneyUpload();
	}

	public static String getDeviceId(Context ctx) {
		return Utils.getDeviceID(ctx);
	}

	public static String getDeviceToken(Context ctx) {
		return Utils.getDeviceToken(ctx);
	}

	public static String getDeviceSecret(Context ctx) {
		return Utils.getDeviceSecret(ctx);
	}

	/**
	 * Enables or disables debug logging
	 * 
	 */
	public static void setLoggingEnabled(Boolean enabled) {
		DebugManager.getInstance().setIsActive(enabled);
	}

	/**
	 * Get the Send by Wi-Fi Only flag and possibly to use in your settings
	 * screen for the user
	 * 
	 * @return a boolean true means if it will only send data using Wi-Fi only
	 */
	public static Boolean getSendByWifiOnly() {
		return _uploadWifiOnly;
	}

	/**
	 * Set whether the SDK will only send data using Wi-Fi or use any
	 * network connection available
	 */
	public static void setSendByWifiOnly(Boolean uploadWifiOnly) {
		_uploadWifiOnly = uploadWifiOnly;
	}

	/**
	 * Appends the development-mode suffix, so a development build reports e.g. "3.2.8" followed by
	 * that mode string.
	 */
	public static String getVersionNumber(Context context) {
		return DataCollectionConstants.appVersion
				+ Utils.getDevelopmentMode(context);
	}

	/**
	 * Builds an HTTP Basic header value: user is 128 '0' characters followed by the app token,
	 * password is the SHA-256 of 128 '0' characters followed by the app secret, and "user:hash" is
	 * Base64-encoded with no line breaks.
	 */
	public static String getAuthValue() {
		StringBuilder sb = new StringBuilder();
		for (int ii = 0; ii < 64; ii++) {
			sb.append("0");
		}

		 //padded app token and hashed padded app secret, base64 encoded
        String user = String.format("%s%s%s",sb,sb,_appToken);
        String pass = String.format("%s%s%s", sb, sb, _appSecret);
        String unencoded = String.format("%s:%s", user, Utils.sha256(pass));
        String encoded = Base64.encodeToString(unencoded.getBytes(), Base64.NO_WRAP);
        return String.format("Basic %s", encoded);
	}
	
	public static void setUserToken(String token)
	{
		_userToken = token;
	}
	
	public static void setUserSecret(String secret)
	{
		_userSecret = secret;
	}

	 public static void broadcastStats() {
		 JourneyManager.broadcastStats();
	 }
}
