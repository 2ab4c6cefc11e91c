package com.garnevex.driver;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garnevex.driver.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a tap on its launcher icon does (README: mvn -B test -Dtest=StartApp): splash, agreement, guide,
 * main screen with the stand-in server's data, and the login screen a logged-out tap on a tab opens. Each screen's
 * texts are printed and a screenshot saved under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h740dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // the phone's shared storage, which Environment.isExternalStorageManager looks at
        ShadowEnvironment.addExternalDir("sdcard");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(ApplicationProvider.getApplicationContext(), SplashActivity.class);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show("1-splash", splash.getWindow().getDecorView());

        AlertDialog agreement = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        show("2-agreement", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.myinf_confirm).performClick();
        idleFor(200);

        Activity guide = follow(splash);
        show("3-guide", guide.getWindow().getDecorView());
        guide.findViewById(R.id.tv_experience).performClick();

        Activity main = follow(guide);
        waitFor(() -> rows(main.getWindow().getDecorView(), R.id.rv) > 0);
        idleFor(500);
        show("4-main", main.getWindow().getDecorView());

        ViewGroup tabs = main.findViewById(R.id.bottom_tab_view);
        tabs.getChildAt(1).performClick();
        Activity login = follow(main);
        show("5-login", login.getWindow().getDecorView());
    }

    /** Prints the screen's title and texts and saves its screenshot. */
    private static void show(String name, View root) throws Exception {
        String title = "";
        for (View v : views(root, TextView.class)) {
            if (v.getId() == R.id.toolbar_title && !texts(v).isEmpty()) {
                title = " 「" + texts(v).get(0) + "」";
            }
        }
        System.out.println("== " + name + title);
        System.out.println("   " + String.join(" | ", texts(root)));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("   screenshot: " + out.getPath());
    }
}
