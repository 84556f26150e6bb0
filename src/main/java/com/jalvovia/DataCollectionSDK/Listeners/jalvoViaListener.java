/*
 * Callbacks for registration, starting systems and stopping systems. Each step has a success
 * method and a failure method, and every failure method carries an error code and a message. The
 * success method for starting systems also passes a device id.
 */
package com.jalvovia.DataCollectionSDK.Listeners;

import com.jalvovia.Application.DataCollectionErrorCode;

public interface jalvoViaListener {
    void registrationComplete();


    void registrationFailed(DataCollectionErrorCode errorCode, String message);

    void startingSystemsComplete(String deviceId);

    void startingSystemsFailed(DataCollectionErrorCode errorCode, String message);

    void stoppingSystemsComplete();

    void stoppingSystemsFailed(DataCollectionErrorCode errorCode, String message);
}
