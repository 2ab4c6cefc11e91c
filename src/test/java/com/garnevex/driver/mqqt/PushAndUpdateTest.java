/*
 * Runs the push and update paths of the main screen against the local servers. The keep-alive
 * service subscribes to the driver's supply topic, and supplies published on the server reach the
 * app as an in-app dialog with speech, or as notifications when the app is in the background. The
 * test builds the started service itself, hands it its start command and checks the servers'
 * subscription set before publishing. The teardown destroys the service and removes the supplies
 * and subscriptions each test added to the shared store. The last two tests drive the update check
 * that a fresh main screen runs.
 */
package com.garnevex.driver.mqqt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.garnevex.backend.Store;
import com.garnevex.backend.TestServers;
import com.garnevex.driver.R;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.mqqt.keep.KeepAliveService;
import com.garnevex.driver.mqqt.notifi.NotificationControlManager;
import com.garnevex.driver.mqqt.notifi.NotificationDialog;

import com.garnevex.driver.AppTest;
import com.garnevex.driver.IApp;
import com.garnevex.driver.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushAndUpdateTest extends AppTest {

    /**
     * Kept so the teardown can destroy the service a test started; it stays null in tests without
     * push.
     */
    private ServiceController<KeepAliveService> push;
    /**
     * Supplies added to the shared store, removed after each test so later tests see only the
     * seed.
     */
    private final List<Store.Supply> published = new ArrayList<>();

    /** Driver 102, signed in, broadcast and subscribed supplies on, with a route from Guangzhou to Changsha. */
    private Store.User subscribedDriver() {
        Store.User driver = signIn("13800000102");
        // Turns notices and subscribed supplies on, over hours 0 to 23, with an empty goods list.
        driver.notice.put("is_notice", 1);
        driver.notice.put("order_supply", 1);
        driver.notice.put("start_hour", 0);
        driver.notice.put("end_hour", 23);
        driver.notice.put("notice_goods", new ArrayList<>());
        Store.Subscription route = new Store.Subscription();
        route.uid = driver.id;
        route.from_code = "440100";
        route.to_code = "110000";
        store.subscriptions.add(route);
        return driver;
    }

    /** Plays the host's part for the keep-alive service that the main screen started, until it has subscribed. */
    private void runPushService(MainActivity main, Store.User driver) {
        // Robolectric only records a started service, so the test builds it from the recorded
        // intent and delivers the start command itself; the main screen must also have bound to
        // it.
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals("driver_" + driver.phone, start.getStringExtra("clientId"));
        assertFalse(shadowOf(main.getApplication()).getBoundServiceConnections().isEmpty());
        push = Robolectric.buildService(KeepAliveService.class, start).create().startCommand(0, 1);
        // Supplies are published only after the topic "supply:driver_<phone>" appears in the
        // servers' subscription set.
        waitFor(() -> TestServers.subscribed.contains("supply:driver_" + driver.phone));
    }

    /** A supply published by driver 103 on the subscribed route, as supply/supply_add stores it. */
    private Store.Supply publishByAnother(String description) {
        // A copy of the first seeded supply keeps its other fields; only the id, the owner and the
        // description change, and 103 is a different user from the subscribed driver.
        Store.Supply s = store.supplies.get(0).copy();
        s.id = store.nextSupplyId();
        s.uid = 103;
        s.description = description;
        store.addSupply(s);
        published.add(s);
        return s;
    }

    /** The supplies that the app's notifications (channel "app") open when tapped. */
    private static List<String> openedSupplies(NotificationManager nm) {
        List<String> ids = new ArrayList<>();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // Only notifications on the "app" channel count.
            if ("app".equals(n.getChannelId())) {
                // The id extra is read from the intent saved in each notification's content
                // PendingIntent.
                ids.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("id"));
            }
        }
        return ids;
    }

    @After
    public void stopPush() {
        if (push != null) {
            // The subscription must be gone before the next test, which waits for the same topic;
            // the topic checked is driver 102's, the only driver these tests subscribe.
            push.destroy();
            waitFor(() -> !TestServers.subscribed.contains("supply:driver_13800000102"));
        }
        // Removes the added supplies and every subscription of user 102 from the shared store.
        store.supplies.removeAll(published);
        store.subscriptions.removeIf(route -> route.uid == 102);
    }

    @Test
    public void aSubscribedSupplyShowsAsAToastInFrontSpeaksAndItsRowOpensTheSupply() throws Exception {
        Store.User driver = subscribedDriver();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runPushService(main, driver);
        Store.Supply s = publishByAnother("整车 急走 toast");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(s.description));
        // Speech is checked only once the app has created its TextToSpeech instance.
        waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never calls onInit itself, so the test reports success for it.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the platform's engine is ready
        assertTrue(shadowOf(tts).getLastSpokenText().startsWith("新货源，"));
        // Tapping the dialog's detail row starts the supply's screen with that supply's id.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.detail_rl));
        assertEquals(s.id, shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void afterTheClientIdIsUpdatedSuppliesStillArrive() throws Exception {
        Store.User driver = subscribedDriver();
        // With voice off, only the dialog is checked in this path.
        SpUtil.getInstance().putInt("is_voice", 1); // voice broadcast off
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runPushService(main, driver);
        // Dropping the topic first makes the wait below see a new subscription from the updated
        // client rather than the old one.
        TestServers.subscribed.remove("supply:driver_" + driver.phone);
        push.get().updateClientId("driver_" + driver.phone, "driver_" + driver.phone, "");
        waitFor(() -> TestServers.subscribed.contains("supply:driver_" + driver.phone)); // the new client has subscribed
        Store.Supply s = publishByAnother("换号后 toast");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(s.description));
    }

    @Test
    public void aTopNoticeFromAnotherThreadShowsOnTheScreenInFront() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog is requested off the main thread and must still show on the screen in front;
        // join makes sure the request was made before the wait starts.
        Thread other = new Thread(() -> NotificationControlManager.getInstance().showNotificationDialog("新货源", "整车", null, null));
        other.start();
        other.join();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NotificationDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void inTheBackgroundEachSupplyIsANotificationThatOpensItsOwnSupply() throws Exception {
        Store.User driver = subscribedDriver();
        SpUtil.getInstance().putInt("is_voice", 1); // voice broadcast off
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        runPushService(app.get(), driver);
        // Pausing and stopping puts the app in the background, where each supply becomes a
        // notification.
        app.pause().stop();
        Store.Supply first = publishByAnother("后台一");
        Store.Supply second = publishByAnother("后台二");
        NotificationManager nm = app.get().getSystemService(NotificationManager.class);
        waitFor(() -> openedSupplies(nm).size() == 2);
        // Posting order is not checked; each notification must open its own supply.
        assertEquals(Set.of(first.id, second.id), new HashSet<>(openedSupplies(nm)));
    }

    /** Starts the app's main screen as a fresh start does, with the update check still to run. */
    private static MainActivity startMain() {
        // Setting the flag asks for the update check; the screen clears it once the check has run,
        // and the wait watches for that.
        IApp.mIsRerequestUpdate = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !IApp.mIsRerequestUpdate);
        return main;
    }

    @Test
    public void aNewerReleaseIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        // A small byte payload served by the server as driver_2.apk, compared byte for byte after
        // the download.
        byte[] apk = "PK\3\4 release 2".getBytes();
        store.uploads.put("driver_2.apk", apk);
        // The server's version record is copied so finally can restore it for later tests, along
        // with the install flag.
        Map<String, Object> release = new LinkedHashMap<>(store.version);
        store.version.put("version_code", 2);
        store.version.put("version_name", "2.0.0");
        store.version.put("desc", "修复已知问题");
        // The URL points at the local server's static route, whose address comes from the
        // driver.server property.
        store.version.put("url", System.getProperty("driver.server") + "static/driver_2.apk");
        try {
            MainActivity main = startMain();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).contains("修复已知问题"));
            // Accepting starts the download, and the install intent follows once the file is in
            // the cache.
            tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The download is saved as driver_update.apk in the cache directory.
            assertArrayEquals(apk, Files.readAllBytes(new File(main.getCacheDir(), "driver_update.apk").toPath()));
        } finally {
            store.version.clear();
            store.version.putAll(release);
            IApp.mIsInstallApk = false;
        }
    }

    @Test
    public void aSignedOutStartOfTheSameVersionShowsNoUpdateAndStartsNoPush() {
        // Signed out and on the seeded version, the check finds nothing newer; the idle gives any
        // dialog time to appear.
        MainActivity main = startMain();
        idleFor(1000);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // No push service is started when no one is signed in.
        assertNull(shadowOf(main).getNextStartedService());
    }
}
