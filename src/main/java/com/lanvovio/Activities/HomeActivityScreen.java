/*
 * Home menu that routes to the land screens and a services dialog, placing a Google Mobile Ads
 * interstitial in front of each menu tap when one is ready. A tap records its target in
 * whichItemClicked. If the activity is in the foreground and the interstitial has loaded, the ad
 * is shown, and its onAdClosed callback requests a fresh ad and then opens the recorded target;
 * otherwise the target opens at once. shouldStopShowing is cleared in onStart, onRestart and
 * onResume and set in onPause, onStop and onDestroy. The services dialog's rows reuse this
 * activity's onClick and open fixed status pages through loadUrl.
 */
package com.lanvovio.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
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

public class HomeActivityScreen extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener {
    Context mContext;
    /**
     * Created in onCreate through showIntersTitialAd; onClick calls isLoaded on it, so it must
     * exist before any tap.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    AdView adView;
    /**
     * Facebook interstitial, assigned only by loadAndShowInterstitialAd; onDestroy therefore
     * checks it for null.
     */
    InterstitialAd interstitialAd;
    /**
     * True while the activity is paused, stopped or destroyed; while true, menu taps skip the ad
     * and go straight to their target.
     */
    boolean shouldStopShowing = false;
    /**
     * Target of the last menu tap: 1 MediatorActivity, 2 CalculationScreen, 3 services dialog.
     * onAdClosed reads it to finish the tap the ad interrupted; 0 means no menu tap yet.
     */
    int whichItemClicked = 0;
    /**
     * The services dialog last opened, kept so that onDestroy can dismiss it.
     */
    Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        mContext = this;
        // Builds the banner and starts the first interstitial load, which also makes
        // mInterstitialAd non-null before onClick can use it.
        ShowFacebookAdvertiseMents();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.linView:
                whichItemClicked = 1;
                // The ad is shown only when the activity is in the foreground and the ad has
                // already loaded. Otherwise, for example after a failed load, the tap opens
                // MediatorActivity directly.
                if (!shouldStopShowing && mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{
                    startActivity(new Intent(mContext,MediatorActivity.class));
                }
                break;
            case R.id.linCalculation:
                whichItemClicked = 2;
                if (!shouldStopShowing && mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{
                    startActivity(new Intent(mContext,CalculationScreen.class));
                }

                break;
            case R.id.linServices:
                whichItemClicked = 3;
                if (!shouldStopShowing && mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{
                    servicesDialog();
                }

                break;
            case R.id.imageView:
                InOpUtils.showDialogOptions(mContext);
                break;
            // servicesDialog sets this activity as the listener of the four service rows, so their
            // taps arrive here.
            case R.id.linPan:
               loadUrl(1);
                break;
            case R.id.linAdhar:
                loadUrl(2);
                break;
            case R.id.linPnr:
                loadUrl(3);
                break;
            case R.id.linPassport:
                loadUrl(4);
                break;
        }
    }

    /**
     * Opens a fixed status page for options 1 to 4 with an ACTION_VIEW intent, handled by whatever
     * app accepts that address; any other value does nothing.
     */
    private void loadUrl(int option) {
        switch (option){
            case 1:
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://tin.tin.nsdl.com/pantan/StatusTrack.html")));
                break;
            case 2:
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://ssup.uidai.gov.in/check-status")));
                break;
            case 3:
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.indianrail.gov.in/pnr_Enq.html")));
                break;
            case 4:
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.passportindia.gov.in/")));
                break;
        }
    }
    /**
     * Builds a new full-screen dialog on each call and stores it in dialog. The service rows route
     * to onClick, and the back arrow only dismisses the dialog.
     */
    public void servicesDialog(){
        dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.activity_services);
        LinearLayout linPan,linAdhar,linPnr,linPassport;
        linPan = dialog.findViewById(R.id.linPan);
        linAdhar = dialog.findViewById(R.id.linAdhar);
        linPnr = dialog.findViewById(R.id.linPnr);
        linPassport = dialog.findViewById(R.id.linPassport);
        linPan.setOnClickListener(this);
        linAdhar.setOnClickListener(this);
        linPnr.setOnClickListener(this);
        linPassport.setOnClickListener(this);
        dialog.findViewById(R.id.imgArrorowBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The test device is registered first, so both following ad requests come after it.
     */
    private void ShowFacebookAdvertiseMents() {
        InOpUtils.AddTestDevice(mContext);
        showFacebookBannerAdvertiseMents();
        showIntersTitialAd();
    }

    private void loadAndShowInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getString(R.string.inters_ad_id));

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(this);

        // Load ads into Interstitial Ads
        interstitialAd.loadAd();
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

    /**
     * Shows the Facebook interstitial as soon as it has loaded.
     */
    @Override
    public void onAdLoaded(Ad ad) {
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

    /**
     * From pause onward the flag is true, so a tap handled before the activity resumes opens its
     * target without the ad.
     */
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
        // adView is always built in onCreate, so it is released without a check. The dialog is
        // dismissed so it does not outlive the activity.
        adView.destroy();
        if (dialog!=null){
            dialog.dismiss();
        }
        if (interstitialAd!=null){
            interstitialAd.destroy();
        }
    }

    /**
     * Creates the Google interstitial, starts its first load and attaches the listener that
     * carries out the interrupted tap when the ad closes.
     */
    private void showIntersTitialAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inters_admob));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A new ad is requested before navigating, so one can be ready for the next tap.
                requestNewInterstitial();
                // Continue with the action the ad interrupted
                if (whichItemClicked==1){
                    startActivity(new Intent(mContext,MediatorActivity.class));
                }else if (whichItemClicked==2){
                    startActivity(new Intent(mContext,CalculationScreen.class));
                }else if (whichItemClicked==3){
                    servicesDialog();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Only the error code is logged. The only reload happens in onAdClosed, which
                // needs a shown ad, so after a failure isLoaded stays false and taps skip the ad
                // from then on.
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
     * Issues a fresh request on the same InterstitialAd, so the listener set in showIntersTitialAd
     * stays attached.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
