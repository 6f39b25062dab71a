/*
 * A piece of the camera's own onboarding log, numbered within the camera's log session.
 */
package com.calredor.pairing.bluetooth.onboarder.gatt;

class GattOnboardLog {
    private final long sessionId;
    private final int sequenceNumber;
    private final String logData;

    GattOnboardLog(long sessionId, int sequenceNumber, String logData) {
        this.sessionId = sessionId;
        this.sequenceNumber = sequenceNumber;
        this.logData = logData;
    }

    long getSessionId() {
        return sessionId;
    }

    int getSequenceNumber() {
        return sequenceNumber;
    }

    String getLogData() {
        return logData;
    }
}
