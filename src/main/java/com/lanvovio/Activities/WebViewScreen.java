/*
 * Shows Constant.URL_LOAD inside a WebView, with a banner ad in linFbBanner. The inner
 * WebViewClient shows the progress bar when a page starts and hides it when the page finishes,
 * logging each address. Back presses step through the page history before leaving the screen.
 * onCreate calls initializeComponant before the banner setup, so mContext is already set when the
 * banner code uses it.
 */
package com.lanvovio.Activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanvovio.Constants.Constant;
import com.lanvovio.UtilHelper.InOpUtils;
import com.lanvovio.wb.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class WebViewScreen extends AppCompatActivity implements View.OnClickListener {


    /**
     * Used by onBackPressed, so it must be assigned in onCreate before any back press.
     */
    private WebView webViewScree;

    private ProgressBar progressBar;
    private Context mContext;
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewscreen);

        initializeComponant();

        ShowFacebookAdvertiseMents();

    }

    @Override
    public void onBackPressed() {

        // Go back in the page history if there is any
        if (webViewScree.canGoBack()) {
            webViewScree.goBack();
        } else {
            super.onBackPressed();
        }


    }

    private void initializeComponant() {

        mContext = this;
        webViewScree = findViewById(R.id.webViewScree);
        progressBar = findViewById(R.id.progressBar);


        // Wide viewport with overview mode scales the page to the screen width; JavaScript may
        // open windows, and file access is off.
        webViewScree.getSettings().setJavaScriptEnabled(true);
        webViewScree.getSettings().setLoadWithOverviewMode(true);
        webViewScree.getSettings().setUseWideViewPort(true);
        webViewScree.getSettings().setAllowFileAccess(false);
        webViewScree.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewScree.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);


        // The client is set before loadUrl so the first page load already drives the progress bar.
        webViewScree.setWebViewClient(new webViewClientClass());

        webViewScree.getSettings().setBuiltInZoomControls(true);
        webViewScree.loadUrl(Constant.URL_LOAD);
    }

    @Override
    public void onClick(View view) {

        // imgBackPress reuses the page-history back logic; imageView opens the share and rate
        // dialog.
        switch (view.getId()) {

            case R.id.imgBackPress:
                onBackPressed();

                break;
            case R.id.imageView:

                InOpUtils.showDialogOptions(mContext);
                break;

        }
    }

    /**
     * Non-static inner class so its callbacks can reach the activity's progressBar.
     */
    public class webViewClientClass extends WebViewClient {


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Handling is left to the base class, which cancels the load; this override only adds
            // a log line with the failing address.
            super.onReceivedSslError(view, handler, error);
            InOpUtils.LogPrintError("SSL Error received in onReceivedSslError" + error.getUrl());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            InOpUtils.LogPrintError("Url To Be Load ... " + url);
            // INVISIBLE keeps the bar's layout space, so the page does not shift when it hides.
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            InOpUtils.LogPrintError("Calling ... " + url);
            progressBar.setVisibility(View.VISIBLE);
        }


    }


    private void ShowFacebookAdvertiseMents() {
        showFacebookBannerAdvertiseMents();
    }

    @Override
    protected void onDestroy() {

        // Destroys the banner before the activity's own teardown.
        adView.destroy();

        super.onDestroy();
    }

    private void showFacebookBannerAdvertiseMents() {

        // mContext was set in initializeComponant, which onCreate calls first.
        InOpUtils.AddTestDevice(mContext);

        RelativeLayout linFbBanner = findViewById(R.id.linFbBanner);


        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_320_50);
        linFbBanner.addView(adView);
        adView.loadAd();
    }

}
