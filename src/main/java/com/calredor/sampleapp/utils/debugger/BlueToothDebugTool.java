/*
 * Translates Bluetooth handler codes into readable names for logging. what() names message kinds 1
 * to 6, and arg1() names connection states 0 to 3. Any other value returns an UNKNOWN string that
 * includes the number.
 */
package com.calredor.sampleapp.utils.debugger;

public class BlueToothDebugTool {

    public static String what(int what) {
        switch (what) {
            case 1:
                return "MESSAGE_STATE_CHANGE";
            case 2:
                return "MESSAGE_READ";
            case 3:
                return "MESSAGE_WRITE";
            case 4:
                return "MESSAGE_DEVICE_CONNECTED";
            case 5:
                return "CONNECTION_FAILED";
            case 6:
                return "CONNECTION_LOST";
        }
        return "UNKNOWN WHAT = " + what;
    }

    public static String arg1(int state) {
        switch (state) {
            case 0:
                return "STATE_NONE";
            case 1:
                return "STATE_LISTEN";
            case 2:
                return "STATE_CONNECTING";
            case 3:
                return "STATE_CONNECTED";
        }
        return "UNKNOWN ARG1 = " + state;
    }
}
