/*
 * Holds an assistant's contact details without changing them after construction: the constructor
 * takes eight strings in a fixed order, and each is returned unchanged by the accessor of the same
 * name. Every parameter is a String, so two swapped arguments still compile, and callers must keep
 * the declared order.
 */
package com.pririzo.API.SmartReport;

public class Assistant {
    private String _logoURL;
    private String _name;
    private String _websiteURL;
    private String _primaryTelephone;
    private String _secondaryTelephone;
    private String _primaryEmail;
    private String _secondaryEmail;
    private String _openingTimes;

    /**
     * No argument is checked, so null values are stored and returned as they are.
     */
    public Assistant(String logoURL,
                String name,
                String websiteURL,
                String primaryTelephone,
                String secondaryTelephone,
                String primaryEmail,
                String secondaryEmail,
                String openingTimes
    )
    {
        _logoURL = logoURL;
        _name = name;
        _websiteURL = websiteURL;
        _primaryTelephone = primaryTelephone;
        _secondaryTelephone = secondaryTelephone;
        _primaryEmail = primaryEmail;
        _secondaryEmail = secondaryEmail;
        _openingTimes = openingTimes;
    }

    public String logoURL() { return _logoURL; }
    public String name() { return _name; }
    public String websiteURL() { return _websiteURL; }
    public String primaryTelephone() { return _primaryTelephone; }
    public String secondaryTelephone() { return _secondaryTelephone; }
    public String primaryEmail() { return _primaryEmail; }
    public String secondaryEmail() { return _secondaryEmail; }
    public String openingTimes() { return _openingTimes; }
}
