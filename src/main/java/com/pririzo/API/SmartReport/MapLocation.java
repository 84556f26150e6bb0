/*
 * Records one map point, made of an ID, latitude and longitude as doubles and a phone time string;
 * all are set once in the constructor and read back through accessors.
 */
package com.pririzo.API.SmartReport;

public class MapLocation {
    private String _id;
    private double _latitude;
    private double _longitude;
    private String _phoneTime;

    public MapLocation(String id, double latitude, double longitude, String phoneTime)
    {
        _id = id;
        _latitude = latitude;
        _longitude = longitude;
        _phoneTime = phoneTime;
    }

    public String id() { return _id; }
    public double latitude() { return _latitude; }
    public double longitude() { return _longitude; }
    public String phoneTime() { return _phoneTime; }
}
