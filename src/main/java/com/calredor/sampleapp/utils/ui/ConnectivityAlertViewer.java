/*
 * Drives a TextView banner that reports network connectivity. The constructor checks the current
 * state and shows the disconnected banner at once if offline. attach and detach register and
 * unregister with InternetConnectivityHook. Each change is handled on the UI handler and compared
 * with previousConnectedState. Losing the network fades in an error banner. Regaining it after a
 * loss shows a positive banner, which fades out after 2000 ms and is hidden 1200 ms after that.
 */
package com.calredor.sampleapp.utils.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;

import com.calredor.anyconnectsdk.connectivity.InternetConnectivityHook;
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityListener;
import com.calredor.sampleapp.R;
import com.smarter.ai.toolbox.HandlerServer;
import com.smarter.ai.toolbox.Supplier;
import com.smarter.ai.toolbox.TaggedLogger;

public class ConnectivityAlertViewer implements InternetConnectivityListener, LifecycleObserver {

    private TaggedLogger logger = new TaggedLogger("ConnectivityAlertViewer");
    private TextView tvConnectivityAlert;
    /**
     * Starts true, so a connected callback while already online shows nothing. Only a
     * false-to-true transition shows the connected banner.
     */
    public boolean previousConnectedState = true;

    public ConnectivityAlertViewer(TextView textView) {
        this.tvConnectivityAlert = textView;
        if (!InternetConnectivityHook.isConnected()){
            previousConnectedState = false;
            showDisconnected();
        }
    }


    @Override
    public void onConnectivityChange(boolean connected) {

        logger.log("handleConnectivityChange >> connected = "+connected);
        // Posting keeps view changes and state updates on the UI handler's thread, in the order
        // the callbacks arrive.
        HandlerServer.getUiHandler().post(()->{
            if(connected) {
                if (!previousConnectedState) {
                    showConnected();
                }
            } else {
                // Runs on every disconnected event, even repeated ones, restarting the fade-in
                // each time.
                showDisconnected();
            }
            previousConnectedState = connected;
        });
    }

    public void showDisconnected(){
        if (tvConnectivityAlert!=null){
            // Cancels a pending fade-out and hide left from an earlier connected banner. Without
            // this, they would hide the disconnected banner shortly after it appears.
            HandlerServer.getUiHandler().removeCallbacks(fadeOutRunnable);
            HandlerServer.getUiHandler().removeCallbacks(visibilityGoneRunnable);

            tvConnectivityAlert.setBackgroundColor(ContextCompat.getColor(tvConnectivityAlert.getContext(), R.color.error));
            tvConnectivityAlert.setText(Supplier.getString(R.string.notConnectedToNetwork));
            showFadeIn();

        }
    }

    private void showConnected(){
        if (tvConnectivityAlert!=null){
            tvConnectivityAlert.setBackgroundColor(ContextCompat.getColor(tvConnectivityAlert.getContext(), R.color.brandPositive));
            tvConnectivityAlert.setText(Supplier.getString(R.string.connectedToNetwork));
            tvConnectivityAlert.setVisibility(View.VISIBLE);
            // Timeline: the banner is visible at 0 ms, starts fading at 2000 ms, and is set GONE
            // at 3200 ms (2000 plus the 1200 ms animation time).
            HandlerServer.getUiHandler().postDelayed(fadeOutRunnable,2000);
        }
    }

    private  void  showFadeIn(){
        tvConnectivityAlert.setVisibility(View.VISIBLE);
        tvConnectivityAlert.startAnimation(AnimationProvider.get().getFadeIn());
    }
    /**
     * Kept in fields so the same Runnable instances can later be passed to removeCallbacks.
     */
    private Runnable fadeOutRunnable = this::showFadeOut;

    private Runnable visibilityGoneRunnable = new Runnable() {
        @Override
        public void run() {
            // fillAfter only keeps the view transparent, so setting it GONE also releases its
            // layout space.
            tvConnectivityAlert.setVisibility(View.GONE);
        }
    };

    private  void  showFadeOut(){
        tvConnectivityAlert.startAnimation(AnimationProvider.get().getFadeOut());
        HandlerServer.getUiHandler().postDelayed(visibilityGoneRunnable,AnimationProvider.get().getAnimationTime());
    }

    public void attach(){
        logger.log("attach");
        InternetConnectivityHook.register(this);
    }

    public void detach(){
        logger.log("detach");
        InternetConnectivityHook.unRegister(this);
    }

    /**
     * One provider is shared by every viewer, so the same two AlphaAnimation objects are reused on
     * all banners.
     */
    private static class AnimationProvider{

        private static AnimationProvider provider;
        public static AnimationProvider get(){
            if (provider == null){
                provider = new AnimationProvider();
            }
            return provider;
        }

        private AlphaAnimation fadeIn, fadeOut;
        private AnimationProvider() {
            fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(getAnimationTime());
            // fillAfter keeps the final alpha once an animation ends, so a faded-out banner stays
            // invisible until the next fade-in.
            fadeIn.setFillAfter(true);
            fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(getAnimationTime());
            fadeOut.setFillAfter(true);
        }

        AlphaAnimation getFadeIn() {
            return fadeIn;
        }

        AlphaAnimation getFadeOut() {
            return fadeOut;
        }

        /**
         * The same 1200 ms sets both animation durations and the delay before the banner is set
         * GONE.
         */
        long getAnimationTime(){ return 1200; }
    }
}
