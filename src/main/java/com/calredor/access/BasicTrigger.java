/*
 * A simple trigger condition inside a CompositeTrigger.
 */
package com.calredor.access;

public class BasicTrigger {
}
