/*
 * Intermediate screen whose main row leads to OptionsActivity, with a Google Mobile Ads
 * interstitial placed in front of that step when one has loaded and the activity is in the
 * foreground. A tap sets whichItemClicked. When the ad closes, onAdClosed requests a new ad and
 * then opens OptionsActivity. Lifecycle callbacks toggle shouldStopShowing so that ads are offered
 * only while the screen is active. A Facebook banner is loaded in onCreate and released in
 * onDestroy.
 */
package com.lanvovio.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvovio.UtilHelper.InOpUtils;
import com.lanvovio.wb.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

public class MediatorActivity extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener {
    AdView adView;
    /**
     * Cleared by onStart, onRestart and onResume and set by onPause, onStop and onDestroy; while
     * true, taps bypass the ad.
     */
    boolean shouldStopShowing = false;
    /**
     * Set to 1 by a tap on linMyLand; onAdClosed opens OptionsActivity only for that value.
     */
    int whichItemClicked = 0;
    Context mContext;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediator);
        // linMyLand is registered before mContext is set; click events are only delivered after
        // onCreate returns, so onClick always sees mContext set.
        findViewById(R.id.linMyLand).setOnClickListener(this);
        mContext = this;
        ShowFacebookAdvertiseMents();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.linMyLand:
                whichItemClicked = 1;
                // Shows the ad only when the activity is in the foreground and the ad has loaded;
                // otherwise OptionsActivity opens at once.
                if (!shouldStopShowing && mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{
                    startActivity(new Intent(mContext,OptionsActivity.class));
                }
                break;
            case R.id.linCancel:
                finish();
                break;
        }
    }

    private void ShowFacebookAdvertiseMents() {
        showFacebookBannerAdvertiseMents();
        // Starts the first interstitial load, which makes mInterstitialAd non-null before onClick
        // can call isLoaded.
        showIntersTitialAd();

    }


    private void showFacebookBannerAdvertiseMents() {
        // Find the Ad Container
        RelativeLayout adContainer = findViewById(R.id.linFbBanner);

        // Add the ad view to your activity layout
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_320_50);
        adContainer.addView(adView);

        // Set a listener to get notified on changes or when the user interact with the ad.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        adView.loadAd();
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the Facebook interstitial once it has loaded.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        shouldStopShowing = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        shouldStopShowing = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        shouldStopShowing = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused or stopped, taps skip the ad and open OptionsActivity directly.
        shouldStopShowing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        shouldStopShowing = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shouldStopShowing = true;
        // The banner was built in onCreate, so it is released without a check; the Facebook
        // interstitial is released only if it was created.
        adView.destroy();
        if (interstitialAd!=null){
            interstitialAd.destroy();
        }
    }

    private void showIntersTitialAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inters_admob));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads first, so a fresh ad can be ready when the user returns to this screen.
                requestNewInterstitial();
                // Continue with the action the ad interrupted
                if (whichItemClicked==1){
                    startActivity(new Intent(mContext,OptionsActivity.class));
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // There is no retry on failure. Until an ad closes and triggers
                // requestNewInterstitial, isLoaded stays false and taps go straight to
                // OptionsActivity.
                InOpUtils.LogPrintError(errorCode+"");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
            }
        });

    }

    /**
     * Issues a new request on the existing ad object, keeping the listener from
     * showIntersTitialAd.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
