/*
 * Receives stream transition states; Stream fills streamSessionId with its endPointName argument.
 */
package com.calredor.stream;

public interface StreamConnectivityChangeListener {

    void onStreamConnectivityChange(String withEndpointId, String streamSessionId, Stream.StreamTransitionState streamTransitionState, String failREason);

}
