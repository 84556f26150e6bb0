/*
 * Holds one journey's summary: ID, icon, title, date-time, start and end locations, duration,
 * distance in both miles and kilometres, a details URL and two flags. Start and end times are not
 * stored separately; startTime and endTime read them from the locations. Only the
 * excluded-client-side flag can change after construction, through its setter.
 */
package com.pririzo.API.SmartReport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SmartJourney
{
    private String _journeyID;
    private int _journeyIcon;
    private String _journeyTitle;
    private String _journeyDateTime;
    private SmartLocation _startLocation;
    private SmartLocation _endLocation;
    private String _duration;
    /**
     * Miles and kilometres are both taken as given, and neither is derived from the other here.
     */
    private int _miles;
    private int _km;
    private String _detailsURL;
    private SmartJourneyDetail _journeyDetails;
    private Boolean _excludedClientSide;

    private Boolean _isCurrentJourney;

    public SmartJourney(String journeyID,
                   int journeyIcon,
                   String journeyTitle,
                   String journeyDateTime,
                   SmartLocation startLocation,
                   SmartLocation endLocation,
                   String duration,
                   int miles,
                   int km,
                   String detailsURL,
                   Boolean isCurrentJourney,
                   Boolean excludedClientSide)
    {
        _journeyID = journeyID;
        _journeyIcon = journeyIcon;
        _journeyTitle = journeyTitle;
        _journeyDateTime = journeyDateTime;
        _startLocation = startLocation;
        _endLocation = endLocation;

        // Parses both location times with a year-month-day, 24-hour hour:minute:second pattern;
        // startLocation and endLocation must be non-null because time() is called on each.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both hold the current time and are replaced only when parsing succeeds.
        Date startDate = new Date();
        Date endDate = new Date();
        try {
            startDate = dateFormat.parse(startLocation.time());
            endDate = dateFormat.parse(endLocation.time());
        } catch (ParseException e) {e.printStackTrace();};
        _duration = duration;
        _miles = miles;
        _km = km;
        _detailsURL = detailsURL;
        _isCurrentJourney = isCurrentJourney;
        _excludedClientSide = excludedClientSide;
    }

    public String ID() { return _journeyID; }
    public int icon() { return _journeyIcon; }
    public String title() { return _journeyTitle; }
    public String journeyDateTime() { return _journeyDateTime; }
    public SmartLocation startLocation() { return _startLocation; }
    public SmartLocation endLocation() { return _endLocation; }
    /**
     * Returns the start location's raw time string exactly as it was passed in.
     */
    public String startTime() { return _startLocation.time(); }
    public String endTime() { return _endLocation.time(); }
    public String duration() { return _duration; }
    public int miles() { return _miles; }
    public int km() { return _km; }
    public String detailsURL() { return _detailsURL; }
    public SmartJourneyDetail journeyDetails() { return _journeyDetails; }
    /**
     * Boolean wrappers, so both flags read back as null if constructed with null.
     */
    public Boolean excludedClientSide() { return _excludedClientSide; }
    public void setExcludedClientSide(Boolean value) { _excludedClientSide = value; }
    public Boolean isCurrentJourney() { return _isCurrentJourney; }
}
