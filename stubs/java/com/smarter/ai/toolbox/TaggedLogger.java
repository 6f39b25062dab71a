// Stand-in for the maker's toolbox library (com.smarter.ai.toolbox): a logger that writes to android.util.Log.
package com.smarter.ai.toolbox;

import android.util.Log;

public class TaggedLogger {

    private final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public void log(String msg) {
        print(Log.INFO, msg);
    }

    public void warning(String msg) {
        print(Log.WARN, msg);
    }

    public void error(String msg) {
        print(Log.ERROR, msg);
    }

    public void error(Throwable t) {
        print(Log.ERROR, Log.getStackTraceString(t));
    }

    public void error(String msg, Throwable t) {
        print(Log.ERROR, msg + "\n" + Log.getStackTraceString(t));
    }

    /** Writes under I's log tag when one is set, with this logger's tag before the message. */
    private void print(int priority, String msg) {
        if (priority < I.logLevel.priority) {
            return;
        }
        if (I.logTag == null) {
            Log.println(priority, tag, String.valueOf(msg));
        } else {
            Log.println(priority, I.logTag, tag + ": " + msg);
        }
    }
}
