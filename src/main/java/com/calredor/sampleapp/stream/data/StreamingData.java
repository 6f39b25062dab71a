/*
 * Observable screen state for the stream list and streaming view, exposing the visibilities and
 * texts that layouts bind to. The defaults describe the idle screen: no list, the empty-list
 * message shown, no streaming view, and only the default toolbar. Each setter changes one field
 * and notifies its BR id, so callers switching screens must set each related visibility
 * themselves.
 */
package com.calredor.sampleapp.stream.data;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.calredor.sampleapp.BR;
import com.calredor.sampleapp.R;
import com.smarter.ai.toolbox.Supplier;

public class StreamingData extends BaseObservable {
    private int showStreamListVisibility = View.GONE;
    /**
     * Starts VISIBLE while the list starts GONE, so the empty-state message shows before any
     * stream endpoints are loaded. The two flags are independent fields, and nothing here keeps
     * them opposite.
     */
    private int showEmptyStreamListVisibility = View.VISIBLE;
    private int streamingViewVisibility = View.GONE;
    private int multipleStreamingToolbarVisibility = View.GONE;
    private int defaultToolbarVisibility = View.VISIBLE;
    /**
     * The count is kept as a String so the layout can bind it directly as text without conversion.
     */
    private String multipleStreamingEndPointCount = "0";
    /**
     * Resolved through Supplier once, at construction. The text changes only through setTextStream
     * and does not follow resource changes on its own.
     */
    private String textStream =  Supplier.getString(R.string.noDeviceFound);

    @Bindable
    public String getTextStream() {
        return textStream;
    }

    public void setTextStream(String textStream) {
        this.textStream = textStream;
        notifyPropertyChanged(BR.textStream);
    }
    @Bindable
    public int getShowStreamListVisibility() {
        return showStreamListVisibility;
    }

    public void setShowStreamListVisibility(int showStreamListVisibility) {
        this.showStreamListVisibility = showStreamListVisibility;
        notifyPropertyChanged(BR.showStreamListVisibility);
    }

    @Bindable
    public int getShowEmptyStreamListVisibility() {
        return showEmptyStreamListVisibility;
    }

    public void setShowEmptyStreamListVisibility(int showEmptyStreamListVisibility) {
        this.showEmptyStreamListVisibility = showEmptyStreamListVisibility;
        notifyPropertyChanged(BR.showEmptyStreamListVisibility);
    }

    @Bindable
    public int getStreamingViewVisibility() {
        return streamingViewVisibility;
    }

    public void setStreamingViewVisibility(int streamingViewVisibility) {
        this.streamingViewVisibility = streamingViewVisibility;
        notifyPropertyChanged(BR.streamingViewVisibility);
    }

    @Bindable
    public int getMultipleStreamingToolbarVisibility() {
        return multipleStreamingToolbarVisibility;
    }

    public void setMultipleStreamingToolbarVisibility(int multipleStreamingToolbarVisibility) {
        this.multipleStreamingToolbarVisibility = multipleStreamingToolbarVisibility;
        notifyPropertyChanged(BR.multipleStreamingToolbarVisibility);
    }

    public void setDefaultToolbarVisibility(int defaultToolbarVisibility) {
        this.defaultToolbarVisibility = defaultToolbarVisibility;
        notifyPropertyChanged(BR.defaultToolbarVisibility);
    }
    @Bindable
    public int getDefaultToolbarVisibility() {
        return defaultToolbarVisibility;
    }

    @Bindable
    public String getMultipleStreamingEndPointCount() {
        return multipleStreamingEndPointCount;
    }

    public void setMultipleStreamingEndPointCount(String multipleStreamingEndPointCount) {
        this.multipleStreamingEndPointCount = multipleStreamingEndPointCount;
        notifyPropertyChanged(BR.multipleStreamingEndPointCount);
    }
}
