package com.jalvovia.DataCollectionSDK.Server;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue that every request of the app goes through; the queue is built from
 * the application context, so an activity passed in is not kept.
 */
public class RequestManager {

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

	public synchronized <T> void addToRequestQueue(Context context, Request<T> request) {
		Context appContext = context.getApplicationContext();
		// A new application (a new process, or a new test) gets a queue of its own.
		if (_requestQueue == null || _appContext != appContext) {
			if (_requestQueue != null)
				_requestQueue.stop();
			_appContext = appContext;
			_requestQueue = Volley.newRequestQueue(appContext);
		}
		_requestQueue.add(request);
	}
}
