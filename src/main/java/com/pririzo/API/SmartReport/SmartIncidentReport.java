/*
 * Builds a mutable incident record for one device. The device ID is fixed in the constructor, and
 * the type, date, time, details and a combined latitude/longitude string are filled in afterwards
 * through setters.
 */
package com.pririzo.API.SmartReport;

public class SmartIncidentReport
{
    /**
     * String fields start empty and the type starts at 0, so unset values read back as "" or 0,
     * not null.
     */
    private String _deviceID = "";
    private int _incidentType = 0;
    private String _incidentDate = "";
    private String _incidentTime = "";
    private String _incidentDetails = "";
    private String _latitudeLongitude = "";

    public SmartIncidentReport(String deviceID)
    {
        _deviceID = deviceID;
    }

    public String deviceID() { return _deviceID; }
    public int incidentType() { return _incidentType; }
    public void setIncidentType(int incidentType) { _incidentType = incidentType; }
    public String incidentDate() { return _incidentDate; }
    public void setIncidentDate(String incidentDate) { _incidentDate = incidentDate; }
    public String incidentTime() { return _incidentTime; }
    public void setIncidentTime(String incidentTime) { _incidentTime = incidentTime; }
    public String incidentDetails() { return _incidentDetails; }
    public void setIncidentDetails(String incidentDetails) { _incidentDetails = incidentDetails; }
    public String latitudeLongitude() { return _latitudeLongitude; }
    public void setLatitudeLongitude(String latitudeLongitude) { _latitudeLongitude = latitudeLongitude; }
}
