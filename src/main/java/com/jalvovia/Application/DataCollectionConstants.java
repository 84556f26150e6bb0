/*
 * Holds SDK-wide settings as public static fields that other classes read and overwrite at
 * runtime, chiefly ConfigurationManager from the server reply and from saved preferences. It also
 * builds each service endpoint URL. Every URL method places the development mode from Utils
 * between the service subdomain and the shared domain, so an empty mode gives the plain host.
 */
package com.jalvovia.Application;

import android.content.Context;

import com.jalvovia.DataCollectionSDK.Utilities.Utils;

public class DataCollectionConstants {


	/**
	 * JALVOVIA.getVersionNumber appends the development mode to this value.
	 */
	public final static String appVersion = "3.2.8";
	public final static String bumpUrl = "https://bump.vendor.example";
	public static int useBackgroundServiceVersion = 2;

	// GPS / MANAGER
	public static boolean DEBUG_SOUND = false;
	public static boolean IS_BULK_UPLOAD = true;
	/**
	 * When true, ConfigurationManager copies the ajears_ values from the config reply into
	 * AJEARSManager.
	 */
	public static boolean USE_AJEARS = true;
	// the threshold which is considered an accident
	public static double GFORCE_THRESHOLD = 5.0d;
	// minimum time interval between location fixes, in milliseconds
	public static int MIN_TIME_INTERVAL = 0;
	/**
	 * In seconds: 120 until the server config sets it to 2 or getDefaults loads a saved value.
	 */
	public static int GPS_UPDATE_THRESH_SECS = 2 * 60;

	// distance in meters, minimum distance in meters between location to be
	// considered for inclusion
	public static int DISTANCE_TOLERANCE = 50;
	// database parameters
	public static int MAX_DATABASE_SIZE = 20;
	// lat lon max
	public static double MAX_LAT = 61.1090168;
	/**
	 * These bounds are replaced by the max_lat, max_lon, min_lat and min_lon keys of a config
	 * reply, or by saved values in getDefaults.
	 */
	public static double MAX_LON = 1.82373;

	// lat lon min
	public static double MIN_LAT = 49.710273;
	public static double MIN_LON = -12.11793;

	/**
	 * Set from the configduration key of a config reply.
	 */
	public static int CONFIG_DURATION = 120;

	// thread control
	public static int MAX_THREADS = 100;

	/**
	 * Final, so neither config nor preferences can change these two values at runtime.
	 */
	public static final int ACCELLEROMETER_SAMPLE_SIZE = 2;
	public static final int UPLOAD_THREADS = 10;

	/**
	 * Stays 0 until speed_threshold_mph in a config reply or getDefaults sets it.
	 */
	public static double MAX_SPEED = 0;
	public static Boolean IGNORE_MAX_SPEED = false;


	// Minimum polling interval in minutes.

	public static int MIN_POLLING_INTERVAL = 5;


	// turning on this flag will make the journey segmenter do multiple splits. Only used in testing
	public static Boolean TEST_JOURNEY_SEGMENT = false;


	/**
	 * Set from the and_idle_numberofchecks key of a config reply.
	 */
	public static int BATTERY_SAVER_NUMBER_OF_CHECKS_MAX = 3 * 60;
	/**
	 * Set from the and_idle_interval key of a config reply.
	 */
	public static int BATTERY_SAVER_IDLE_INTERVAL = 120000;

	public static String pollURL(Context ctx) {
		return "https://imhere." + Utils.getDevelopmentMode(ctx)
				+ "api.vendor.example/imhere/";
	}
	public static String statusURL(Context ctx) {
		return "https://phonestat." + Utils.getDevelopmentMode(ctx) + "api.vendor.example/phonestat";
	}
	public static String dataURL(Context ctx) {
		return "https://andd." + Utils.getDevelopmentMode(ctx)
				+ "api.vendor.example/andd/";
	}


	public static String regURL(Context ctx) {
		return "https://andr." + Utils.getDevelopmentMode(ctx)
				+ "api.vendor.example/andr/";
	}

	public static String baseURL(Context ctx) {
		return "https://query." + Utils.getDevelopmentMode(ctx)
				+ "api.vendor.example/query";
	}

	/**
	 * Ends in "?model=", so callers must append a model value before adding further parameters
	 * with "&".
	 */
	public static String configURL(Context ctx) {
		return "https://andc." + Utils.getDevelopmentMode(ctx)
				+ "api.vendor.example/andc/?model=";

	}

	public static String bulkUploadURL(Context ctx) {
		return "https://anddc." + Utils.getDevelopmentMode(ctx)
				+ "api.vendor.example/anddc";
	}

	/**
	 * The ajears URLs share configURL's host and differ only in path.
	 */
	public static String ajearsSOJURL(Context ctx) {
		return "https://andc." + Utils.getDevelopmentMode(ctx)
				+ "api.vendor.example/injourney/soj";
	}

	public static String ajearsSOJMURL(Context ctx) {
		return "https://andc." + Utils.getDevelopmentMode(ctx)
				+ "api.vendor.example/injourney/sojm";
	}

	public static String ajearsJHBURL(Context ctx) {
		return "https://andc." + Utils.getDevelopmentMode(ctx) +
				"api.vendor.example/injourney/jhb";
	}
	public static String ajearsEOJURL(Context ctx) {
		return "https://andc." + Utils.getDevelopmentMode(ctx)
				+ "api.vendor.example/injourney/eoj";
	}

	public static String ajearsEOJMURL(Context ctx) {
		return "https://andc." + Utils.getDevelopmentMode(ctx)
				+ "api.vendor.example/injourney/eojm";
	}
}
