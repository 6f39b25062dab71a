/*
 * Holds three display strings for a live stream's statistics: AI container name, AI container
 * version and transfer rate. Each reads "-" until its setter is called. The setters store values
 * without checking them, so a null passed in comes back unchanged from the matching getter.
 */
package com.calredor.sampleapp.playback.live;

public class StreamStatInfo {
    private String aiContainerName = "-";
    private String aiContainerVersion = "-";
    private String transferRate = "-";

    public void setAiContainerName(String aiContainerName) {
        this.aiContainerName = aiContainerName;
    }

    public void setAiContainerVersion(String aiContainerVersion) {
        this.aiContainerVersion = aiContainerVersion;
    }

    public void setTransferRate(String transferRate) {
        this.transferRate = transferRate;
    }

    public String getAiContainerName() {
        return aiContainerName;
    }

    public String getAiContainerVersion() {
        return aiContainerVersion;
    }

    public String getTransferRate() {
        return transferRate;
    }
}
