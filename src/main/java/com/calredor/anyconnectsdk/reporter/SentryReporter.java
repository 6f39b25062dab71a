/*
 * Sends failure reports to Sentry. Each ReportType maps to a fixed fingerprint string and a
 * readable title through two switch lookups, and report puts both into an error-level event
 * together with the caller's user and free-text details. There is no state, and nothing has to be
 * called before report.
 */
package com.calredor.anyconnectsdk.reporter;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.protocol.Message;
import io.sentry.protocol.User;

import java.util.ArrayList;
import java.util.List;

public class SentryReporter {


    /**
     * Every constant needs a case in both getUuidForReportType and getTitleForReportType, or it
     * falls through to the shared fallback values. No code here depends on the constants' order.
     */
    public enum ReportType {
        LoginFailed,
        LoginDelay,
        TenantAccessFailed,
        TenantAccessDelayed,
        CameraListLoadingDelay,
        CameraListLoadingFailure,
        PresenceLoadingDelay,
        PresenceLoadingFailure,
        CameraRenameFailure,
        ShareUserFailure,
        RemoveUserFailure,
        CameraOnboardFailure,
        RemoveCameraFailure,
        ResetCameraFailure,
        EventListLoadFailure,
        EventWithNoSnapshot,
        EventNotPlayable,
        LogoutFailure,
        UserListLoadFailure,

        /**
         * These two stream failures use the same lookup pattern as the others.
         */
        StreamStartFailure,
        ZeroPacketReceiveFailure
    }


    /**
     * Sentry groups events by fingerprint, so the fixed string per type keeps every event of one
     * type in a single issue, whatever its message. A null reportType throws NullPointerException
     * at the switch.
     */
    public static String getUuidForReportType(ReportType reportType) {
        switch (reportType) {
            case LoginFailed:
                return "c9a46d3a-a6d6-11ed-afa1-0242ac120002";
            case LoginDelay:
                return "c9a4663c-a6d6-11ed-afa1-0242ac120002";
            case TenantAccessFailed:
                return "35c1fdfe-a6da-11ed-afa1-0242ac120002";
            case TenantAccessDelayed:
                return "35c2001a-a6da-11ed-afa1-0242ac120002";
            case CameraListLoadingDelay:
                return "c9a46ef2-a6d6-11ed-afa1-0242ac120002";
            case CameraListLoadingFailure:
                return "c9a473de-a6d6-11ed-afa1-0242ac120002";
            case PresenceLoadingDelay:
                return "c9a4755a-a6d6-11ed-afa1-0242ac120002";
            case PresenceLoadingFailure:
                return "c9a476ae-a6d6-11ed-afa1-0242ac120002";
            case CameraRenameFailure:
                return "c9a477da-a6d6-11ed-afa1-0242ac120002";
            case ShareUserFailure:
                return "c9a478f2-a6d6-11ed-afa1-0242ac120002";
            case RemoveUserFailure:
                return "c9a47a00-a6d6-11ed-afa1-0242ac120002";
            case CameraOnboardFailure:
                return "c9a47b22-a6d6-11ed-afa1-0242ac120002";
            case RemoveCameraFailure:
                return "c9a47c4e-a6d6-11ed-afa1-0242ac120002";
            case ResetCameraFailure:
                return "c9a47fc8-a6d6-11ed-afa1-0242ac120002";
            case EventListLoadFailure:
                return "c9a48108-a6d6-11ed-afa1-0242ac120002";
            case EventWithNoSnapshot:
                return "c9a48220-a6d6-11ed-afa1-0242ac120002";
            case EventNotPlayable:
                return "c9a48356-a6d6-11ed-afa1-0242ac120002";
            case LogoutFailure:
                return "c9a46984-a6d6-11ed-afa1-0242ac120002";
            case UserListLoadFailure:
                return "c9a48464-a6d6-11ed-afa1-0242ac120002";
            case StreamStartFailure:
                return "c9a48572-a6d6-11ed-afa1-0242ac120002";
            case ZeroPacketReceiveFailure:
                return "c9a4868a-a6d6-11ed-afa1-0242ac120002";

        }
        // Reached only for a constant with no case, which then shares one fingerprint group with
        // any other such constant.
        return "c50bd37e-a6d8-11ed-afa1-0242ac120002";
    }

    /**
     * Gives the message text shown for an event, so renaming a title changes what is shown but not
     * how events are grouped. Like the fingerprint lookup, it throws on null.
     */
    public static String getTitleForReportType(ReportType reportType) {
        switch (reportType) {
            case LoginFailed:
                return "Login failed";
            case LoginDelay:
                return "Login Delayed";
            case TenantAccessFailed:
                return "Tenant Access failure";
            case TenantAccessDelayed:
                return "Tenant Access delayed";
            case CameraListLoadingDelay:
                return "Camera List Loading delayed";
            case CameraListLoadingFailure:
                return "Camera List Loading failure";
            case PresenceLoadingDelay:
                return "Presence Loading delay";
            case PresenceLoadingFailure:
                return "Presence loading failure";
            case CameraRenameFailure:
                return "Camera rename failure";
            case ShareUserFailure:
                return "Share user failure";
            case RemoveUserFailure:
                return "Remove user failure";
            case CameraOnboardFailure:
                return "Camera onboard failure";
            case RemoveCameraFailure:
                return "Remove camera failure";
            case ResetCameraFailure:
                return "Reset camera failure";
            case EventListLoadFailure:
                return "Event list loading failure";
            case EventWithNoSnapshot:
                return "Event with no snapshot";
            case EventNotPlayable:
                return "Event not playable";
            case LogoutFailure:
                return "Logout Failure";
            case UserListLoadFailure:
                return "User list loading failure";
            case StreamStartFailure:
                return "Stream start failure";
            case ZeroPacketReceiveFailure:
                return "Zero packet receive failure";

        }
        // Reached only for a constant with no case above.
        return "Unknown failure";
    }


    /**
     * Builds a new event on each call with the fingerprint, timestamped details, title, fixed
     * environment, the given user and error level, then hands it to Sentry.captureEvent.
     */
    public static void report(User user, ReportType reportType, String extraInfo) {

        SentryEvent sentryEvent = new SentryEvent();
        // The fingerprint list holds exactly one entry, so grouping depends only on the report
        // type.
        List<String> fingerprints = new ArrayList<>();
        fingerprints.add(getUuidForReportType(reportType));
        sentryEvent.setFingerprints(fingerprints);

        // Puts the send time first; for example, at 1700000000000 ms with extraInfo "id 7" the
        // value is "Time: 1700000000000. id 7". A null extraInfo is printed as the text "null".
        sentryEvent.setTransaction("Time: " + System.currentTimeMillis() + ". " + extraInfo);

        Message message = new Message();
        message.setMessage(getTitleForReportType(reportType));
        sentryEvent.setMessage(message);

        // Every event is tagged with the same environment, whatever build it comes from.
        sentryEvent.setEnvironment("ERRORS");



        sentryEvent.setUser(user);

        // Fixed at ERROR, even for the delay types.
        sentryEvent.setLevel(SentryLevel.ERROR);

        Sentry.captureEvent(sentryEvent);

    }


}
