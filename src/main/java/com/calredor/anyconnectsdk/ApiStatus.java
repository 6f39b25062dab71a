/*
 * Defines the integer status codes returned by the access layer, with 0 for success and negative
 * values for failures, and turns a code into a human-readable cause.
 */
package com.calredor.anyconnectsdk;

public class ApiStatus {

    /**
     * Codes used as case labels in getFailureCauseFromStatus must stay unique, because two equal
     * case labels would not compile.
     */
    public static final int OK = 0;

    public static final int EXCEPTION_GENERIC = -21;

    // HTTP 400 series Error
    public static final int EXCEPTION_GENERIC_CLIENT_ERROR = -22;

    // HTTP 500 series Error
    public static final int EXCEPTION_GENERIC_SERVER_ERROR = -23;

    // This is to cover login failure
    public static final int EXCEPTION_LOGIN_FAILURE = -24;

    // This is to cover onboarding failure
    public static final int EXCEPTION_ONBOARDING_FAILURE = -25;

    // This is to cover re-association
    public static final int EXCEPTION_ALREADY_ASSOCIATED = -27;

    /**
     * getFailureCauseFromStatus has no case for this code. Like -24, -25, -27, -29, -30, -20 and
     * -33, it maps to the default unknown-status text.
     */
    public static final int EXCEPTION_INTERNAL = -26;

    public static final int EXCEPTION_CONFLICT = -29;

    public static final int EXCEPTION_UNKNOWN_SERVER_ERROR = -30;

    // Endpoint Id, Endpoint secret is invalid
    public static final int EXCEPTION_ID_INVALID = -7;
    public static final int EXCEPTION_SECRET_INVALID = -9;
    public static final int EXCEPTION_INVALID_QUERY = -5;
    public static final int EXCEPTION_SECRET_EXPIRED = -11;

    /**
     * This is a separate code from INVALID_PARAMETERS (-6). Only -6 has its own text in
     * getFailureCauseFromStatus; -20 gets the default.
     */
    public static final int EXCEPTION_INVALID_PARAMETERS = -20;

    public static final int EXCEPTION_UNKNOWN_API = -4;
    public static final int EXCEPTION_NO_CONNECTIVITY = -15;
    public static final int EXCEPTION_NOT_FOUND = -12;
    public static final int EXCEPTION_CONSTRAINT_VIOLATION = -13;
    public static final int EXCEPTION_INSUFFICIENT_PRIVILEGES = -18;
    public static final int EXCEPTION_BAD_CALLBACK = -17;
    public static final int NOT_RUNNING = -3;
    public static final int SERVICE_UNAVAILABLE = -2;
    public static final int FAIL = -1;
    public static final int INVALID_PARAMETERS = -6;
    public static final int finalEXCEPTION_CANCELLED = -33;

    /**
     * Translates an access status code to a readable failure cause.
     */
    public static String getFailureCauseFromStatus(int failureCause){
        // This initial value is always replaced, because every case and the default assign result
        // before it is returned.
        String result = "";
        // Example: -15 returns the no-connectivity text and 0 returns an empty string. Any code
        // without a case, such as -24 or any positive number, returns the unknown-status text.
        switch (failureCause){
            case OK:
                result = "";
                break;
            // FAIL falls through to EXCEPTION_GENERIC, so both -1 and -21 give the same generic
            // text.
            case FAIL:
            case EXCEPTION_GENERIC:
                result = "Generic failure";
                break;
            case EXCEPTION_GENERIC_CLIENT_ERROR:
                result = "Error due to client side issue. HTTP 400 series errors";
                break;
            case EXCEPTION_GENERIC_SERVER_ERROR:
                result = "Error due to serve side issue. HTTP 500 series errors";
                break;
            case EXCEPTION_ID_INVALID:
                result = "Provided Endpoint Id is invalid (may be reset)";
                break;
            case EXCEPTION_SECRET_INVALID:
                result = "Provided Endpoint secret is invalid";
                break;
            case EXCEPTION_SECRET_EXPIRED:
                result = "Provided Endpoint secret is expired. Collect a new token";
                break;
            case EXCEPTION_INVALID_QUERY:
                result = "Invalid query";
                break;
            case EXCEPTION_NO_CONNECTIVITY:
                result = "Access failed to reach CalreDor REST server (may be no internet)";
                break;
            case NOT_RUNNING:
                result = "Access is not yet started. Invoke Access::start() before calling this API";
                break;
            case SERVICE_UNAVAILABLE:
                result = "CalreDor REST service is temporarily unavailable";
                break;
            case EXCEPTION_BAD_CALLBACK:
                result = "Provided asynchronous callback function is bad";
                break;
            case INVALID_PARAMETERS:
                result = "One or more parameters provided during API invocation are invalid";
                break;
            case EXCEPTION_INSUFFICIENT_PRIVILEGES:
                result = "You do not have sufficient privilege for this action";
                break;
            case EXCEPTION_CONSTRAINT_VIOLATION:
                result = "Provided data on API invocation violated some constraint";
                break;
            case EXCEPTION_UNKNOWN_API:
                result = "Unknown API invoked";
                break;
            // This branch catches every code without its own case, including several declared
            // above, so adding a constant without a case here leaves its text generic.
            default:
                result = "Unknown status from access";
                break;
        }
        return result;
    }
}
