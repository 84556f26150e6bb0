/*
 * Callbacks for configuration value updates, plus one completion callback that reports success as
 * a boolean.
 */
package com.jalvovia.DataCollectionSDK.Listeners;

public interface ConfigurationListener {
    void updateConfigurationInterval();

    void updateSpeedThreshold();

    void updatePollingInterval();

    void requestConfigurationComplete(boolean success);
}
