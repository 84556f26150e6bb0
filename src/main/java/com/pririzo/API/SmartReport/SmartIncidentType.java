/*
 * Wraps one JSON object that describes an incident type, and reads its name from fit_name and its
 * prompts from the prompts array each time they are asked for.
 */
package com.pririzo.API.SmartReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmartIncidentType {
    private JSONObject _smartIncidentTypeDict;

    /**
     * Must be called before Name or prompts, since both dereference the stored object.
     */
    public void setSmartIncidentTypeDict(JSONObject dict) {
        _smartIncidentTypeDict = dict;
    }

    public String Name() { return _smartIncidentTypeDict.optString("fit_name"); }

    public List<String> prompts()
    {
        List<String> prompts = new ArrayList<String>();
        // optJSONArray returns null when the key is absent, so the object needs a prompts array;
        // optString gives "" for an element without promp_desc.
        JSONArray promptsJSON = _smartIncidentTypeDict.optJSONArray("prompts");
        for (int i = 0; i < promptsJSON.length(); i++) {
            prompts.add(promptsJSON.optJSONObject(i).optString("promp_desc"));
        }
        return prompts;
    }
}
