// Stand-in for the maker's toolbox library (com.smarter.ai.toolbox): the shared UI and background handlers.
package com.smarter.ai.toolbox;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerServer {

    private static Handler uiHandler;
    private static Handler nonUiHandler;

    public static void initialize() {
        getUiHandler();
        getNonUiHandler();
    }

    public static synchronized Handler getUiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    public static synchronized Handler getNonUiHandler() {
        if (nonUiHandler == null) {
            HandlerThread thread = new HandlerThread("HandlerServer");
            thread.start();
            nonUiHandler = new Handler(thread.getLooper());
        }
        return nonUiHandler;
    }
}
