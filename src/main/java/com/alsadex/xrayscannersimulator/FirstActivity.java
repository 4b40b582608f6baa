/*
 * Home screen with three actions: start a scan by opening BodyPartChooser, share the app through a
 * plain-text send intent, or open a store search for the publisher's other apps. StartAppAd shows
 * and reloads an ad when the screen is created, after a share and on back press. On back press the
 * ad calls run before the default handling closes the activity.
 */
package com.alsadex.xrayscannersimulator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.startapp.android.publish.StartAppAd;

public class FirstActivity extends AppCompatActivity{
    Button btnScan, btnShare, btnMoreApp;
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        btnScan = (Button) findViewById(R.id.startScan);
        btnShare = (Button) findViewById(R.id.share);
        btnMoreApp = (Button) findViewById(R.id.moreApps);
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FirstActivity.this, BodyPartChooser.class);
                startActivity(intent);
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                // ACTION_SEND has no target component, so the system offers any app that accepts
                // text/plain, and the message goes out through the sharing app the user picks.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out an awesome app at: https://play.google.com/store/apps/details?id=com.exampledev.x_rayscanner");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                startAppAd.showAd();
                startAppAd.loadAd();
            }
        });
        btnMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String market_uri = "https://play.google.com/store/search?q=pub:exampledev&hl=en";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(market_uri));
                // NEW_TASK opens the search page in its own task. CLEAR_TOP closes any activities
                // above the target if it is already running in that task. NO_ANIMATION skips the
                // transition.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        startAppAd.showAd();
        startAppAd.loadAd();
    }
    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        startAppAd.showAd();
        startAppAd.loadAd();
        super.onBackPressed();
    }
}
