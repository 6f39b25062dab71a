/*
 * Receiver of the events that EventBroadcaster hands on.
 */
package com.calredor.sampleapp.base;

import com.calredor.sampleapp.utils.AppUtils;

public interface OnMessageReceiver {

    void update(AppUtils.RESPONSE eventType, String message);
}
