package com.calredor.sampleapp.dashboard;

import static com.calredor.sampleapp.onboard.login.LoginSteps.signInWithGoogle;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.location.ILocationManager;
import android.location.provider.IGeocodeCallback;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.anyconnectsdk.connectivity.InternetConnectivityHook;
import com.calredor.anyconnectsdk.onboard.api.EndpointApi;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.accesscontrol.details.DeviceDetailsActivity;
import com.calredor.sampleapp.onboard.login.LoginSteps;
import com.calredor.sampleapp.tenant.TenantActivity;
import com.calredor.sampleapp.utils.autouser.AutoUser;
import com.otaliastudios.zoom.ZoomSurfaceView;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.HandlerServer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

/** Runs the app from its launcher as a new user does, up to the Dashboard, and what the device does meanwhile. */
public final class DashboardRun {

    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, waitForStart(screen)).setup().get();
    }

    /** Taps the tenant at that row of a tenant list (sorted by name) and submits it. */
    static void pickTenant(Activity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.tenantList);
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() > row;
        });
        list.getChildAt(row).performClick();
        screen.findViewById(R.id.fabSubmitTenant).performClick();
    }

    /** Google sign-in as dana.reyes, then the tenant at that row: 0 Harbor Transit, 1 Northwind Logistics. */
    public static ActivityController<DashboardActivity> signInToDashboard(int row) {
        ActivityController<TenantActivity> tenants = Robolectric.buildActivity(TenantActivity.class, signInWithGoogle(TenantActivity.class)).setup();
        LoginSteps.opened.add(tenants);
        pickTenant(tenants.get(), row);
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, waitForStart(DashboardActivity.class)).setup();
        LoginSteps.opened.add(dashboard);
        return dashboard;
    }

    /** The user presses Home: every screen still started stops, as Android stops those it covered or finished. */
    static void home() {
        for (ActivityController<?> screen : LoginSteps.opened) {
            if (!screen.get().isDestroyed()) screen.pause().stop();
        }
    }

    /** Taps the camera's row in the Cameras tab once the list shows it online or offline; returns the Intent of the screen it opens. */
    public static Intent tapCamera(DashboardActivity dashboard, String name, boolean online) {
        RecyclerView list = dashboard.findViewById(R.id.cameraList);
        View[] row = new View[1];
        // The camera list is asked for a second after the SDK comes online: the clock moves to that
        // request, and stays short of AutoUser's loop, which starts two seconds after the tab shows.
        ShadowLooper background = shadowOf(HandlerServer.getNonUiHandler().getLooper());
        long autoUser = SystemClock.uptimeMillis() + 2000;
        waitFor(() -> {
            long next = background.getNextScheduledTaskTime().toMillis();
            if (next > 0 && next < autoUser) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, next - SystemClock.uptimeMillis())));
            }
            row[0] = cameraRow(list, name, online ? 1f : 0.5f);
            return row[0] != null;
        });
        row[0].performClick();
        return waitForStart(DeviceDetailsActivity.class);
    }

    /** The Cameras tab's row with that label, its label drawn at that alpha (1 online, 0.5 offline); null while the list doesn't show it. */
    public static View cameraRow(RecyclerView list, String label, float alpha) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.aclPeerLabel);
            if (label.contentEquals(name.getText()) && name.getAlpha() == alpha) return list.getChildAt(i);
        }
        return null;
    }

    /** Takes back the unattended loop's attempt that the Cameras tab posted on resuming, as if the tab had just shown. */
    public static void forgetAutoUserAttempt() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        List<Runnable> attempts = new ArrayList<>();
        try {
            Field first = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            first.setAccessible(true);
            next.setAccessible(true);
            synchronized (queue) {
                for (Message m = (Message) first.get(queue); m != null; m = (Message) next.get(m)) {
                    if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(AutoUser.class.getName() + "$")) attempts.add(m.getCallback());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (Runnable attempt : attempts) HandlerServer.getUiHandler().removeCallbacks(attempt);
    }

    /** The device's network goes down or up, and Android announces it. */
    public static void network(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The network goes down or up and the app is done with it: the connectivity listeners have run
     * on the app's background thread, and the endpoint-info answer the drawer asked for has been
     * handled (no fetch listener has been attached for a second). A logout after this meets no
     * late answer.
     */
    public static void networkSettled(boolean connected) {
        network(connected);
        waitFor(() -> InternetConnectivityHook.isConnected() == connected);
        CountDownLatch listenersRan = new CountDownLatch(1);
        Executor.ex(listenersRan::countDown);
        waitFor(() -> listenersRan.getCount() == 0);
        // No fetch listener stays attached for a whole second: the answers, late ones included, are in.
        long[] quietSince = {System.currentTimeMillis()};
        waitFor(() -> {
            try {
                if (LoginSteps.field(LoginSteps.field(EndpointApi.class, "endpointInfoListenerBridge"), "listenerStrongReferences") != null) {
                    quietSince[0] = System.currentTimeMillis();
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return System.currentTimeMillis() - quietSince[0] >= 1000;
        });
    }

    /** Runs the main looper with its clock moving, for what the app posts for later, until the condition holds. */
    public static void waitInTime(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Closes the Dashboard as leaving the app does, so its listeners hear nothing of the next test. */
    public static void leave(ActivityController<DashboardActivity> dashboard) {
        if (dashboard != null) {
            dashboard.pause().stop().destroy();
        }
        BackgroundApiCommand.get().release();
    }

    /** Taps the play icon of the Cameras tab's row with that label, once the row shows its camera online. */
    public static void startStream(DashboardActivity dashboard, String label) {
        // The camera list asks the SDK one second after the SDK comes online: only that second passes.
        ShadowLooper background = shadowOf(HandlerServer.getNonUiHandler().getLooper());
        waitFor(() -> background.getNextScheduledTaskTime().toMillis() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = dashboard.findViewById(R.id.cameraList);
        View[] row = new View[1];
        waitFor(() -> (row[0] = cameraRow(list, label, 1f)) != null);
        row[0].findViewById(R.id.ivPlayIcon).performClick();
    }

    /** The device's H.264 decoder, as a hardware codec that hands each input buffer on as its output; counts them. */
    public static AtomicInteger h264Decoder() {
        AtomicInteger decoded = new AtomicInteger();
        String name = "c2.device.avc.decoder";
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        CodecProfileLevel[] levels = new CodecProfileLevel[2];
        int[] profiles = {CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileHigh};
        for (int i = 0; i < levels.length; i++) {
            levels[i] = new CodecProfileLevel();
            levels[i].profile = profiles[i];
            levels[i].level = CodecProfileLevel.AVCLevel52;
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsHardwareAccelerated(true)
                .setCapabilities(CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setProfileLevels(levels)
                        .setColorFormats(new int[]{CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> {
            out.put(in);
            decoded.incrementAndGet();
        }));
        return decoded;
    }

    /** The device's location service has no geocoding backend: each address lookup fails at once, as on such a device. */
    public static void noGeocoder() {
        ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, ILocationManager.class, (ILocationManager) Proxy.newProxyInstance(
                ILocationManager.class.getClassLoader(), new Class<?>[]{ILocationManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("forwardGeocode")) ((IGeocodeCallback) args[1]).onError(null);
                    return ReflectionHelpers.defaultValueForType(method.getReturnType().getName());
                }));
    }

    /** The display gives every video view of the screen that has none yet its surface, as its GL thread would. */
    @SuppressWarnings("unchecked")
    public static void showSurfaces(View view) throws ReflectiveOperationException {
        if (view instanceof ZoomSurfaceView) {
            Field surface = ZoomSurfaceView.class.getDeclaredField("surface");
            Field callbacks = ZoomSurfaceView.class.getDeclaredField("callbacks");
            surface.setAccessible(true);
            callbacks.setAccessible(true);
            if (surface.get(view) == null) {
                surface.set(view, new Surface(new SurfaceTexture(0)));
                for (ZoomSurfaceView.Callback callback : new ArrayList<>((List<ZoomSurfaceView.Callback>) callbacks.get(view))) {
                    callback.onZoomSurfaceCreated((ZoomSurfaceView) view);
                }
            }
        } else if (view instanceof SurfaceView) {
            Surface surface = new Surface(new SurfaceTexture(0));
            FakeSurfaceHolder holder = new FakeSurfaceHolder() {
                @Override
                public Surface getSurface() {
                    return surface;
                }
            };
            for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private DashboardRun() {
    }
}
