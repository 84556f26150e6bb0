/*
 * Holds the total miles for one year and month, with the month's name stored separately. The only
 * constructor overwrites every field initializer, so each instance takes all its values from the
 * arguments.
 */
package com.pririzo.API.SmartReport;

public class SmartMileage
{
    private int _year = 1999;
    private int _month = 1;
    private String _monthName = "";
    private int  _totalMiles = 0;

    public SmartMileage(int year,
                        int month,
                        String monthName,
                        int totalMiles
                        )
    {
        _year = year;
        _month = month;
        _monthName = monthName;
        _totalMiles = totalMiles;
    }

    public int year() { return _year; }
    public int month() { return _month; }
    public String monthName() { return _monthName; }
    public int totalMiles() { return _totalMiles; }
}
