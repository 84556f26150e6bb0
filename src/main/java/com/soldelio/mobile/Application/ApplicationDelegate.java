/*
 * Registers itself in a static field from its constructor, so getContext returns the running
 * Application instance as a Context.
 */
package com.soldelio.mobile.Application;

import android.app.Application;
import android.content.Context;

public class ApplicationDelegate extends Application {

    private static ApplicationDelegate _instance;
    public ApplicationDelegate()    {
        super();
        _instance = this;
    }

    public static Context getContext()  {
        return _instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
