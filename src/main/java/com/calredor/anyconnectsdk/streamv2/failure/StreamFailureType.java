/*
 * Why a stream failed to start or stopped, in the stream SDK's own terms: the library's start
 * failures, stop reasons and call results, plus an SDK integrity failure.
 */
package com.calredor.anyconnectsdk.streamv2.failure;

public enum StreamFailureType {
    InvalidConnect,
    ConnectNotReady,
    ConnectError,
    NoAvailableChannelToStream,
    NoInternet,
    InvalidEndpoint,
    NoReason,
    NoInputSource,
    StreamRestartFail,
    StreamConnectionClosed,
    EndpointAccessRevoked,
    StreamStoppedByUser,
    StreamSessionClosed,
    EndpointOffline,
    EndpointRebootOnOta,
    StreamLibraryNotStarted,
    InvalidParameter,
    StreamStartFail,
    SdkIntegrityFail
}
