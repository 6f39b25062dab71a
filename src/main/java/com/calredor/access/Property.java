/*
 * One name/value pair, as carried by reports, triggers and capabilities.
 */
package com.calredor.access;

public class Property {
    protected String name;
    protected String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
