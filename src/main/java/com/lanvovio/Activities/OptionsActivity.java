/*
 * Runs an options screen that shows a banner ad and an interstitial ad and sends the user either
 * to the in-app web screen or to the external browser. A tap on an option records the choice in
 * whichItemClicked. If the screen is in front and an interstitial is loaded, the ad is shown and
 * its close callback finishes the navigation; otherwise the tap navigates at once. Lifecycle
 * callbacks flip shouldStopShowing so that an interstitial is only offered while the activity is
 * started or resumed. onCreate builds both ads, so mInterstitialAd exists before any tap reaches
 * onClick.
 */
package com.lanvovio.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvovio.Constants.Constant;
import com.lanvovio.UtilHelper.InOpUtils;
import com.lanvovio.wb.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

public class OptionsActivity extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener {


    /**
     * Set false in onRestart, onStart and onResume, and true in onPause, onStop and onDestroy;
     * onClick reads it before showing an interstitial.
     */
    boolean shouldStopShowing = false;
    InterstitialAd interstitialAd;
    AdView adView;

    Context mContext;

    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * 0 means no option chosen yet, 1 the in-app web screen, 2 the external browser; onAdClosed
     * reads it to complete the navigation that the ad interrupted.
     */
    int whichItemClicked = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);


        // In this method only linMyLand is given this activity as its click listener.
        findViewById(R.id.linMyLand).setOnClickListener(this);

        mContext=this;
        // Must run in onCreate because onClick calls mInterstitialAd.isLoaded() without a null
        // check.
        ShowFacebookAdvertiseMents();

    }





    @Override
    public void onClick(View view) {

        // In each case the choice is stored before the ad shows. For example, a tap on linMyLand
        // with a loaded ad sets whichItemClicked to 1 and shows the ad, and closing the ad starts
        // WebViewScreen; with no loaded ad it starts WebViewScreen directly.
        switch (view.getId()) {
            case R.id.linViewInBrowser:
                whichItemClicked=2;
                if (!shouldStopShowing && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else
                    callToBrowser();


                break;
            case R.id.linMyLand:
                whichItemClicked=1;
                if (!shouldStopShowing && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else
                    startActivity(new Intent(mContext, WebViewScreen.class));


                break;
        }
    }

    /**
     * Adds the banner first, then begins the interstitial request.
     */
    private void ShowFacebookAdvertiseMents() {
        showFacebookBannerAdvertiseMents();
        showIntersTitialAd();
    }


    private void showFacebookBannerAdvertiseMents() {

        RelativeLayout linFbBanner = findViewById(R.id.linFbBanner);


        // Creates a 320x50 banner and adds it to the linFbBanner container before loading, so it
        // appears there once filled.
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_320_50);
        linFbBanner.addView(adView);
        // Every callback is empty, so a banner that fails or loads does not change the screen.
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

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
        adView.loadAd();
    }


    /**
     * Shows the interstitial as soon as it reports loaded; the other callbacks of this listener do
     * nothing.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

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
        // adView is always created in onCreate; interstitialAd is null-checked before destroy.
        adView.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }


    private void showIntersTitialAd() {


        // The ad unit id comes from resources, and loadAd starts the fetch immediately so an ad
        // may be ready by the first tap.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inters_admob));


        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests a fresh interstitial right away so the next tap can show one.
                requestNewInterstitial();

                // With whichItemClicked at 0, closing the ad navigates nowhere.
                if(whichItemClicked==1)
                    startActivity(new Intent(mContext, WebViewScreen.class));
                else
                if(whichItemClicked==2)
                    callToBrowser();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // A failed load is only logged; isLoaded() then stays false, so onClick navigates
                // without an ad.
                InOpUtils.LogPrintError(errorCode + "");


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
     * Reuses the same mInterstitialAd and listener with a new request.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }



    /**
     * Opens Constant.URL_LOAD in whatever app handles ACTION_VIEW for that address.
     */
    public void callToBrowser() {

        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(Constant.URL_LOAD)));
    }

}
