/*
 * Gson model of one snapshot listed in an Event, holding a server, a file container and path, a
 * download URL with an expiration time, and a source. Every accessor is a plain get or set, and
 * toString prints all fields for logging.
 */
package com.calredor.anyconnectsdk.events.model;

import com.google.gson.annotations.SerializedName;

public class Snapshot {

    /**
     * Each String field stays null when its key is absent from the JSON.
     */
    @SerializedName("server")
    private String server;

    @SerializedName("filePath")
    private String filePath;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    /**
     * A missing key leaves this 0; this class fixes no unit for it.
     */
    @SerializedName("downloadUrlExpirationTime")
    private long downloadUrlExpirationTime;

    @SerializedName("source")
    private String source;

    @SerializedName("fileContainer")
    private String fileContainer;

    public void setServer(String server) {
        this.server = server;
    }

    public String getServer() {
        return server;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrlExpirationTime(long downloadUrlExpirationTime) {
        this.downloadUrlExpirationTime = downloadUrlExpirationTime;
    }

    public long getDownloadUrlExpirationTime() {
        return downloadUrlExpirationTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setFileContainer(String fileContainer) {
        this.fileContainer = fileContainer;
    }

    public String getFileContainer() {
        return fileContainer;
    }

    @Override
    public String toString() {
        // Labels itself "SnapshotsItem", not the class name, and wraps every value, the number
        // included, in single quotes; null fields print as 'null'.
        return
                "SnapshotsItem{" +
                        "server = '" + server + '\'' +
                        ",filePath = '" + filePath + '\'' +
                        ",downloadUrl = '" + downloadUrl + '\'' +
                        ",downloadUrlExpirationTime = '" + downloadUrlExpirationTime + '\'' +
                        ",source = '" + source + '\'' +
                        ",fileContainer = '" + fileContainer + '\'' +
                        "}";
    }

}
