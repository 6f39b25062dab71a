/*
 * Holds the state of a running stream for Android data binding: the source text and a user-facing
 * label for the stream's transition state. Each setter stores the value and then fires
 * notifyPropertyChanged with the generated BR id, so bound views re-read the matching @Bindable
 * getter.
 */
package com.calredor.sampleapp.stream.data;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.calredor.sampleapp.BR;
import com.calredor.sampleapp.R;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.Supplier;

public class RunningStreamData extends BaseObservable {

    private String streamSource;
    private String streamTransitionState;


    @Bindable
    public String getStreamSource() {
        return streamSource;
    }

    public void setStreamSource(String streamSource) {
        this.streamSource = streamSource;
        notifyPropertyChanged(BR.streamSource);
    }


    @Bindable
    public String getStreamTransitionState() {
        return streamTransitionState;
    }

    /**
     * Accepts the enum but stores a localized label from Supplier.getString, so the getter returns
     * display text. For example, STOPPED stores the stopped string resource, while any state not
     * listed here, or null, stores an empty string.
     */
    public void setStreamTransitionState(Stream.StreamTransitionState streamTransitionState) {
        if (streamTransitionState == Stream.StreamTransitionState.STOPPED) {
            this.streamTransitionState = Supplier.getString(R.string.stopped);
        } else if (streamTransitionState == Stream.StreamTransitionState.RECOVERING) {
            this.streamTransitionState = Supplier.getString(R.string.recovering);
        } else if (streamTransitionState == Stream.StreamTransitionState.RESTARTED) {
            this.streamTransitionState = Supplier.getString(R.string.restarted);
        } else if (streamTransitionState == Stream.StreamTransitionState.RESTART_FAILED) {
            this.streamTransitionState = Supplier.getString(R.string.restart_failed);
        } else if (streamTransitionState == Stream.StreamTransitionState.RETRYING) {
            this.streamTransitionState = Supplier.getString(R.string.retrying);
        } else {
            this.streamTransitionState = "";
        }
        notifyPropertyChanged(BR.streamTransitionState);
    }
}
