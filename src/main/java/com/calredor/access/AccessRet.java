/*
 * Names the outcome of an access call: OK, or the failure whose status code has the same name in ApiStatus.
 */
package com.calredor.access;

public enum AccessRet {
    OK,
    FAIL,
    EXCEPTION_NO_CONNECTIVITY,
    EXCEPTION_SECRET_INVALID
}
