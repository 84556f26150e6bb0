/*
 * Records a location as coordinates, a place name and a time string; SmartJourney reads the time
 * through time() and parses it as year-month-day hour:minute:second.
 */
package com.pririzo.API.SmartReport;

public class SmartLocation
{
    private double _latitude;
    private double _longitude;
    private String _locationName;
    private String _time;

    public SmartLocation(double latitude,
                           double longitude,
                           String locationName,
                           String time)
    {
        _latitude = latitude;
        _longitude = longitude;
        _locationName = locationName;
        _time = time;
    }

    public double latitude() { return _latitude; }
    public double longitude() { return _longitude; }
    public String locationName() { return _locationName; }
    public String time() { return _time; }
}
