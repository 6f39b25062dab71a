/*
 * Receives the stream library's own start (with its status, 0 for success) and stop.
 */
package com.calredor.stream;

public interface StreamLibraryEventListener {

    void onStart(int status);

    void onStop();

}
