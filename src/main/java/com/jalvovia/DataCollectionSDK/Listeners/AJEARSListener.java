/*
 * Callback interface with three notifications, none of which take arguments.
 */
package com.jalvovia.DataCollectionSDK.Listeners;

public interface AJEARSListener {
    void ajearsSOJSent();

    void ajearsEOJSent();

    void ajearsJHBSent();
}
