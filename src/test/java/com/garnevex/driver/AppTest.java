package com.garnevex.driver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garnevex.backend.BackendServer;
import com.garnevex.backend.Store;
import com.garnevex.backend.TestServers;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.mqqt.keep.KeepAliveService;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the local backend and broker are running, and helpers drive screens as a user would.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    /** the stand-in backend's data */
    protected Store store;

    @Before
    public void startServers() throws Exception {
        store = TestServers.start().store();
        // the app's event bus keeps the last value of each key for the process: each test starts as a fresh process
        Field bus = LiveDataBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((Map<?, ?>) bus.get(LiveDataBus.get())).clear();
        // Android plays the app's sounds and creates a bound service for its client; Robolectric needs both handed in
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KeepAliveService.class),
                Robolectric.setupService(KeepAliveService.class).onBind(null));
    }

    /** Lets the requests still under way answer now, not into the next test's start (where no application is set yet). */
    @After
    public void settle() {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idleFor(100);
    }

    /** Signs this seed driver in as LoginActivity does: the stand-in's new token kept under "Authorization". */
    public static Store.User signIn(String phone) {
        Store store = BackendServer.get().store();
        Store.User user = store.userByPhone(phone);
        SpUtil.getInstance().putString("Authorization", "bearer " + store.signIn(user).get("token"));
        SpUtil.getInstance().putBoolean("islogin", true);
        SpUtil.getInstance().putString("phone_origin", phone);
        SpUtil.getInstance().putInt("user_id", user.id);
        return user;
    }

    /** Runs the main looper (and its delayed messages up to ms) until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Clicks as a user would: a second after the last tap, so the app's double-click guards let it through. */
    public static void tap(View view) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        idleFor(1000);
        view.performClick();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts, as Android would, the activity that this one started last. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /** The texts under a view that are on screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The number of rows in the shown RecyclerViews with this id. */
    public static int rows(View root, int id) {
        int n = 0;
        for (View v : views(root, RecyclerView.class)) {
            if (v.getId() == id && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
                n += ((RecyclerView) v).getAdapter().getItemCount();
            }
        }
        return n;
    }

    public static List<View> views(View root, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Location on, both location permissions granted, the system's last fix here and none cached by the app. */
    public static void standAt(double lon, double lat, String... morePermissions) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app).grantPermissions(morePermissions);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        IApp.locationData.longitude = 0;
        IApp.locationData.latitude = 0;
    }
}
