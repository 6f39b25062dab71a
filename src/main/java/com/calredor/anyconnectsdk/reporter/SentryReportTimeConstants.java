/*
 * Time limits in milliseconds, one per operation: tenant access allows 5000 and each fetch or
 * provisioning step allows 10000. Interface fields are implicitly public static final.
 */
package com.calredor.anyconnectsdk.reporter;

public interface SentryReportTimeConstants {
    long TENANT_ACCESS_MAX_TIME = 5000;
    long ENDPOINT_PRESENCE_FETCH_MAX_TIME_MILLIS = 10000;
    long ENDPOINT_LIST_FETCH_MAX_TIME_MILLIS = 10000;
    long FACTORY_PROVISIONING_MAX_TIME_MILLIS = 10000;
    long FIELD_PROVISIONING_MAX_TIME_MILLIS = 10000;

}
