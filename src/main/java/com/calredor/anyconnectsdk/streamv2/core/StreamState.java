/*
 * The state of one endpoint's stream as its StreamHandle sees it.
 */
package com.calredor.anyconnectsdk.streamv2.core;

public enum StreamState {
    None,
    Started,
    Stopped,
    Failed
}
