/*
 * Shows two live streams at once, each handled by its own StreamBox, which gets an endpoint id,
 * the value 1, a container and a surface view, and is then started. The first box uses the
 * endpoint id from the intent and the second a fixed id. A switch swaps the first surface for a
 * video player view, and the remaining methods seek, change speed and add a token to playlist URLs
 * for that player.
 */
package com.calredor.sampleapp.stream.test;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.base.BaseActivity;
import com.calredor.sampleapp.databinding.ActivityStream103Binding;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.smarter.ai.toolbox.TaggedLogger;

public class Stream103Activity extends BaseActivity {

    private static final TaggedLogger logger = new TaggedLogger("Stream101Log");
    private static final TaggedLogger threadLogger = new TaggedLogger("Stream101Threads");
    ActivityStream103Binding binding;

    private SimpleExoPlayer player;

    private String endpointId = "";

    public static void start(Context context, String endpointId) {
        Intent starter = new Intent(context, Stream103Activity.class);
        starter.putExtra("endpointId", endpointId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stream_103);

        readData();

        // The box is constructed and started right away in onCreate, after readData has loaded
        // endpointId.
        StreamBox streamBox1 = new StreamBox(this, endpointId, 1, binding.surfaceContainer, binding.videoSurface);
        streamBox1.start();

        // This box uses a fixed endpoint id, independent of the intent extra.
        StreamBox streamBox2 = new StreamBox(this, "3303", 1, binding.surfaceContainer2, binding.videoSurface2);
        streamBox2.start();
        player = new SimpleExoPlayer.Builder(this).build();
        binding.videoPlayer.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(resolveUri(Uri.parse(testHlsUrl))));
        player.prepare();

        // The switch changes only videoSurface and videoPlayer; the second surface stays visible
        // in both states.
        binding.swVideo.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                switchToPlayback();
            } else {
                switchToStream();
            }
        }));

        threadLogger.log("onCreate > tid = " + Thread.currentThread().getId());
    }

    private void switchToStream() {
        pausePlayback();
        binding.videoPlayer.setVisibility(View.GONE);
        binding.videoSurface.setVisibility(View.VISIBLE);
        resumeStream();

    }

    private void switchToPlayback() {
        pauseStream();
        binding.videoPlayer.setVisibility(View.VISIBLE);
        binding.videoSurface.setVisibility(View.GONE);
        resumePlayback();
    }

    private void pauseStream() {
    }

    private void resumeStream() {

    }

    private void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void resumePlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    private void readData() {
        if (getIntent().hasExtra("endpointId")) {
            endpointId = getIntent().getStringExtra("endpointId");
        }

        // An empty or missing id shows a toast and calls finish(); onCreate still goes on to build
        // both boxes.
        if (TextUtils.isEmpty(endpointId)) {
            Toast.makeText(getApplicationContext(), "no endpoint id", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    private String testHlsUrl = "https://recordings.example/recording/2853/000000001598234203_ni0h45yb-3kqp-ag2t-157z-4vifmxci6w22_vid_1_ori.m3u8";
    private String testHlsToken = "YOUR_HLS_ACCESS_TOKEN";

    private String sampleOne = "https://bitdash-a.akamaihd.net/content/sintel/hls/playlist.m3u8";


    public void backward(View view) {
    }

    public void forward30(View view) {

        if (player != null) {
            // Seeks relative to the current position in milliseconds, 30,000 ms forward here and
            // backward in backward30.
            player.seekTo(player.getCurrentPosition() + 30 * 1000);
        }
    }

    public void backward30(View view) {

        if (player != null) {
            player.seekTo(player.getCurrentPosition() - 30 * 1000);
        }
    }

    public void speed1x(View view) {
        if (player != null) {
            // The arguments are speed and pitch: 1f for normal speed, 2f in speed2x for double
            // speed with pitch unchanged.
            PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
            player.setPlaybackParameters(playbackParameters);
        }
    }

    public void speed2x(View view) {
        if (player != null) {
            PlaybackParameters playbackParameters = new PlaybackParameters(2f, 1f);
            player.setPlaybackParameters(playbackParameters);
        }
    }

    /**
     * The log lines show the uri before and after the token is appended.
     */
    private Uri resolveUri(Uri uri) {
        logger.log("resolveUri >> uri = " + uri.toString());
        String resultPath = resolveUrl(uri.toString());
        logger.log("resolveUri >> resultPath = " + resultPath);
        return Uri.parse(resultPath);
    }

    private Uri resolveUriNormal(Uri uri) {
        logger.log("resolveUriNormal >> uri = " + uri.toString());
        return uri;
    }

    /**
     * Concatenates "?" and the token onto the URL without checking for an existing query string.
     */
    private String resolveUrl(String baseUrl){
        return baseUrl + "?" + testHlsToken;
    }
}
