/*
 * Sends a journey's three classification values to the server through Volley. The four-argument
 * overload passes a listener that ignores the response to the five-argument one. That method
 * builds a PUT request to the journeys endpoint with form parameters and authorisation headers,
 * sets its retry policy and adds it to the shared request queue. Failures are only logged, so
 * callers learn of success only through their own listener.
 */
package com.pririzo;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.utils.LoginUtils;
import com.pririzo.Application.Constants;
import com.jalvovia.DataCollectionSDK.Server.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class WebRequest {

    public void classifyJourney(final String journeyId, final String classType1, final String classType2, final String classType3)
    {
        // This listener does nothing, so callers of this overload never see the server's response.
        Response.Listener<String> success = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {}};
        classifyJourney(journeyId, classType1, classType2, classType3, success);
    }

    public void classifyJourney(final String journeyId, final String classType1, final String classType2, final String classType3, Response.Listener <String>  success)
    {
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) { Log.d("DevMode", "Error Updating Journey Classifications"); }
        };

        StringRequest request = new StringRequest(Request.Method.PUT, Constants.API_BASE_URL + "/journeys/", success, error) {
            @Override
            protected Map<String, String> getParams() {
                // Form params sent with the PUT request
                Map<String, String> params = new HashMap<String, String>();
                params.put("journeyId", journeyId);
                params.put("classificationType1", classType1);
                params.put("classificationType2", classType2);
                params.put("classificationType3", classType3);
                // Notes are always sent as an empty string by this method.
                params.put("classificationNotes", "");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                // LoginUtils headers are added after Content-Type, so a header of theirs with the
                // same key replaces it.
                headers.putAll(LoginUtils.getAuthorisationHeaders());
                return headers;
            }
        };
        // Each attempt first waits 30000 ms. Volley adds timeout × multiplier after each retry, so
        // with 1.0 the wait doubles (30 s, then 60 s, then 120 s) across up to 10 retries.
        request.setRetryPolicy
                (new DefaultRetryPolicy
                        (30000,10,
                                1.0f
                        ));
        // Queues the request with NativeActivity's shared instance as the context, so that
        // instance must exist when this runs.
        RequestManager.getInstance().addToRequestQueue(NativeActivity.getInstance(), request);
    }
}
