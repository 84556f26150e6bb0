/*
 * Holds settings shared across the app as static fields: service addresses that depend on the
 * environment, endpoint paths and script names that are joined to those addresses, colour strings,
 * a drawable identifier and several flags. Some values are computed while the class is first
 * initialized, using the running activity and the application context, so both must exist before
 * any field here is read. The non-final flags are ordinary static fields that other code reads and
 * writes; they hold their values only in memory for the life of the process.
 */
package com.pririzo.Application;

import com.soldelio.mobile.Application.ApplicationDelegate;
import com.soldelio.mobile.NativeActivity;
import com.jalvovia.DataCollectionSDK.Utilities.Utils;
import com.jalvovia.JALVOVIA;

public class Constants {
	
	/**
	 * Evaluated once, when Constants is first loaded, from the NativeActivity instance at that
	 * moment; a version change seen later by that call is not reflected here.
	 */
	public static final String appVersion = JALVOVIA.getVersionNumber(NativeActivity.getInstance());
	public static final Boolean IS_DEVELOPMENT = false;
	/**
	 * Unlike IS_DEVELOPMENT this flag is not final, so other code can turn recording on or off at
	 * runtime; it starts as false on every process start.
	 */
	public static Boolean bRecordingOn = false;
	
	// Resolved at runtime against the running application's package
	public static final int nonSelectedBackground = ApplicationDelegate.getContext().getResources()
			.getIdentifier("border_standard_top", "drawable", ApplicationDelegate.getContext().getPackageName());
	/**
	 * The two selection states use different forms: nonSelectedBackground is a resource id, and
	 * getIdentifier yields 0 when no drawable of that name exists in the package, while the
	 * selected state is a hex colour string.
	 */
	public static final String selectedBackgroundColor = "#4095DF";

	public static final String LOG_TAG = "DevMode";
 	public static final String DEVELOPMENT_DEVICEID = "7012";
	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	/**
	 * Score colours are hex strings in the "#RRGGBB" form, suitable for Android's
	 * Color.parseColor.
	 */
	public static final String scoreGreen = "#4AC269";
	public static final String scoreAmber = "#EBA830";
	public static final String scoreRed = "#F26B3C";
	
	// Settings variable
	public static Boolean GOOGLE_ANALYTICS_DEVELOPMENT = false;
	public static String GOOGLE_ANALYTICS_PROPERTY_ID = "UA-XXXXXXXX-X";
	/**
	 * These analytics settings are mutable statics, so values set at runtime last only until the
	 * process ends.
	 */
	public static boolean GOOGLE_ANALYTICS_ENABLED = true;
	// GOOGLE ANALYTICS DEBUG Variable
	public static boolean GOOGLE_ANALYTICS_DEBUG = false;
	
	/**
	 * The development-mode text is spliced into the host name between the two fixed parts, and
	 * this happens once at class initialization, so a later change of mode does not change this
	 * URL.
	 */
	public final static String API_BASE_URL = "https://vbquery." + Utils.getDevelopmentMode(NativeActivity.getInstance()) + "api.fleetdata.example";
	
	/**
	 * API paths start with "/" because API_BASE_URL has no trailing slash; for example,
	 * API_BASE_URL + API_LOGIN_URL ends in "api.fleetdata.example/login".
	 */
	public final static String API_HOME_SUMMARY_URL = "/home/summary";
	public final static String API_HOME_SUMMARY_FULL_URL = "/home/summary/full";
	public final static String API_DRIVING_SCORES_SUMMARY_URL = "/scores/summary";
	public final static String API_JOURNEYS_SUMMARY_URL = "/journeys/";
	public final static String API_DOCUMENT_INCIDENT_URL = "/incidents/";
	public final static String API_PROFILE_URL = "/users/";
	public final static String API_LOGIN_URL = "/login";
	public final static String API_RESET_PASSWORD_URL = "/users/reset";
	
	public final static String LOGIN_REGISTRATION_URL = "login_registration.php";
	public final static String LOGIN_RESET_PASSWORD_URL = "login_resetpassword.php";
	public final static String LOGIN_PRODUCT_KEY_VALIDATION_URL = "productkey_validation.php";
	public final static String PUSH_REGISTRATION_URL = "push.php";
	
	public final static String UI_JOURNEY_EXCLUDE_URL = "journey_exclude.php";
	public final static String UI_PROFILE_DETAILS_URL = "user_details.php";
	public final static String UI_REPORT_INCIDENT_URL = "incident.php";
	/**
	 * https, like the API and map hosts. Ends with "/" so the script names above can be
	 * concatenated directly.
	 */
	public final static String UI_DATA_BASE_URL = "https://bapi.fleetdata.example/mapi/";
	/**
	 * Relative to UI_DATA_BASE_URL and ending in "deviceid=", so the device identifier is appended
	 * directly with no further separator.
	 */
	public final static String UI_DATA_STARTUP_URL = "json_appstartup.php?deviceid=";
	
	/**
	 * The three hosts differ only in their environment label; choosing among them is left to
	 * callers, and each URL ends in "deviceid=" ready for the identifier.
	 */
	public final static String JOURNEY_MAP_LIVE_URL = "https://maps.api.fleetdata.example/maps/journey/static?deviceid=";
	public final static String JOURNEY_MAP_UAT_URL = "https://maps.uat.api.fleetdata.example/maps/journey/static?deviceid=";
	public final static String JOURNEY_MAP_DEV_URL = "https://maps.dev.api.fleetdata.example/maps/journey/static?deviceid=";
	
	/**
	 * The _LARGE variants use the scroll path in place of static on the same three hosts.
	 */
	public final static String JOURNEY_MAP_LIVE_URL_LARGE = "https://maps.api.fleetdata.example/maps/journey/scroll?deviceid=";
	public final static String JOURNEY_MAP_UAT_URL_LARGE = "https://maps.uat.api.fleetdata.example/maps/journey/scroll?deviceid=";
	public final static String JOURNEY_MAP_DEV_URL_LARGE = "https://maps.dev.api.fleetdata.example/maps/journey/scroll?deviceid=";
	
	/**
	 * Both flags default to true and are changed only in memory; nothing in this class stores or
	 * reloads them.
	 */
	public static boolean bUnitMiles = true;
	
	public static Boolean bWifiOnly = true;
	
}
