/*
 * Wraps a java.util.logging logger in a single instance built when the class is first initialized,
 * and exposes static methods that forward messages to it with text prefixes. While being built, it
 * reads a configuration file on external storage. Only if logging is enabled there does it create
 * a log directory and attach a size-rotated file handler with a compact timestamped format. Any
 * setup failure is printed and leaves the logger without a file handler, so the logging calls keep
 * working.
 */
package com.calredor.media;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class CustomLogger {

    /* Singleton instance of the CustomLogger */
    private static CustomLogger mCustomLogger;

    /* Wrapped JDK logger */
    private final Logger mLogger;

    static {
        // Creating the instance here means the configuration file is read once per process;
        // editing it later has no effect until the process restarts.
        mCustomLogger = new CustomLogger();
    }

    private CustomLogger () {
        mLogger = Logger.getLogger("EMSDK");

        if(isLoggingToFileEnabled()) {
            try {
                new File("/sdcard/" + "EyeballSDKLogs").mkdirs();
                FileHandler fp = getFileHandler("/sdcard/EyeballSDKLogs/emsdk.log");
                if(fp != null) {
                    fp.setFormatter(getFormatter());
                    mLogger.addHandler(fp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isLoggingToFileEnabled(){
        boolean enableLogging = false;
        BufferedReader br = null;

        try {
            // Reading the configuration from the file EyeballSDK.cfg
            br = new BufferedReader(new FileReader("/sdcard/EyeballSDK.cfg"));
            String line;

            while ((line = br.readLine()) != null) {
                String[] config = line.split("=");

                // Only lines with exactly one '=' count, and the key is trimmed and matched
                // case-insensitively, so 'LogAll=1' enables logging; a later line never turns it
                // back off. A non-numeric value throws, which ends the scan with the result found
                // so far.
                if ((config.length == 2) && ("logall".equalsIgnoreCase(config[0].trim())) &&
                        (Integer.parseInt(config[1]) > 0)) {
                    enableLogging = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // This message is logged before any file handler is attached, so it never reaches the log
        // file.
        mLogger.info("Logging to file is " + (enableLogging ? "enabled" : "disabled"));

        return enableLogging;
    }

    private FileHandler getFileHandler(String logFile) {
        try {
            // Each file is capped at 5*1024*1024 = 5,242,880 bytes, three files rotate, and append
            // mode keeps earlier entries across restarts.
            return new FileHandler(logFile, 5*1024*1024, 3, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private Formatter getFormatter() {
        return new Formatter() {
            private final SimpleDateFormat mDateFormatter =
                    new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

            public String format(LogRecord rec) {
                String formattedException = "";
                Throwable exception = rec.getThrown();
                if (exception != null) {
                    StringWriter strWriter = new StringWriter();
                    exception.printStackTrace(new PrintWriter(strWriter));
                    formattedException = strWriter.toString();
                }
                // Only the time and the raw message are written, never the level, which is why the
                // warning and error methods add their own text prefixes.
                return mDateFormatter.format(new Date(rec.getMillis())) + " " +
                        rec.getMessage() + "\n" + formattedException;
            }
        };
    }

    public static void log (String log) {
        mCustomLogger.mLogger.info(log);
    }

    public static void logWarning (String log) {
        mCustomLogger.mLogger.warning("WARNING: " + log);
    }

    public static void logError (String error) {
        mCustomLogger.mLogger.severe("ERROR: " + error);
    }

    public static void logError (Exception e) {
        mCustomLogger.mLogger.log(Level.SEVERE, "EXCEPTION: ", e);
    }

    public static void logError (String error, Exception e) {
        mCustomLogger.mLogger.log(Level.SEVERE, error + ": ", e);
    }


}
