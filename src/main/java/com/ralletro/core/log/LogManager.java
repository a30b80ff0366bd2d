/*
 * Records the app's events. There is no analytics service, so each event goes to Android's log.
 */
package com.ralletro.core.log;

import android.util.Log;

public class LogManager {

    public static final String TAG = "RalletroEvent";

    private static final LogManager INSTANCE = new LogManager();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void logEvent(String event) {
        Log.i(TAG, event);
    }
}
