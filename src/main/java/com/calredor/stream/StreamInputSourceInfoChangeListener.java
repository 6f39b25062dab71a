/*
 * Receives the current input sources of a peer whenever they change.
 */
package com.calredor.stream;

public interface StreamInputSourceInfoChangeListener {

    void onInputSourceInfoChanged(String fromEndPoint, Stream.InputSourceInformation[] sources);

}
