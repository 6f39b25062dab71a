// Stand-in for the maker's toolbox library (com.smarter.ai.toolbox): app-wide log settings and toasts.
package com.smarter.ai.toolbox;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class I {

    public enum LogLevel {
        VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

        final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    static Context context;
    static String logTag;
    static LogLevel logLevel = LogLevel.VERBOSE;

    public static Builder getBuilder(Context context) {
        return new Builder(context);
    }

    public static void toast(String text) {
        Gui.get().run(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    public static class Builder {
        private final Context context;
        private String logTag;
        private LogLevel logLevel = LogLevel.VERBOSE;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder logTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder logLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public void build() {
            I.context = context;
            I.logTag = logTag;
            I.logLevel = logLevel;
        }
    }
}
