/*
 * Wraps the JSON body of a successful login reply. getUid reads user.uid from it and returns an
 * empty string if either key is missing.
 */
package com.soldelio.ui.screens.login;

import com.soldelio.utils.HTTPHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
	private JSONObject mUserJson;
	
	public User(HTTPHelper.HttpResult result){
		try {
			mUserJson = new JSONObject(result.message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getUid(){
		String uid="";
		try {
			JSONObject  user = mUserJson.getJSONObject("user");
			uid = user.getString("uid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uid;
	}
	public JSONObject getJsonObj() {
		return mUserJson;
	}
}
