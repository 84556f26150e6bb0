package com.jalvovia.DataCollectionSDK.Server;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the one Volley queue that every request of the app goes through; the queue is built from
 * the application context, so an activity passed in is not kept.
 */
public class RequestManager {

	/**
	 * Single instance shared by the whole process.
	 */
	private static RequestManager _instance = null;
	private RequestQueue _requestQueue = null;
	private Context _appContext = null;

	private RequestManager() {

	}

	public static synchronized RequestManager getInstance() {
		if (_instance == null) {
			_instance = new RequestManager();
		}
		return _instance;
	}

	/**
	 * Synchronized, so concurrent callers cannot each build a queue.
	 */
	public synchronized <T> void addToRequestQueue(Context context, Request<T> request) {
		Context appContext = context.getApplicationContext();
		// A new application (a new process, or a new test) gets a queue of its own.
		if (_requestQueue == null || _appContext != appContext) {
			// The old queue is stopped so its worker threads end. Requests still waiting in it are
			// not sent.
			if (_requestQueue != null)
				_requestQueue.stop();
			_appContext = appContext;
			_requestQueue = Volley.newRequestQueue(appContext);
		}
		_requestQueue.add(request);
	}

	/**
	 * Queues a POST of a JSON body, with the Authorization header when one is given; only a 200
	 * reply counts as accepted.
	 */
	public void postJSON(Context context, String url, final String body, final String authorization,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		addToRequestQueue(context, new StringRequest(Request.Method.POST, url, listener, errorListener) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				// With a null authorization no header is sent; the poll and status requests pass
				// null.
				if (authorization != null)
					headers.put("Authorization", authorization);
				return headers;
			}

			@Override
			public String getBodyContentType() {
				return "application/json";
			}

			@Override
			public byte[] getBody() throws AuthFailureError {
				// Encoded with the platform default charset, which is UTF-8 on Android.
				return body.getBytes();
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				// Any other code, including other 2xx codes such as 201 or 204, goes to the error
				// listener.
				if (response.statusCode != 200)
					return Response.error(new VolleyError(response));
				return super.parseNetworkResponse(response);
			}
		});
	}
}
