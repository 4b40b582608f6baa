/*
 * Shows an x-ray picture of the chosen body part and pans it sideways as the phone tilts, while a
 * scan-bar animation plays over it. onCreate records in private preferences that the scanner was
 * used, picks the drawable from the "BODY_PART" extra, starts the bar animation and registers for
 * accelerometer events. onPause unregisters and onResume registers again. Each reading's X axis
 * decides whether an ObjectAnimator scrolls the HorizontalScrollView toward the right, back to
 * zero, or stops.
 */
package com.alsadex.xrayscannersimulator;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppAd;

public class ScannerActivity extends AppCompatActivity implements SensorEventListener {
    ImageView imgBodyPart;
    HorizontalScrollView hsvImage;
    Animation scan;
    View scannerbar;

    ObjectAnimator objectAnimator;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;

    /**
     * False until the first reading is stored as a baseline; no scroll is started from that first
     * event.
     */
    private boolean mInitialized;
    private float mLastX, mLastY, mLastZ;
    /**
     * Minimum change in X, in m/s², between two readings that counts as a tilt; smaller changes
     * are treated as jitter.
     */
    private final float NOISE = 2.0f;

    private StartAppAd startAppAd = new StartAppAd(this);

    String USEDKEY = "used";
    SharedPreferences sharedPreferences;
    String status = "";
    String Shared_name ="mySharedPreference";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);

        sharedPreferences = getSharedPreferences(Shared_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USEDKEY, "yes");
        // commit writes synchronously, so the "used" flag is saved before the rest of setup
        // continues.
        editor.commit();
        imgBodyPart = (ImageView) findViewById(R.id.img_scan);
        hsvImage = (HorizontalScrollView) findViewById(R.id.scrollImage);
        scannerbar = findViewById(R.id.scannerbar);
        startAppAd.showAd();
        startAppAd.loadAd();
        mInitialized = false;
        scan = AnimationUtils.loadAnimation(this, R.anim.scan);
        objectAnimator = new ObjectAnimator();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        // Matches by substring in this fixed order; a label that matches none leaves the image
        // view unchanged.
        String body_part = getIntent().getExtras().getString("BODY_PART").trim();
        if (body_part.contains("head")) {
            imgBodyPart.setImageResource(R.drawable.head);
        } else if (body_part.contains("chest")) {
            imgBodyPart.setImageResource(R.drawable.chest);
        } else if (body_part.contains("leg")){
            imgBodyPart.setImageResource(R.drawable.leg);
        } else if (body_part.contains("arm")){
            imgBodyPart.setImageResource(R.drawable.arm);
        } else if (body_part.contains("hand")){
            imgBodyPart.setImageResource(R.drawable.hand);
        }
        // Posted so that it runs after layout, when the image's width is known.
        hsvImage.post(new Runnable() {
            @Override
            public void run() {
                hsvImage.smoothScrollTo(imgBodyPart.getWidth() / 2, 0);
            }
        });
        scannerbar.startAnimation(scan);
        // scrolling is driven only by the accelerometer, so swallow touches
        hsvImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imgBodyPart.setImageDrawable(null);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (!mInitialized) {
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            mInitialized = true;
        } else {
            float deltaX = Math.abs(mLastX - x);
            float deltaY = Math.abs(mLastY - y);
            float deltaZ = Math.abs(mLastZ - z);

            // The last values update on every event, so the delta compares consecutive readings.
            // Going from 0.3 to 3.0 gives 2.7 and starts a scroll. Going from 3.0 to 3.5 gives
            // 0.5, which is zeroed and leaves the running scroll alone.
            if (deltaX < NOISE) deltaX = 0.0f;
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            // The sign of the tilt picks the direction. Positive X animates scrollX to the image
            // width over 3.5 seconds, and negative X animates back to 0. Any running animation is
            // cancelled first so the two never fight.
            if (mLastX > 0 && deltaX > 0) {
                if (objectAnimator.isRunning()) objectAnimator.cancel();
                objectAnimator = ObjectAnimator.ofInt(hsvImage, "scrollX", imgBodyPart.getWidth());
                objectAnimator.setDuration(3500);
                objectAnimator.start();

            } else if (mLastX < 0 && deltaX > 0) {
                if (objectAnimator.isRunning()) objectAnimator.cancel();
                objectAnimator = ObjectAnimator.ofInt(hsvImage, "scrollX", 0);
                objectAnimator.setDuration(3500);
                objectAnimator.start();
            } else if (mLastX <= 0.5 && mLastX >= -0.5) {
                if (objectAnimator.isRunning()) objectAnimator.cancel();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        startAppAd.showAd();
        startAppAd.loadAd();
        super.onBackPressed();
    }
}
