/*
 * One AI container deployed on a device, with its version number and release version.
 */
package com.calredor.access;

/**
 * A plain mutable holder: every field is null until its setter runs, and no setter checks its
 * argument, so null or empty values are kept as given.
 */
public class AIContainer {
    protected String name;
    protected String versionNumber;
    protected String releaseVersion;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setReleaseVersion(String releaseVersion) {
        this.releaseVersion = releaseVersion;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so an unset one prints as 'null'; with only the
        // name set to "core" the result is AIContainer{name='core', versionNumber='null',
        // releaseVersion='null'}.
        return "AIContainer{" +
                "name='" + name + '\'' +
                ", versionNumber='" + versionNumber + '\'' +
                ", releaseVersion='" + releaseVersion + '\'' +
                '}';
    }
}
