/*
 * Observable holder of streaming statistics and AI container details shown through data binding.
 * Every text field starts as "-" and each setter notifies its BR id so the bound view refreshes.
 * setCurrentReceiverQuality parses a raw quality string into two parts and routes the result
 * through setCurrentReceiverQualityData, while clear() resets most text fields without notifying.
 */
package com.calredor.sampleapp.stream.data;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.calredor.sampleapp.BR;
import com.calredor.sampleapp.R;
import com.smarter.ai.toolbox.Supplier;

public class StreamStatInfo extends BaseObservable {

    /**
     * The placeholder "-" is what bound text views show before any statistic arrives, and again
     * after clear().
     */
    private String currentConnectionData = "-";
    private String currentConnectionTypeData = "-";
    private String currentLatencyData = "-";
    private String currentTransferRateData = "-";
    private String currentFrameRateData = "-";
    private String currentPacketReceivedData = "-";
    private String currentReceiverQualityData = "-";
    private String currentQualityLevel = "-";
    private String streamDuration = "-";
    private String aiContainerName = "-";
    private String aiContainerVersion = "-";
    /**
     * Visibility fields hold android.view.View constants and start as GONE, so the container name
     * and version rows stay hidden until a caller sets them, e.g. to View.VISIBLE.
     */
    private int aiContainerNameVisibility = View.GONE;
    private int aiContainerVersionVisibility = View.GONE;

    @Bindable
    public String getCurrentConnectionData() {
        return currentConnectionData;
    }

    public void setCurrentConnectionData(String mCurrentConnection) {
        this.currentConnectionData = mCurrentConnection;
        notifyPropertyChanged(BR.currentConnectionData);
    }

    @Bindable
    public String getCurrentConnectionTypeData() {
        return currentConnectionTypeData;
    }

    public void setCurrentConnectionTypeData(String currentConnectionTypeData) {
        this.currentConnectionTypeData = currentConnectionTypeData;
        notifyPropertyChanged(BR.currentConnectionTypeData);
    }

    @Bindable
    public String getCurrentLatencyData() {
        return currentLatencyData;
    }

    public void setCurrentLatencyData(String currentLatencyData) {
        this.currentLatencyData = currentLatencyData;
        notifyPropertyChanged(BR.currentLatencyData);
    }

    @Bindable
    public String getCurrentTransferRateData() {
        return currentTransferRateData;
    }

    public void setCurrentTransferRateData(String currentTransferRateData) {
        this.currentTransferRateData = currentTransferRateData;
        notifyPropertyChanged(BR.currentTransferRateData);
    }

    @Bindable
    public String getCurrentFrameRateData() {
        return currentFrameRateData;
    }

    public void setCurrentFrameRateData(String currentFrameRateData) {
        this.currentFrameRateData = currentFrameRateData;
        notifyPropertyChanged(BR.currentFrameRateData);
    }

    @Bindable
    public String getCurrentPacketReceivedData() {
        return currentPacketReceivedData;
    }

    public void setCurrentPacketReceivedData(String currentPacketReceivedData) {
        this.currentPacketReceivedData = currentPacketReceivedData;
        notifyPropertyChanged(BR.currentPacketReceivedData);
    }

    @Bindable
    public String getCurrentReceiverQualityData() {
        return currentReceiverQualityData;
    }

    /**
     * Use this for an already formatted label; setCurrentReceiverQuality builds one from a raw
     * string and then calls this.
     */
    public void setCurrentReceiverQualityData(String currentReceiverQualityData) {
        this.currentReceiverQualityData = currentReceiverQualityData;
        notifyPropertyChanged(BR.currentReceiverQualityData );
    }

    /**
     * Drops the first three characters of the input, then splits the rest at the first 'x'. For
     * example, "###640x480" gives x="640" and y="480", which fill the qualityXQuality format. The
     * input must be at least three characters long or substring throws.
     */
    public void setCurrentReceiverQuality(String mCurrentReceiverQuality) {
        String quality = mCurrentReceiverQuality.substring(3);
        String x = "";
        String y = "";
        int i = 0;
        for (; i < quality.length(); i++) {
            if (quality.charAt(i) == 'x') {
                break;
            }
            x += quality.charAt(i);
        }
        // Skips the 'x' separator. If none was found, i is already at the end, so the second loop
        // never runs and y stays empty; e.g. "###720" yields x="720" and y="".
        i++;
        for (; i < quality.length(); i++) {
            y += quality.charAt(i);
        }
        // String.format fills the localized pattern, so the pattern must take two string
        // arguments, x first and then y.
        setCurrentReceiverQualityData(String.format(Supplier.getString(R.string.qualityXQuality), x, y));
    }

    @Bindable
    public String getCurrentQualityLevel() {
        return currentQualityLevel;
    }

    public void setCurrentQualityLevel(String currentQualityLevel) {
        this.currentQualityLevel = currentQualityLevel;
        notifyPropertyChanged(BR.currentQualityLevel);
    }

    @Bindable
    public String getAiContainerName() {
        return aiContainerName;
    }

    public void setAiContainerName(String aiContainerName) {
        this.aiContainerName = aiContainerName;
        notifyPropertyChanged(BR.aiContainerName);
    }

    @Bindable
    public String getAiContainerVersion() {
        return aiContainerVersion;
    }

    public void setAiContainerVersion(String aiContainerVersion) {
        this.aiContainerVersion = aiContainerVersion;
        notifyPropertyChanged(BR.aiContainerVersion);
    }

    /**
     * Writes the fields directly, so no property-change events fire and bound views keep their old
     * text until another notification occurs. streamDuration and both visibility fields are left
     * unchanged.
     */
    public void clear() {
        currentConnectionData = "-";
        currentConnectionTypeData = "-";
        currentLatencyData = "-";
        currentTransferRateData = "-";
        currentFrameRateData = "-";
        currentPacketReceivedData = "-";
        currentReceiverQualityData = "-";
        currentQualityLevel = "-";
        aiContainerName = "-";
        aiContainerVersion = "-";
    }

    @Bindable
    public int getAiContainerNameVisibility() {
        return aiContainerNameVisibility;
    }

    public void setAiContainerNameVisibility(int aiContainerNameVisibility) {
        this.aiContainerNameVisibility = aiContainerNameVisibility;
        notifyPropertyChanged(BR.aiContainerNameVisibility);
    }

    @Bindable
    public int getAiContainerVersionVisibility() {
        return aiContainerVersionVisibility;
    }

    public void setAiContainerVersionVisibility(int aiContainerVersionVisibility) {
        this.aiContainerVersionVisibility = aiContainerVersionVisibility;
        notifyPropertyChanged(BR.aiContainerVersionVisibility);
    }

    @Bindable
    public String getStreamDuration() {
        return streamDuration;
    }

    /**
     * The duration arrives already formatted; this class does no time arithmetic on it.
     */
    public void setStreamDuration(String streamDuration) {
        this.streamDuration = streamDuration;
        notifyPropertyChanged(BR.streamDuration);
    }
}
