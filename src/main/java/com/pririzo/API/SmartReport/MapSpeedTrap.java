/*
 * Stores a speed trap position as integer latitude and longitude, fixed at construction.
 */
package com.pririzo.API.SmartReport;

public class MapSpeedTrap {
    private int _latitude;
    private int _longitude;

    public MapSpeedTrap(int latitude, int longitude)
    {
        _latitude = latitude;
        _longitude = longitude;
    }

    public int latitude() { return _latitude; }
    public int longitude() { return _longitude; }
}
