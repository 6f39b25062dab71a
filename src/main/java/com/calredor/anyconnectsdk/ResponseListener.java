/*
 * Receives the outcome of one SDK request or event: the value on success, or the error.
 */
package com.calredor.anyconnectsdk;

public interface ResponseListener<T> {
    void onResponse(T t);

    void onError(Exception e);
}
