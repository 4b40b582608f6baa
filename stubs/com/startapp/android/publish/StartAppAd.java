// Stand-in for StartApp's ad SDK, which no registry here serves: it shows and loads no ad.
package com.startapp.android.publish;

import android.content.Context;

/**
 * Every method is empty; the real SDK's calls fetch and display ads.
 */
public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void showAd() {
    }

    public void loadAd() {
    }

    public void onBackPressed() {
    }
}
