/*
 * Answers a manual recording request: accepted or not, and why not.
 */
package com.calredor.access;

public class RecordingRequestResponse {
    /**
     * A primitive boolean, so a response whose status was never set reads as false, the same as a
     * refused request.
     */
    protected boolean status;
    protected String failureReason;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public String getFailureReason() {
        return failureReason;
    }

    @Override
    public String toString() {
        // The boolean is quoted like a string, printing status='true' or status='false';
        // failureReason prints 'null' when unset.
        return "RecordingRequestResponse{" +
                "status='" + status + '\'' +
                ", failureReason='" + failureReason + '\'' +
                '}';
    }
}
