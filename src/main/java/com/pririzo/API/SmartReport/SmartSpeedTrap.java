/*
 * Wraps one SmartLocation, which is set in the constructor and read through location().
 */
package com.pririzo.API.SmartReport;

public class SmartSpeedTrap {
    private SmartLocation _location;

    public SmartSpeedTrap(SmartLocation location) {
        _location = location;
    }

    public SmartLocation location() {
        return _location;
    }
}
