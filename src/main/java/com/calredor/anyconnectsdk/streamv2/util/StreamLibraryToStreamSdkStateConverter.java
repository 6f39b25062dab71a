/*
 * Turns the stream library's call results, start failures and stop reasons into StreamFailureType.
 */
package com.calredor.anyconnectsdk.streamv2.util;

import com.calredor.anyconnectsdk.streamv2.failure.StreamFailureType;
import com.calredor.stream.Stream;

/**
 * The three overloads are chosen by argument type at compile time. Each is a switch expression
 * without a default, so a null argument throws NullPointerException, and every library constant
 * must appear in it for the code to compile.
 */
public class StreamLibraryToStreamSdkStateConverter {
    public static StreamFailureType convert(Stream.StreamRet streamRet) {
        return switch (streamRet) {
            case NOT_STARTED -> StreamFailureType.StreamLibraryNotStarted;
            case INVALID_PARAMETERS -> StreamFailureType.InvalidParameter;
            case FAIL -> StreamFailureType.StreamStartFail;
            // OK carries no failure of its own, so it maps to NoReason.
            case OK -> StreamFailureType.NoReason;
        };
    }

    public static StreamFailureType convert(Stream.StartStreamFailReason failReason) {
        return switch (failReason) {
            case INVALID_CONNECT -> StreamFailureType.InvalidConnect;
            case CONNECT_NOT_READY -> StreamFailureType.ConnectNotReady;
            case CONNECT_ERROR -> StreamFailureType.ConnectError;
            case NO_AVAILABLE_CHANNELS_TO_STREAM -> StreamFailureType.NoAvailableChannelToStream;
            case NO_INTERNET -> StreamFailureType.NoInternet;
            case INVALID_ENDPOINT -> StreamFailureType.InvalidEndpoint;
            // The library's NO_REASON maps to the same NoReason that InternalStreamStartController
            // sends when no reason is given, so a listener cannot tell these cases apart.
            case NO_REASON -> StreamFailureType.NoReason;
            case NO_INPUT_SOURCE -> StreamFailureType.NoInputSource;
        };
    }

    // A stop after the session's allowed duration counts as a closed session.
    public static StreamFailureType convert(Stream.StreamStopReason stopReason) {
        return switch (stopReason) {
            case RESTART_FAILED -> StreamFailureType.StreamRestartFail;
            case CONNECTION_CLOSED -> StreamFailureType.StreamConnectionClosed;
            case ACCESS_REVOKED -> StreamFailureType.EndpointAccessRevoked;
            // InternalStreamFailureController handles user stops before reaching this method, but
            // InternalStreamStartController passes any stop reason here. A start listener can
            // therefore receive StreamStoppedByUser as a start failure.
            case STOPPED_BY_USER -> StreamFailureType.StreamStoppedByUser;
            case SESSION_CLOSED, DURATION_TIMEOUT -> StreamFailureType.StreamSessionClosed;
            case OFFLINE -> StreamFailureType.EndpointOffline;
            case DEVICE_REBOOT_ON_OTA -> StreamFailureType.EndpointRebootOnOta;
            case NO_REASON -> StreamFailureType.NoReason;
        };
    }
}
