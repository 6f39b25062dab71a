/*
 * Pairs a type string with a version string, set through the two-argument constructor or accessors
 * whose names put the field name in lowercase after get and set.
 */
package com.calredor.access;

public class FirmwareVersion {


    private String type;
    private String version;

    /**
     * Leaves both fields null until settype and setversion are called.
     */
    public FirmwareVersion(){

    }
    public FirmwareVersion(String type, String version) {
        this.type = type;
        this.version = version;
    }

    public String gettype() {
        return type;
    }

    public void settype(String type) {
        this.type = type;
    }

    public String getversion() {
        return version;
    }

    public void setversion(String version) {
        this.version = version;
    }


}
