/*
 * Wraps one player cell built from a data binding: a zoomable surface, a DrawView overlay, a
 * stream info panel, a loading spinner and a no-video label. Every zoom change passes its
 * transform matrix to the DrawView, so overlays stay aligned with the zoomed picture. Any tap on
 * the surface hides the info panel, and a quick second tap toggles the zoom.
 */
package com.calredor.sampleapp.playback.commons.containers;

import android.graphics.Matrix;
import android.view.View;
import android.widget.FrameLayout;

import com.calredor.sampleapp.databinding.LayoutPlayerviewDrawviewContainerBinding;
import com.calredor.sampleapp.playback.commons.view.DrawView;
import com.calredor.sampleapp.playback.live.StreamStatInfo;
import com.otaliastudios.zoom.ZoomEngine;
import com.otaliastudios.zoom.ZoomSurfaceView;

public class ImagerContainer {

    private final LayoutPlayerviewDrawviewContainerBinding binding;
    private final FrameLayout imagerView;
    private final DrawView drawView;
    private final ZoomSurfaceView playbackSurfaceView;

    private static final long DOUBLE_CLICK_THRESHOLD_MILLIS = 200L;

    private long lastTimeClickedMillis;

    public ImagerContainer(LayoutPlayerviewDrawviewContainerBinding binding) {
        this.binding = binding;
        this.imagerView = (FrameLayout) binding.getRoot();
        this.playbackSurfaceView = binding.playerView;
        this.drawView = binding.drawView;

        playbackSurfaceView.setMaxZoom(5f);
        binding.streamInfoLayout.setVisibility(View.GONE);

        playbackSurfaceView.getEngine().addListener(new ZoomEngine.Listener() {
            @Override
            public void onUpdate(ZoomEngine engine, Matrix matrix) {
                drawView.updateTransformMatrix(matrix);
            }

            @Override
            public void onIdle(ZoomEngine engine) {}
        });

        playbackSurfaceView.setOnClickListener(v -> {
            binding.streamInfoLayout.setVisibility(View.GONE);
            // Example: a tap at 1000 ms stores 1000. A tap at 1150 ms is 150 ms later, under the
            // 200 ms threshold, so the zoom toggles and the stored time stays 1000. A tap at 1300
            // ms is 300 ms later, so it only stores 1300.
            if (lastTimeClickedMillis == 0L) {
                lastTimeClickedMillis = System.currentTimeMillis();
            } else {
                if (System.currentTimeMillis() - lastTimeClickedMillis < DOUBLE_CLICK_THRESHOLD_MILLIS) {
                    // This is an exact float comparison. Only a zoom sitting at the 5x maximum
                    // goes back to the minimum; any other level zooms to the maximum.
                    if (this.playbackSurfaceView.getZoom() == this.playbackSurfaceView.getMaxZoom()) {
                        this.playbackSurfaceView.zoomTo(this.playbackSurfaceView.getMinZoom(), true);
                    } else {
                        this.playbackSurfaceView.zoomTo(this.playbackSurfaceView.getMaxZoom(), true);
                    }
                } else {
                    lastTimeClickedMillis = System.currentTimeMillis();
                }
            }
        });
    }

    public DrawView getDrawView() {
        return drawView;
    }

    public FrameLayout getImagerView() {
        return imagerView;
    }

    public ZoomSurfaceView getPlaybackSurfaceView() {
        return playbackSurfaceView;
    }

    /**
     * Returns the same surface as getPlaybackSurfaceView, so live and playback share one view.
     */
    public ZoomSurfaceView getLiveStreamSurfaceView() {
        return playbackSurfaceView;
    }

    public void setStreamStatInfo(StreamStatInfo streamStatInfo) {
        binding.setStreamStatInfo(streamStatInfo);
    }

    public void showStreamStatInfo() {
        binding.streamInfoLayout.setVisibility(View.VISIBLE);
    }

    public void showPlayerLoadingProgress() {
        binding.pbPlayerLoader.setVisibility(View.VISIBLE);
    }

    public void hidePlayerLoadingProgress() {
        binding.pbPlayerLoader.setVisibility(View.GONE);
    }

    public void showNoVideoFound() {
        binding.tvNoVideoAvailable.setVisibility(View.VISIBLE);
    }

    public void hideNoVideoFound() {
        binding.tvNoVideoAvailable.setVisibility(View.GONE);
    }
}
