package com.garnevex.driver.mqqt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.garnevex.driver.AppTest;
import com.garnevex.driver.IApp;
import com.garnevex.driver.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushAndUpdateTest extends AppTest {

    /** Starts the app's main screen as a fresh start does, with the update check still to run. */
    private static MainActivity startMain() {
        IApp.mIsRerequestUpdate = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !IApp.mIsRerequestUpdate);
        return main;
    }

    @Test
    public void aNewerReleaseIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        byte[] apk = "PK\3\4 release 2".getBytes();
        store.uploads.put("driver_2.apk", apk);
        Map<String, Object> release = new LinkedHashMap<>(store.version);
        store.version.put("version_code", 2);
        store.version.put("version_name", "2.0.0");
        store.version.put("desc", "修复已知问题");
        store.version.put("url", System.getProperty("driver.server") + "static/driver_2.apk");
        try {
            MainActivity main = startMain();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).contains("修复已知问题"));
            tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(apk, Files.readAllBytes(new File(main.getCacheDir(), "driver_update.apk").toPath()));
        } finally {
            store.version.clear();
            store.version.putAll(release);
            IApp.mIsInstallApk = false;
        }
    }

    @Test
    public void theSameVersionShowsNoUpdate() {
        startMain();
        idleFor(1000);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
