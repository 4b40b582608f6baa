/*
 * Shows five body-part buttons and opens the scanner screen for the one tapped. Every button
 * shares this activity as its click listener. onClick turns the view ID into a lowercase label and
 * passes it as the "BODY_PART" extra, which ScannerActivity matches to pick its image. StartAppAd
 * shows and reloads an ad on creation, after each click and on back press.
 */
package com.alsadex.xrayscannersimulator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.startapp.android.publish.StartAppAd;

public class BodyPartChooser extends AppCompatActivity implements View.OnClickListener {
    Button head, chest, arm, leg, hand;
    View view;
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_part_chooser);
        head =(Button)findViewById(R.id.head);
        head.setOnClickListener(this);

        chest = (Button) findViewById(R.id.chest);
        chest.setOnClickListener(this);

        leg = (Button) findViewById(R.id.leg);
        leg.setOnClickListener(this);

        arm = (Button) findViewById(R.id.arm);
        arm.setOnClickListener(this);

        hand = (Button) findViewById(R.id.hand);
        hand.setOnClickListener(this);
        startAppAd.showAd();
        startAppAd.loadAd();
    }

    @Override
    public void onClick(View v) {
        // Stays null for a view ID outside the five buttons; then no scanner starts, but the ad
        // call below still runs.
        String bodyPart = null;
        switch (v.getId())
        {
            case R.id.head:
                bodyPart = "head";
                break;
            case R.id.chest:
                bodyPart = "chest";
                break;
            case R.id.hand:
                bodyPart = "hand";
                break;
            case R.id.arm:
                bodyPart = "arm";
                break;
            case R.id.leg:
                bodyPart = "leg";
        }
        if(bodyPart != null)
        {
            Intent intent = new Intent(BodyPartChooser.this, ScannerActivity.class);
            // The key and labels must match what ScannerActivity reads. It checks them with
            // contains, so "head" selects the head image.
            intent.putExtra("BODY_PART",bodyPart);
            startActivity(intent);
        }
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
