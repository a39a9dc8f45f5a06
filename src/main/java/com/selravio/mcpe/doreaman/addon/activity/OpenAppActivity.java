/*
 * Launch screen that loads an app open ad as soon as it is created and shows it the moment the
 * load succeeds. A failed load, a failed show, a dismissed ad or no ad to show all end in
 * showAcceptButton, which fades out the splash image and after 1.5 seconds reveals an accept
 * button, a privacy text and a second text. Pressing accept opens SplashActivity and finishes this
 * activity. The static isAdShowing flag stops a second show while one is on screen.
 */
package com.selravio.mcpe.doreaman.addon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selravio.mcpe.doreaman.addon.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class OpenAppActivity extends AppCompatActivity {

    /**
     * Static, so all instances share it. It is set when the ad is shown and cleared when it is
     * dismissed.
     */
    private static boolean isAdShowing = false;


    /**
     * Epoch milliseconds of the last successful load.
     */
    private long loadTime;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private void showAcceptButton(){
        AppCompatImageView splashImage = (AppCompatImageView) findViewById(R.id.splash_image);
        // The reveal runs 1500 ms later, while the fade_out animation set below is attached at
        // once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Button accept = (AppCompatButton) findViewById(R.id.accept);
                TextView privacy = (AppCompatTextView)findViewById(R.id.privacy);
                TextView texto = (AppCompatTextView)findViewById(R.id.textOpen2);

                accept.setVisibility(View.VISIBLE);
                privacy.setVisibility(View.VISIBLE);
                texto.setVisibility(View.VISIBLE);

                splashImage.setVisibility(View.GONE);

                accept.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        goToSplash();
                    }
                });
            }
        }, 1500);
        splashImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));

    }

    private void goToSplash(){
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so back from SplashActivity does not
        // return here.
        finish();
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdLoaded() {

        // Only checks that an ad is held; loadTime is not consulted here.
        return appOpenAd != null ;
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAppOpenAd() {
        // When nothing is loaded or another show is in progress, the else branch still gives the
        // user the accept button.
        if (!isAdShowing && isAdLoaded()) {

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdLoaded() returns false.
                            OpenAppActivity.this.appOpenAd = null;
                            // Cleared on dismissal so a later call can show again.
                            isAdShowing = false;

                            // The accept button follows the ad, whether it was dismissed here or
                            // failed to show below.
                            showAcceptButton();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            showAcceptButton();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isAdShowing = true;
                        }
                    };
            appOpenAd.show(this, fullScreenContentCallback);
        }else{
            showAcceptButton();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.openapp_activity);

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        OpenAppActivity.this.appOpenAd = ad;
                        OpenAppActivity.this.loadTime = (new Date()).getTime();
                        System.out.println("LOAD OPEN AD");
                        // Shows right away on load rather than waiting for a user action.
                        showAppOpenAd();
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        System.out.println("ERROR OPEN AD");
                        // A failed load skips the ad and goes straight to the accept button.
                        showAcceptButton();
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        // Portrait app open ad with the unit id from the admob_open_ad string, the same id
        // AppOpenManager uses.
        AppOpenAd.load(this, this.getResources().getString(R.string.admob_open_ad), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);

    }
}
