/*
 * Builds an HTTP Basic Authorization header from a fixed username and password, Base64-encoded on
 * one line because of NO_WRAP.
 */
package com.soldelio.utils;

import android.util.Base64;

import java.util.HashMap;

public class LoginUtils {
	
	private final static String username = "soldelio";
	private final static String password = "PASSWORD_PLACEHOLDER";
	
	public static HashMap<String, String> getAuthorisationHeaders() {
		HashMap<String, String> params = new HashMap<String, String>();
		// getBytes() uses the platform default charset.
		String creds = String.format("%s:%s",username,password);
		String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
		params.put("Authorization", auth);
		return params;
	}

}
