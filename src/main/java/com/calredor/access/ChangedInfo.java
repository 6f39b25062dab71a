/*
 * Names which part of an endpoint's information changed.
 */
package com.calredor.access;

public enum ChangedInfo {
    Name
}
