/*
 * Holds one device's report data: profile fields, eleven integer scores, monthly mileage,
 * journeys, assistants, a fleet HQ contact, incident types and raw JSON summaries. setUIData fills
 * most of it from one response object and hands the mileage and journey parts to private parsers.
 * setProfileData, setAssistants, setFleetHQ and setIncidentTypes each fill other parts from
 * separate payloads. The mileage helpers read _monthlyMileage directly, so they need setUIData to
 * have run with a "miles" object first. Parsing errors are caught and printed, so a bad payload
 * leaves the fields partly updated instead of failing the call.
 */
package com.pririzo.API.SmartReport;

import com.soldelio.mobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmartReport {
    /**
     * Device identifier with every newline and space removed by the constructor; setDeviceID
     * stores its argument without that stripping.
     */
    private String _deviceID;
    private String _image;
    private String _emailAddress;
    private String _firstName;
    private String _lastName;
    private String _dob;

    private int _scoreOverall;
    private int _scoreUrbanRural;
    private int _scorePeak;
    private int _scoreSpeeding;
    private int _scoreBraking;
    private int _scoreAccelerations;
    private int _scoreCornering;
    private int _scoreDay;
    private int _scoreMotor;
    private int _scoreRest;
    private int _scoreBS;

    /**
     * Filled only when setUIData finds a "miles" object and null until then; the mileage helpers
     * below dereference it directly, so they need it set first.
     */
    private List<SmartMileage> _monthlyMileage;
    private List<SmartJourney> _journeys;
    /**
     * Raw "exclusion_list" array from setUIData; it is null when that key is absent.
     */
    private JSONArray _journeyExclusionList;
    private List<Assistant> _assistantsList;
    private Assistant _fleetHQ;
    private List<SmartIncidentType> _incidentTypes;
    private JSONObject _homeSummaryFull;
    private JSONObject _drivingScoresSummary;
    private JSONObject _fleetSummary;
    private String _privacyPolicyURL;

    /**
     * Strips every newline and space from deviceID before storing it, so " ab 12\n" is stored as
     * "ab12". deviceID must be non-null because contains is called on it.
     */
    public SmartReport(String deviceID) {
        if (deviceID.contains("\n")) {
            deviceID = deviceID.replace("\n", "");
        }

        if (deviceID.contains(" ")) {
            deviceID = deviceID.replace(" ", "");
        }

        _deviceID = deviceID;
    }

    /**
     * Reads one response object in order: product-key validation, profile fields, scores, monthly
     * mileage, journeys, exclusion list and privacy content. An exception from any step is caught
     * and printed. Fields written before it keep their new values and later ones keep their old
     * values.
     */
    public void setUIData(JSONObject input) {
        try {
            //ProductKey
            JSONArray fleetArray = input.optJSONArray("productkey_validation");
            // Only the first element of "productkey_validation" is read; a missing array and a
            // non-object first element both count as no product key.
            JSONObject fleet = fleetArray != null ? fleetArray.optJSONObject(0) : null;
            if (fleet != null) {
                String productKey = fleet.optString("productkey");
                // The literal "No" and an empty string both mean no key. optString returns an
                // empty string when "productkey" is absent, so that case lands here too.
                if (productKey.equals("No") || productKey.length() == 0) {
                    _fleetProductKeyExists = false;
                } else {
                    _fleetProductKeyExists = true;
                    _fleetProductKey = productKey;
                }
            } else {
                _fleetProductKeyExists = false;
            }
            // Completion is reset on every call, whatever the key result;
            // setFleetProductKeyComplete is the only other writer.
            _fleetProductKeyComplete = false;

            //Scores
            _image = input.optString("image", "");
            _firstName = input.optString("first_name", "");
            _lastName = input.optString("last_name", "");
            _emailAddress = input.optString("email", "");
            _dob = input.optString("date_of_birth", "");
            // A missing score key falls back to 0 through optInt, and so does a value that can't
            // be read as a number.
            JSONObject scoresJSON = input.optJSONObject("scores");
            if (scoresJSON != null) {
                _scoreOverall = scoresJSON.optInt("ovr", 0);
                _scoreUrbanRural = scoresJSON.optInt("urb", 0);
                _scorePeak = scoresJSON.optInt("peak", 0);
                _scoreSpeeding = scoresJSON.optInt("speed", 0);
                _scoreBraking = scoresJSON.optInt("brake", 0);
                _scoreAccelerations = scoresJSON.optInt("accel", 0);
                _scoreCornering = scoresJSON.optInt("corn", 0);
                _scoreBS = scoresJSON.optInt("bs", 0);
                _scoreDay = scoresJSON.optInt("day", 0);
                _scoreMotor = scoresJSON.optInt("motor", 0);
                _scoreRest = scoresJSON.optInt("rest", 0);
            } else {
                _scoreOverall = 0;
                _scoreUrbanRural = 0;
                _scorePeak = 0;
                _scoreSpeeding = 0;
                _scoreBraking = 0;
                _scoreAccelerations = 0;
                _scoreCornering = 0;
                _scoreBS = 0;
                _scoreDay = 0;
                _scoreMotor = 0;
                _scoreRest = 0;
            }

            //Monthly Mileage
            JSONObject monthlyMileageJSON = input.optJSONObject("miles");
            // When "miles" is absent, the previous mileage list, or null, stays in place.
            if (monthlyMileageJSON != null) {
                parseMonthlyMileageResponseData(monthlyMileageJSON);
            }

            //Journeys
            JSONArray journeysJSON = input.optJSONArray("journey_list");
            // When "journey_list" is absent, the previous journeys list, or null, stays in place.
            if (journeysJSON != null) {
                parseJourneysResponseData(journeysJSON);
            }

            _journeyExclusionList = input.optJSONArray("exclusion_list");

            //Privacy Policy
            _privacyPolicyURL = input.optString("privacy_content");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only the five profile fields and reads camelCase keys ("firstName", "dateOfBirth"),
     * unlike the snake_case keys setUIData uses; each missing key sets its field to an empty
     * string.
     */
    public void setProfileData(JSONObject input) {
        try {

            _image = input.optString("image", "");
            _firstName = input.optString("firstName", "");
            _lastName = input.optString("lastName", "");
            _emailAddress = input.optString("email", "");
            _dob = input.optString("dateOfBirth", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //HomeSummaryFull JSON
    public JSONObject homeSummaryFullData() {
        return _homeSummaryFull;
    }

    public void setHomeSummaryFullData(JSONObject summary) {
        _homeSummaryFull = summary;
    }

    //Driving Scores Summary JSON
    public JSONObject drivingScoresSummary() {
        return _drivingScoresSummary;
    }

    public void setDrivingScoresSummary(JSONObject summary) {
        _drivingScoresSummary = summary;
    }

    //Get Fleet Summary JSON
    public JSONObject fleetSummaryData() {
        return _fleetSummary;
    }

    public void setFleetSummaryData(JSONObject summary) {
        _fleetSummary = summary;
    }

    /**
     * Builds a fresh list from an object whose keys have the form year-month and whose values are
     * integer mile totals, then sorts the list by year and month.
     */
    private void parseMonthlyMileageResponseData(JSONObject mileageJSON) {
        try {
            _monthlyMileage = new ArrayList<SmartMileage>();

            Iterator<String> iter = mileageJSON.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // A key without "-" makes split[1] throw, and a non-numeric part makes
                // Integer.valueOf throw. Either is caught below, and the sort is then skipped, so
                // the list keeps only the entries added so far, unsorted.
                String[] split = key.split("-");
                int year = Integer.valueOf(split[0]);
                int month = Integer.valueOf(split[1]);

                // A month outside 1 to 12 gets a null name from monthNameFromMonthNumber, and
                // getInt throws when the value isn't an integer.
                _monthlyMileage.add(new SmartMileage(year, month, monthNameFromMonthNumber(month), mileageJSON.getInt(key)));
            }

            // Entries are ordered by year, then by month.
            Collections.sort(_monthlyMileage, new MileageMonthSort());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the journeys list with one entry per array element. "id" and "km" are read with
     * getString and getInt, so an element lacking either stops the loop, and the journeys already
     * added are kept.
     */
    private void parseJourneysResponseData(JSONArray journeysJSON) {
        try {
            _journeys = new ArrayList<SmartJourney>();

            for (int i = 0; i < journeysJSON.length(); i++) {
                JSONObject journeyJSON = journeysJSON.getJSONObject(i);
                // The title joins the two location names with " to ", which gives " to " alone
                // when both names are missing. Absent coordinates come back from optDouble as NaN.
                _journeys.add(new SmartJourney(journeyJSON.getString("id"), R.drawable.btn_close, (journeyJSON.optString("start_loc_name", "") + " to " + journeyJSON.optString("end_loc_name", "")), journeyJSON.optString("datetime"),
                        new SmartLocation(journeyJSON.optDouble("start_loc_lat"), journeyJSON.optDouble("start_loc_lng"), journeyJSON.optString("start_loc_name"), journeyJSON.optString("start_loc_time")),
                        new SmartLocation(journeyJSON.optDouble("end_loc_lat"), journeyJSON.optDouble("end_loc_lng"), journeyJSON.optString("end_loc_name"), journeyJSON.optString("end_loc_time")),
                        journeyJSON.optString("duration"), journeyJSON.optInt("miles"), journeyJSON.getInt("km"), journeyJSON.optString("journey_points_url"), false, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All eight fields are required through getString; the first assistant missing one ends
     * parsing, leaving only the earlier assistants in the list.
     */
    private void parseAssistantsResponseData(JSONArray assistantsJSON) {
        try {
            _assistantsList = new ArrayList<Assistant>();

            for (int i = 0; i < assistantsJSON.length(); i++) {
                JSONObject assistantJSON = assistantsJSON.getJSONObject(i);
                _assistantsList.add(new Assistant(assistantJSON.getString("image_url"), assistantJSON.getString("name"), assistantJSON.getString("website"), assistantJSON.getString("primary_telephone"), assistantJSON.getString("secondary_telephone"), assistantJSON.getString("primary_email"), assistantJSON.getString("secondary_email"), assistantJSON.getString("opening_hours")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Fleet Product Key
    private Boolean _fleetProductKeyComplete = false;

    public Boolean fleetProductKeyComplete() {
        return _fleetProductKeyComplete;
    }

    public void setFleetProductKeyComplete(Boolean value) {
        _fleetProductKeyComplete = value;
    }

    /**
     * Set only by setUIData; it is true when the first validation entry carries a key other than
     * "No" or empty.
     */
    private Boolean _fleetProductKeyExists = false;

    public Boolean fleetProductKeyExists() {
        return _fleetProductKeyExists;
    }

    private String _fleetProductKey = "";

    public String fleetProductKey() {
        return _fleetProductKey;
    }

    /**
     * Starts null, as do the two flags below, until its setter runs; unboxing it before then
     * throws NullPointerException.
     */
    private Boolean _fleetProductKeyReportIncidentEnabled;

    public Boolean fleetProductKeyReportIncidentEnabled() {
        return _fleetProductKeyReportIncidentEnabled;
    }

    public void setFleetProductKeyReportIncidentEnabled(Boolean value) {
        _fleetProductKeyReportIncidentEnabled = value;
    }

    private Boolean _fleetProductKeyCallHQEnabled;

    public Boolean fleetProductKeyCallHQEnabled() {
        return _fleetProductKeyCallHQEnabled;
    }

    public void setFleetProductKeyCallHQEnabled(Boolean value) {
        _fleetProductKeyCallHQEnabled = value;
    }

    private Boolean _fleetProductKeyAssistanceEnabled;

    public Boolean fleetProductKeyAssistanceEnabled() {
        return _fleetProductKeyAssistanceEnabled;
    }

    public void setFleetProductKeyAssistanceEnabled(Boolean value) {
        _fleetProductKeyAssistanceEnabled = value;
    }

    //Device ID
    public String deviceID() {
        return _deviceID;
    }

    /**
     * Stores id as given, without the newline and space stripping the constructor applies.
     */
    public void setDeviceID(String id) {
        _deviceID = id;
    }

    //Profile Image
    public String image() {
        return _image;
    }

    public void setImage(String image) {
        _image = image;
    }

    //First Name
    public String firstName() {
        return _firstName;
    }

    public void setFirstName(String firstName) {
        _firstName = firstName;
    }

    //Last Name
    public String lastName() {
        return _lastName;
    }

    public void setLastName(String lastName) {
        _lastName = lastName;
    }

    //Email Address
    public String email() {
        return _emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        _emailAddress = emailAddress;
    }

    //DOB
    public String DOB() {
        return _dob;
    }

    public void setDOB(String dob) {
        _dob = dob;
    }

    //Scores
    public int scoreOverall() {
        return _scoreOverall;
    }

    public int scoreSpeeding() {
        return _scoreSpeeding;
    }

    public int scoreBraking() {
        return _scoreBraking;
    }

    public int scoreAccelerations() {
        return _scoreAccelerations;
    }

    public int scoreCornering() {
        return _scoreCornering;
    }

    public int scoreUrbanRural() {
        return _scoreUrbanRural;
    }

    public int scorePeak() {
        return _scorePeak;
    }

    public int scoreMotor() {
        return _scoreMotor;
    }

    public int scoreDay() {
        return _scoreDay;
    }

    public int scoreRest() {
        return _scoreRest;
    }

    public int scoreBS() {
        return _scoreBS;
    }

    //Monthly Mileage
    public List<SmartMileage> monthlyMileage() {
        return _monthlyMileage;
    }

    /**
     * Returns the largest monthly total as a double. Because the search starts at 0, an empty list
     * gives 0, and so does a list with only zero or negative totals. If no "miles" object has been
     * parsed, the list is null and size() throws NullPointerException.
     */
    public double getMaxTotalMiles() {
        int currentMax = 0;
        List<SmartMileage> allMileage = monthlyMileage();
        for (int i = 0; i < allMileage.size(); i++) {
            if (allMileage.get(i).totalMiles() > currentMax) {
                currentMax = allMileage.get(i).totalMiles();
            }
        }

        return currentMax;
    }

    /**
     * Sums all monthly totals in an int and widens the result to double; an empty list gives 0.
     */
    public double getTotalMiles() {
        int currentTotal = 0;
        List<SmartMileage> allMileage = monthlyMileage();
        for (int i = 0; i < allMileage.size(); i++) {
            currentTotal = currentTotal + allMileage.get(i).totalMiles();
        }

        return currentTotal;
    }

    /**
     * Reads the first entry, which after the sort in parseMonthlyMileageResponseData has the
     * earliest year and month; an empty list throws IndexOutOfBoundsException.
     */
    public int getMinMonthForRange() {
        return monthlyMileage().get(0).month();
    }

    /**
     * Reads the latest entry. Only months are returned, so a range spanning two years can have a
     * min above its max: entries for November of one year and February of the next give min 11 and
     * max 2.
     */
    public int getMaxMonthForRange() {
        List<SmartMileage> allMileage = monthlyMileage();
        return allMileage.get(allMileage.size() - 1).month();
    }

    /**
     * Maps 1 to 12 onto three-letter English month abbreviations; any other number returns null.
     */
    public String monthNameFromMonthNumber(int monthNumber) {
        String returnValue = null;

        switch (monthNumber) {
            case 1:
                returnValue = "Jan";
                break;
            case 2:
                returnValue = "Feb";
                break;
            case 3:
                returnValue = "Mar";
                break;
            case 4:
                returnValue = "Apr";
                break;
            case 5:
                returnValue = "May";
                break;
            case 6:
                returnValue = "Jun";
                break;
            case 7:
                returnValue = "Jul";
                break;
            case 8:
                returnValue = "Aug";
                break;
            case 9:
                returnValue = "Sep";
                break;
            case 10:
                returnValue = "Oct";
                break;
            case 11:
                returnValue = "Nov";
                break;
            case 12:
                returnValue = "Dec";
                break;
        }

        return returnValue;
    }

    //Journeys
    public List<SmartJourney> journeys() {
        return _journeys;
    }

    public JSONArray journeyExcludeList() {
        return _journeyExclusionList;
    }

    /**
     * Matches by ID and flags only the first matching journey client-side, leaving the
     * exclusion-list JSON untouched; a null journeys list throws NullPointerException.
     */
    public void setJourneyExcluded(SmartJourney smartJourney) {
        for (int i = 0; i < _journeys.size(); i++) {
            if (_journeys.get(i).ID().equals(smartJourney.ID())) {
                _journeys.get(i).setExcludedClientSide(true);
                break;
            }
        }
    }

    //Assistants
    public List<Assistant> assistants() {
        return _assistantsList;
    }

    /**
     * A null array leaves the previous assistants list in place.
     */
    public void setAssistants(JSONArray assistantsJSON) {
        if (assistantsJSON != null) {
            parseAssistantsResponseData(assistantsJSON);
        }
    }

    //Fleet HQ
    public Assistant fleetHQ() {
        return _fleetHQ;
    }

    /**
     * Builds one contact from the same eight required keys as each assistant. A missing key or a
     * null argument is caught, and the previous fleet HQ value stays.
     */
    public void setFleetHQ(JSONObject fleetHQ) {
        try {
            _fleetHQ = new Assistant(fleetHQ.getString("image_url"), fleetHQ.getString("name"), fleetHQ.getString("website"), fleetHQ.getString("primary_telephone"), fleetHQ.getString("secondary_telephone"), fleetHQ.getString("primary_email"), fleetHQ.getString("secondary_email"), fleetHQ.getString("opening_hours"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Incident Types
    public List<SmartIncidentType> incidentTypes() {
        return _incidentTypes;
    }

    /**
     * Rebuilds the list with a placeholder first entry. Index 0 is therefore never a server
     * incident type, and the list is one longer than the number of object elements.
     */
    public void setIncidentTypes(JSONArray incidentTypesJSON) {
        _incidentTypes = new ArrayList<SmartIncidentType>();

        // Gives the placeholder the same shape as server entries: a "fit_name" and a "prompts"
        // array holding one "promp_desc" object.
        JSONObject selectIncidentTypeJSON = new JSONObject();
        try {
            selectIncidentTypeJSON.put("fit_name", "Select Incident Type");
            JSONArray selectIncidentTypePrompts = new JSONArray();
            JSONObject selectIncidentTypePrompt = new JSONObject();
            selectIncidentTypePrompt.put("promp_desc", "Please select an incident type");
            selectIncidentTypePrompts.put(selectIncidentTypePrompt);
            selectIncidentTypeJSON.put("prompts", selectIncidentTypePrompts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SmartIncidentType selectIncidentType = new SmartIncidentType();
        selectIncidentType.setSmartIncidentTypeDict(selectIncidentTypeJSON);
        _incidentTypes.add(selectIncidentType);

        // This loop runs outside the try, so a null array throws NullPointerException after the
        // list already holds just the placeholder.
        for (int i = 0; i < incidentTypesJSON.length(); i++) {
            JSONObject incidentTypeJSON = incidentTypesJSON.optJSONObject(i);
            // Elements that aren't JSON objects are skipped rather than failing the whole list.
            if (incidentTypeJSON != null) {
                SmartIncidentType incidentType = new SmartIncidentType();
                incidentType.setSmartIncidentTypeDict(incidentTypeJSON);
                _incidentTypes.add(incidentType);
            }
        }
    }

    //Privacy Policy
    public String privacyPolicyURL() {
        return _privacyPolicyURL;
    }

    /**
     * Compares by year, then by month, so entries of the same month keep their relative order under
     * Collections.sort, which is stable.
     */
    public class MileageMonthSort implements Comparator<SmartMileage> {
        @Override
        public int compare(SmartMileage s1, SmartMileage s2) {
            // Integer.compare avoids the overflow that subtracting the two values could cause.
            return s1.year() != s2.year() ? Integer.compare(s1.year(), s2.year()) : Integer.compare(s1.month(), s2.month());
        }
    }
}
