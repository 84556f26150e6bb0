/*
 * Failure reasons passed to the listener's registration, start and stop failure callbacks.
 */
package com.jalvovia.Application;

public enum DataCollectionErrorCode {
    GPS_OFF,
    REG_AUTH_FAILED
}
