/*
 * Drives the body-part chooser under Robolectric. Each part button must start ScannerActivity with
 * that part's name in the BODY_PART extra, a click from any other view must start nothing, and
 * back must finish the activity.
 */
package com.alsadex.xrayscannersimulator;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BodyPartChooserTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own activity already
     * taken through setup().
     */
    private final BodyPartChooser activity = Robolectric.buildActivity(BodyPartChooser.class).setup().get();

    @Test
    public void eachPartButtonOpensScannerWithItsPart() {
        int[] buttons = {R.id.head, R.id.chest, R.id.arm, R.id.leg, R.id.hand};
        String[] parts = {"head", "chest", "arm", "leg", "hand"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // click it just made.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ScannerActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(parts[i], started.getStringExtra("BODY_PART"));
        }
    }

    @Test
    public void otherViewStartsNothing() {
        activity.onClick(new View(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backFinishes() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
