/*
 * Checks the launcher screen. The package's launch intent must resolve to FirstActivity, and its
 * buttons must start the body-part chooser, a plain-text share carrying the store link, and a
 * store search view. Every test starts from a freshly launched activity, and click() reads back
 * the intent that a button started.
 */
package com.alsadex.xrayscannersimulator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    private FirstActivity activity;

    @Before
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());
        // Building from the manifest's launch intent, rather than a bare one, ties these tests to
        // the screen the launcher actually opens.
        activity = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing; the shadow hands out each started intent
        // once, so a later call will not see it again.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startScanOpensBodyPartChooser() {
        assertEquals(BodyPartChooser.class.getName(), click(R.id.startScan).getComponent().getClassName());
    }

    @Test
    public void shareSendsStoreLinkAsPlainText() {
        Intent sent = click(R.id.share);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.exampledev.x_rayscanner"));
    }

    @Test
    public void moreAppsViewsPublisherSearchInNewTask() {
        Intent viewed = click(R.id.moreApps);
        assertEquals(Intent.ACTION_VIEW, viewed.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/search?q=pub:exampledev&hl=en"), viewed.getData());
        // The flags are compared with equals, so any extra or missing flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION, viewed.getFlags());
    }

    @Test
    public void backFinishes() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
