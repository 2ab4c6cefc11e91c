/*
 * Robolectric tests of the splash screen's agreement dialog. launch builds the activity, keeps it
 * in splash and returns the latest alert dialog shown; accept taps confirm, runs the clock for 200
 * ms, checks that the "isreadagrement" flag was saved as true and returns the class of the next
 * started activity. Accepting opens the guide on a first run, or the main screen once "guide" is
 * false. Cancelling stores the flag as false and kills the process. The two clickable spans start
 * the web activity, each with a url and title extra.
 */
package com.garnevex.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.garnevex.driver.AppTest;
import com.garnevex.driver.R;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.ui.web.WebViewCommonActivity;
import com.garnevex.driver.ui.welcome.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class SplashActivityTest extends AppTest {

    /**
     * Set by launch; accept and the tests read started intents from it, so launch must run before
     * either.
     */
    private SplashActivity splash;

    private AlertDialog launch() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private Class<?> accept() throws Exception {
        launch().findViewById(R.id.myinf_confirm).performClick();
        // Lets queued and delayed work run, so the started activity has been recorded before it is
        // read.
        idleFor(200);
        assertTrue(SpUtil.getInstance().getBoolean("isreadagrement", false));
        // The started activity is resolved to a Class so the tests can compare it with
        // assertEquals against a class literal.
        return Class.forName(shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptingOnFirstRunOpensTheGuide() throws Exception {
        assertEquals(GuideActivity.class, accept());
        // Accepting also finishes the splash, so it is not left under the guide.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void acceptingAfterTheGuideOpensTheMainScreen() throws Exception {
        // With "guide" already false, the guide step is skipped.
        SpUtil.getInstance().putBoolean("guide", false);
        assertEquals(MainActivity.class, accept());
    }

    @Test
    public void cancellingExitsTheApp() {
        launch().findViewById(R.id.myinf_cancel).performClick();
        // A default of true makes this pass only if cancel actually stored false, not if it left
        // the flag unset.
        assertFalse(SpUtil.getInstance().getBoolean("isreadagrement", true));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theTwoLinksOpenThePrivacyPolicyAndTheUserAgreement() {
        TextView links = launch().findViewById(R.id.yinsixieyi_tv);
        // The spans are taken in the order getSpans returns them; the first must open the privacy
        // policy and the second the user agreement.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        String[][] expected = {{"https://api.app.example/article/detail?id=2", "隐私政策"},
                {"https://api.app.example/article/detail?id=1", "用户协议"}};
        // Each click starts one activity, and getNextStartedActivity consumes it, so the second
        // pass reads the second click's intent.
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(links);
            Intent web = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebViewCommonActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(expected[i][0], web.getStringExtra("url"));
            assertEquals(expected[i][1], web.getStringExtra("title"));
        }
    }
}
