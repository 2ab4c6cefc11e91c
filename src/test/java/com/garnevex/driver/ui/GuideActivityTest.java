/*
 * Checks that the guide's experience button starts the main screen, finishes the guide and stores
 * false under "guide", the flag the test name ties to showing the guide only once.
 */
package com.garnevex.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garnevex.driver.AppTest;
import com.garnevex.driver.R;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.ui.welcome.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideActivityTest extends AppTest {

    @Test
    public void theGuideLeadsToTheMainScreenOnce() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_experience).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The default passed is true, so a missing key fails the check.
        assertFalse(SpUtil.getInstance().getBoolean("guide", true));
    }
}
