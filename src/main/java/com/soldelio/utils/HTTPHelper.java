/*
 * Runs HTTP GET and POST requests off the main thread with the Apache client and hands the result
 * to a PostConnectTask on the main thread. Each static make method builds an HTTPConnectorTask and
 * executes it with the method name, adding token, username and password for login posts;
 * doInBackground picks the request kind from those arguments. Each task reads its response into
 * one HttpResult, which onPostExecute passes to the callback. A login POST also keeps the response
 * cookies in the static jar and copies them to the WebView cookie store.
 */
package com.soldelio.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.soldelio.mobile.NativeActivity;
import com.pririzo.Utilities.Utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class HTTPHelper {
	
	/**
	 * Cookies from the latest login POST, read through getCookies; null until such a request
	 * succeeds.
	 */
	private static List<Cookie> mCookiejar;
	
	public static void makeGetRequest(String url, PostConnectTask callback) {
		HTTPConnectorTask task = new HTTPConnectorTask(url, callback);
		task.execute("GET");
	}

	public static void makeGetRequest(String url, PostConnectTask callback, BasicCookieStore cookieStore) {
		HTTPConnectorTask task = new HTTPConnectorTask(url, callback, cookieStore);
		task.execute("GET");
	}
	
	public static void makePostRequest(String url, PostConnectTask callback, String token, String username, String password) {
		HTTPConnectorTask task = new HTTPConnectorTask(url, callback);
		// Arguments are positional: doInBackground reads token, username and password from indexes
		// 1 to 3.
		task.execute("POST", token, username, password);
	}
	
	public static void makePostRequest(String url, PostConnectTask callback, HashMap<String, String> headerKeyValue, HashMap<String, String> bodyKeyValue) {
		HTTPConnectorTask task = new HTTPConnectorTask(url, callback, headerKeyValue, bodyKeyValue);
		// The key-value constructor sets mUsingKeyValue, so this POST sends the header map and a
		// JSON body.
		task.execute("POST");
	}

	/**
	 * Reads the stream line by line, ending every line with a newline (including the last), and
	 * closes the stream even on error. For example, "a\r\nb" becomes "a\nb\n".
	 */
	private static String convertStreamToString(InputStream is) throws IOException {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	public static List<Cookie> getCookies() {
		return mCookiejar;
	}

	static class HTTPConnectorTask extends AsyncTask<String, String, String> {
		
		private PostConnectTask mPostTask;
		
		/**
		 * Connection and socket timeouts in milliseconds, applied to these params before each
		 * request.
		 */
		HttpParams mHttpParameters = new BasicHttpParams();
		int timeoutConnection = 4000;
		int timeoutSocket = 6000;
		
		private String mUrl;
		
		private HashMap<String, String> mHeaderKeyValue;
		private HashMap<String, String> mBodyKeyValue;
		
		/**
		 * Selects the map-based POST over the token, username and password one.
		 */
		private boolean mUsingKeyValue;
		
		private BasicCookieStore mCookieStore;
		
		/**
		 * Filled by parseResponse and always handed to the callback. When no response was read
		 * (offline or an exception), message stays null and statusCode 0.
		 */
		private HttpResult mResult = new HttpResult();
		
		public HTTPConnectorTask(String url, PostConnectTask callback) {
			mPostTask = callback;
			mUrl = url;
			mUsingKeyValue = false;
		}
		
		public HTTPConnectorTask(String url, PostConnectTask callback, HashMap<String, String> headerKeyValue, HashMap<String, String> bodyKeyValue) {
			mPostTask = callback;
			mUrl = url;
			mHeaderKeyValue = headerKeyValue;
			mBodyKeyValue = bodyKeyValue;
			mUsingKeyValue = true;
		}

		/**
		 * Leaves mUsingKeyValue false; only the GET path uses the cookie store.
		 */
		public HTTPConnectorTask(String url, PostConnectTask callback, BasicCookieStore cookieStore) {
			mPostTask = callback;
			mUrl = url;
			mCookieStore = cookieStore;
		}

		@Override
		protected String doInBackground(String... params) {

			if (Utilities
					.isOnline(NativeActivity.getInstance())) {

				String method = "GET";
				if (params.length > 0) {
					method = params[0];
				}
				
				if ("GET".equals(method)) {
					makeGetRequest();
				} else if ("POST".equals(method) && mUsingKeyValue) {
					makePostRequest();
				} else if ("POST".equals(method)) {
					// A login POST needs params 1 to 3; any other method name sends nothing.
					makePostRequest(params[1], params[2], params[3]);
				}
			} else {
				NativeActivity.getInstance().showNoInternetDialog();
			}
			return "";
		}

		private String makePostRequest() {

			if (!Utilities.isOnline(NativeActivity.getInstance())) {
				NativeActivity.getInstance().showNoInternetDialog();
			} else {
				try {
					// Installs a fresh process-wide java.net CookieHandler; the Apache client
					// below keeps its own cookie store.
					CookieManager cookieManager = new CookieManager();
					CookieHandler.setDefault(cookieManager);
					HttpConnectionParams.setConnectionTimeout(mHttpParameters,
							timeoutConnection);
					HttpConnectionParams.setSoTimeout(mHttpParameters,
							timeoutSocket);
					DefaultHttpClient httpclient = new DefaultHttpClient(
							mHttpParameters);
					
					HttpPost httpPost = new HttpPost(mUrl);
					
					// Every header entry is added, and the body map becomes one flat JSON object
					// of strings, e.g. {user=a} gives {"user":"a"}. Both maps must be non-null.
					Set<String> headers = mHeaderKeyValue.keySet();
					for(String header : headers) {
						httpPost.addHeader(header, mHeaderKeyValue.get(header));
					}
					
					JSONObject json = new JSONObject();
					Set<String> bodyKeys = mBodyKeyValue.keySet();
					for(String bodyKey : bodyKeys) {
						json.put(bodyKey, mBodyKeyValue.get(bodyKey));
					}
					
					StringEntity se = new StringEntity(json.toString());
					se.setContentType("application/json");
					httpPost.setEntity(se);

					// execute throws on network failure or timeout; the catch shows the exception
					// message in a dialog.
					HttpResponse httpresponse = httpclient.execute(httpPost);
					parseResponse(httpresponse);
					httpclient.getConnectionManager().shutdown();
				}catch(Exception e) {
					e.printStackTrace();
					showErrorMessage(e);
				}
			}
			return "";
		}
		
		private void showErrorMessage(Exception e) {
			NativeActivity.getInstance().showDialog(e.getMessage());
		}

		private String makePostRequest(String token, String username, String password) {
			
			if (!Utilities.isOnline(NativeActivity.getInstance())) {
				NativeActivity.getInstance().showNoInternetDialog();
			} else {
				try {
					CookieManager cookieManager = new CookieManager();
					CookieHandler.setDefault(cookieManager);
					HttpConnectionParams.setConnectionTimeout(mHttpParameters,
							timeoutConnection);
					HttpConnectionParams.setSoTimeout(mHttpParameters,
							timeoutSocket);
					DefaultHttpClient httpclient = new DefaultHttpClient(
							mHttpParameters);
					
					HttpPost httpPost = new HttpPost(mUrl);

					// The token travels as a custom header, and the credentials go in the JSON
					// body.
					httpPost.setHeader("token", token);
					
					JSONObject json = new JSONObject();
					json.put("username", username);
					json.put("password", password);
					
					StringEntity se = new StringEntity(json.toString());
					se.setContentType("application/json");
					httpPost.setEntity(se);

					HttpResponse httpresponse = httpclient.execute(httpPost);
					parseResponse(httpresponse);
					
					// Cookies are read after the response is parsed. The first becomes the WebView
					// session cookie, and the whole list is kept statically for getCookies.
					AppCookieManager.getInstance().addCookies(httpclient.getCookieStore().getCookies());
					mCookiejar = httpclient.getCookieStore().getCookies();
					httpclient.getConnectionManager().shutdown();
						
				} catch (Exception e) {
					e.printStackTrace();
					showErrorMessage(e);
				}
			}
			return "";
		}
		
		private HttpResult makeGetRequest() {
			HttpResult result = null;
			
			if (!Utilities.isOnline(NativeActivity.getInstance())) {
				NativeActivity.getInstance().showNoInternetDialog();
			} else {
				HttpConnectionParams.setConnectionTimeout(mHttpParameters,
						timeoutConnection);
				HttpConnectionParams
						.setSoTimeout(mHttpParameters, timeoutSocket);
				DefaultHttpClient httpclient = new DefaultHttpClient(
						mHttpParameters);
				// A supplied store replaces the client's own, so its cookies go out with the
				// request and response cookies land in it.
				if(mCookieStore != null) {
					httpclient.setCookieStore(mCookieStore);
				}
				HttpGet httpget = new HttpGet(mUrl);
				try {
					HttpResponse httpresponse = httpclient.execute(httpget);
					parseResponse(httpresponse);
					httpclient.getConnectionManager().shutdown();
				} catch (Exception e) {
					e.printStackTrace();
					showErrorMessage(e);
				} 
				// The returned result is the same object onPostExecute later delivers; it is null
				// only when offline.
				result = mResult;
			}
			return result;
		}
		
		/**
		 * A non-200 response stores its reason phrase as the message and discards the body. A
		 * response with no entity leaves mResult unchanged.
		 */
		private void parseResponse(HttpResponse httpresponse)
				throws IOException {
			HttpEntity entity = httpresponse.getEntity();

			if (entity != null) {
				if (httpresponse.getStatusLine().getStatusCode() == 200) {

					InputStream instream = entity.getContent();
					String result = HTTPHelper.convertStreamToString(instream);
					instream.close();
					mResult.message = result;
				} else {
					Log.e("ERROR",
							"There was a problem logging in:"
									+ httpresponse.getStatusLine()
											.getStatusCode()
									+ httpresponse.getStatusLine()
											.getReasonPhrase());
					mResult.message = httpresponse.getStatusLine().getReasonPhrase();
					entity.consumeContent();
				}
				// Set once the body is read, so a body cut off part-way is no 200 result.
				mResult.statusCode = httpresponse.getStatusLine().getStatusCode();
			}
		}
		

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the main thread, so the callback may update the UI; the callback must be
			// non-null.
			mPostTask.onPostConnect(mResult);
		}
	}
	
	/**
	 * Message holds the body for status 200 and the reason phrase otherwise; statusCode stays 0 if
	 * no response entity arrived.
	 */
	public static class HttpResult {
		public String message;
		public int statusCode;
	}
	
}
