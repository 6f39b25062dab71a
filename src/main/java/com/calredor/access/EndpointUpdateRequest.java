/*
 * The endpoint fields an update request changes: label, platform and package version.
 */
package com.calredor.access;

/**
 * A mutable holder with no toString and no checks: any field left unset stays null, and all three
 * are plain strings stored as given.
 */
public class EndpointUpdateRequest {
    protected String label;
    protected String platform;
    /**
     * Kept as free text; no version format is parsed or compared here.
     */
    protected String packageVersion;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
    }

    public String getPackageVersion() {
        return packageVersion;
    }
}
