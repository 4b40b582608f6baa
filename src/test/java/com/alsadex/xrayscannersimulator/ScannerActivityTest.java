/*
 * Exercises ScannerActivity against a shadow accelerometer. scan() starts it the way the chooser
 * would and settles its opening scroll, tilt() feeds x-axis readings, and touch() sends drags to
 * the scroller. The tests check the image chosen for each part, the saved used flag, the scanner
 * bar animation, that touch does not scroll, that tilt pans to either end, that small changes move
 * nothing, and that pausing drops the listener. Each scan() call resets controller, activity and
 * scroller, so they refer to the latest scanner.
 */
package com.alsadex.xrayscannersimulator;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
    private ActivityController<ScannerActivity> controller;
    private ScannerActivity activity;
    private HorizontalScrollView scroller;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /** Starts the scanner with the Intent that BodyPartChooser sends for the part. */
    private ImageView scan(String part) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class);
        controller = Robolectric.buildActivity(ScannerActivity.class, intent.putExtra("BODY_PART", part));
        activity = controller.get();
        // The sensor is added before setup() takes the activity through resume, so it exists when
        // the activity registers for it.
        shadowOf(sensors()).addSensor(accelerometer);
        controller.setup();
        scroller = (HorizontalScrollView) activity.findViewById(R.id.scrollImage);
        idle();
        // No frame is drawn here, so the opening smooth scroll is stepped by hand to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // computeScroll normally runs from a draw pass; calling it here copies the finished scroll
        // offset into getScrollX().
        scroller.computeScroll();
        return (ImageView) activity.findViewById(R.id.img_scan);
    }

    /** Runs what the main thread has queued, animation frames included, to their end. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SensorManager sensors() {
        return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    private void tilt(float x) {
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0f, 9.8f}).build());
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Each event uses the current uptime as both its down time and event time, at a fixed y of
        // 100 and with no meta state.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 100, 0));
    }

    @Test
    public void scanShowsPartMarksUsedRunsBarAndIgnoresTouch() {
        int[] images = {R.drawable.head, R.drawable.chest, R.drawable.leg, R.drawable.arm, R.drawable.hand};
        String[] parts = {"head", "chest", "leg", "arm", "hand"};
        for (int i = 0; i < parts.length; i++) {
            // Every pass rebuilds the scanner, so the checks after the loop see the last one,
            // which was started with hand.
            assertEquals(images[i], shadowOf(scan(parts[i]).getDrawable()).getCreatedFromResId());
        }
        assertEquals("yes", activity.getSharedPreferences("mySharedPreference", Context.MODE_PRIVATE)
                .getString("used", null));
        assertTrue(activity.findViewById(R.id.scannerbar).getAnimation() instanceof TranslateAnimation);
        // The scanner opens scrolled to half the image's width, once layout has measured it.
        int start = activity.findViewById(R.id.img_scan).getWidth() / 2;
        assertEquals(start, scroller.getScrollX());
        // A 280-pixel drag, from x 20 to x 300, must leave the offset where it opened.
        touch(MotionEvent.ACTION_DOWN, 20);
        touch(MotionEvent.ACTION_MOVE, 300);
        touch(MotionEvent.ACTION_UP, 300);
        assertEquals(start, scroller.getScrollX());
    }

    @Test
    public void unknownPartKeepsDefaultImage() {
        assertEquals(R.drawable.body, shadowOf(scan("foot").getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tiltPansWhileResumed() {
        ImageView image = scan("chest");
        assertTrue(shadowOf(sensors()).hasListener(activity));
        // Starting from a 0 reading, -2.0 must scroll to offset 0, and 0.5 must scroll to the far
        // end, which is the image width less the viewport width.
        tilt(0f);
        tilt(-2.0f);
        idle();
        assertEquals(0, scroller.getScrollX());
        tilt(0.5f);
        idle();
        assertEquals(image.getWidth() - scroller.getWidth(), scroller.getScrollX());
        // Pausing must unregister the activity as a sensor listener.
        controller.pause();
        assertFalse(shadowOf(sensors()).hasListener(activity));
    }

    @Test
    public void baselineAndJitterMoveNothingAndLevelStopsPan() {
        int start = scan("chest").getWidth() / 2;
        // After a -3.0 reading, -1.1 must not move the view, although a change of 2.0 from 0 pans
        // in tiltPansWhileResumed. Then -3.5 followed at once by 0 must also leave the opening
        // offset.
        tilt(-3.0f);
        idle();
        tilt(-1.1f);
        idle();
        assertEquals(start, scroller.getScrollX());
        tilt(-3.5f);
        tilt(0f);
        idle();
        assertEquals(start, scroller.getScrollX());
    }

    @Test
    public void backFinishes() {
        scan("head");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
