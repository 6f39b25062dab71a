/*
 * Tells which field of a ValueUnit holds its value: the float, the int or the string.
 */
package com.calredor.access;

public enum ValueUnitType {
    REPORT_POST_FLOATVAL,
    REPORT_POST_INTVAL,
    REPORT_POST_STRINGVAL
}
