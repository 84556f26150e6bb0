package com.pririzo.Utilities;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Small helpers shared by the screens: connectivity, unit and density conversions, date names for
 * the journey headers and the cached home summary file.
 */
public class Utilities
{
    /**
     * Name of the home summary cache in the app's files dir; NativeActivity.loadSavedData reads it.
     */
    public static final String SUMMARY_FILE = "summary.json";

    private static final double KM_PER_MILE = 1.609344;

    /**
     * True when the active network is connected.
     */
    public static boolean isOnline(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network.
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * dp to px for this context's screen, rounded to the nearest pixel.
     */
    public static int convertDensityToPixels(Context context, float dp)
    {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 120 dp at
        // density 2.625 gives 315 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px to dp using the system display metrics.
     */
    public static float convertPixelsToDensity(int px)
    {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Day name of a "yyyy-MM-dd" date, e.g. "2020-03-14" gives "Saturday"; empty if unreadable.
     */
    public static String getDayFromDate(String date)
    {
        return formatDate(date, "EEEE");
    }

    /**
     * Month name of a "yyyy-MM-dd" date, e.g. "2020-03-14" gives "March"; empty if unreadable.
     */
    public static String getMonthFromDate(String date)
    {
        return formatDate(date, "MMMM");
    }

    /**
     * Year of a "yyyy-MM-dd" date, e.g. "2020-03-14" gives "2020"; empty if unreadable.
     */
    public static String getYearFromDate(String date)
    {
        return formatDate(date, "yyyy");
    }

    /**
     * New formatters on each call, since the journey list is built on a background thread.
     */
    private static String formatDate(String date, String pattern)
    {
        try {
            // Locale.ENGLISH keeps day and month names in English whatever the device language.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * The share of a full turn, e.g. 50 percent gives 180 degrees.
     */
    public static int calculateDegreesFromPercentage(int percentage)
    {
        // The integer product is divided as a float before rounding, e.g. 33 percent gives 11880 /
        // 100 = 118.8, which rounds to 119.
        return Math.round(percentage * 360 / 100f);
    }

    /**
     * Miles to kilometres, rounded to two decimals, e.g. 8 miles gives 12.87.
     */
    public static double convertMilesToKM(double miles)
    {
        // e.g. 8 miles is 12.874752 km, scaled to 1287.4752, rounded to 1287, then divided back to
        // 12.87.
        return Math.round(miles * KM_PER_MILE * 100) / 100.0;
    }

    /**
     * Drops newlines and spaces, as done for the stored device id.
     */
    public static String stripString(String text)
    {
        return text.replace("\n", "").replace(" ", "");
    }

    /**
     * Writes the home summary to summary.json in the app's files dir, replacing the last one.
     */
    public static void saveSummary(Context context, JSONObject summary)
    {
        if (summary == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            // Opening without append truncates the file, so only the latest summary is kept.
            out = new FileOutputStream(new File(context.getFilesDir(), SUMMARY_FILE));
            // Written as UTF-8 to match readStream in NativeActivity, which reads the file back.
            out.write(summary.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e("Utilities", "summary not saved", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
