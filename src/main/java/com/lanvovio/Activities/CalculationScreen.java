/*
 * Converts an area typed by the user between two land units picked in two spinners, and shows a
 * Facebook banner and interstitial ad. onCreate fills one option list, backs both spinners with it
 * and starts both ad loads. A tap on the calculate button runs performCalculateArea, which reads
 * the two labels, maps the ordered pair to a case number with getType and applies that case's
 * factor in convert. This activity is the interstitial's listener, so onAdLoaded shows the ad as
 * soon as it arrives. onDestroy releases both ad objects that onCreate created.
 */
package com.lanvovio.Activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovio.UtilHelper.InOpUtils;
import com.lanvovio.wb.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

public class CalculationScreen extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener {

    /**
     * Source and target unit pickers; both share one adapter over listOptions, so a selected
     * position indexes listOptions directly.
     */
    Spinner spnr1, spnr2;
    EditText etArea;
    TextView txtResult;
    /**
     * Spinner labels. Index 0 is the "Select" placeholder, and the other entries are compared by
     * exact text in getType, so renaming an entry here needs the same change there.
     */
    List<String> listOptions;
    /**
     * Built in onCreate through ShowFacebookAdvertiseMents and released in onDestroy, which calls
     * destroy on it and on adView unconditionally.
     */
    InterstitialAd interstitialAd;
    AdView adView;
    private Context mContext;

    @Override
    public void onClick(View view) {
        // Dispatches by view id: the menu icon opens the shared options dialog, the calculate
        // button runs the conversion and the back icon closes this screen; other ids are ignored.
        switch (view.getId()) {
            case R.id.imgMenu:
                InOpUtils.showDialogOptions(mContext);
                break;
            case R.id.btnPerformCalculate:
                performCalculateArea();
                break;
            case R.id.imgBackPress:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        // mContext must be set before ShowFacebookAdvertiseMents, which passes it to
        // InOpUtils.AddTestDevice.
        mContext = this;
        etArea = findViewById(R.id.etArea);
        txtResult = findViewById(R.id.txtResult);
        spnr1 = findViewById(R.id.spnr1);
        spnr2 = findViewById(R.id.spnr2);
        listOptions = new ArrayList<>();
        listOptions.add("Select");
        listOptions.add("Acres");
        listOptions.add("Hectares");
        listOptions.add("Square Feet");
        listOptions.add("Square KiloMeters");
        listOptions.add("Square Meters");
        listOptions.add("Square Miles");
        listOptions.add("Square Yards");
        listOptions.add("Square Miles");
        // Ads are requested before the spinners get their adapter; the interstitial is shown from
        // onAdLoaded whenever its load finishes.
        ShowFacebookAdvertiseMents();
        // One adapter serves both spinners, so both offer the same labels in the same order.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, listOptions);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnr1.setAdapter(arrayAdapter);
        spnr2.setAdapter(arrayAdapter);
    }

    /**
     * Maps an ordered (from, to) label pair to a convert() case. Direction matters: Acres to
     * Hectares is 1, Hectares to Acres is 2. Any pair not listed, including a unit to itself,
     * gives 0, which performCalculateArea refuses with a toast.
     */
    private int getType(String first, String second) {
        if (first.equals("Acres") && second.equals("Hectares")) {
            return 1;
        } else if (first.equals("Hectares") && second.equals("Acres")) {
            return 2;
        } else if (first.equals("Acres") && second.equals("Square Feet")) {
            return 3;
        } else if (first.equals("Acres") && second.equals("Square KiloMeters")) {
            return 4;
        } else if (first.equals("Square KiloMeters") && second.equals("Acres")) {
            return 5;
        } else if (first.equals("Acres") && second.equals("Square Meters")) {
            return 6;
        } else if (first.equals("Square Meters") && second.equals("Acres")) {
            return 7;
        } else if (first.equals("Acres") && second.equals("Square Miles")) {
            return 8;
        } else if (first.equals("Square Miles") && second.equals("Acres")) {
            return 9;
        } else if (first.equals("Acres") && second.equals("Square Yards")) {
            return 10;
        } else if (first.equals("Square Yards") && second.equals("Acres")) {
            return 11;
        } else if (first.equals("Square Feet") && second.equals("Hectares")) {
            return 12;
        } else if (first.equals("Hectares") && second.equals("Square Feet")) {
            return 13;
        } else if (first.equals("Square Miles") && second.equals("Hectares")) {
            return 14;
        } else if (first.equals("Hectares") && second.equals("Square Miles")) {
            return 15;
        } else if (first.equals("Square Meters") && second.equals("Square Feet")) {
            return 16;
        } else if (first.equals("Square Feet") && second.equals("Square Meters")) {
            return 17;
        } else {
            return 0;
        }
    }

    private void performCalculateArea() {
        // Spinner positions index straight into listOptions; this relies on both adapters wrapping
        // that same list.
        String fromUnit = listOptions.get(spnr1.getSelectedItemPosition());
        String toUnit = listOptions.get(spnr2.getSelectedItemPosition());
        InOpUtils.LogPrintError(fromUnit);
        InOpUtils.LogPrintError(toUnit);
        // Checks run in order: both units chosen, a known pair, non-empty input, then a parsable
        // number. Each failure shows a toast and leaves txtResult unchanged.
        if (!(fromUnit.equals("Select")) && !toUnit.equals("Select")) {
            int type = getType(fromUnit, toUnit);
            InOpUtils.LogPrintError("Type you selected " + type);
            // getType gives 0 for same-unit and unlisted pairs, e.g. Square Feet to Square Yards,
            // so this path never reaches convert's default case.
            if (type == 0) {
                Toast.makeText(this, "This conversion is not available", Toast.LENGTH_SHORT).show();
                return;
            }
            // Trimmed so that input made only of spaces counts as empty.
            String areaStr = etArea.getText().toString().trim();
            if (!TextUtils.isEmpty(areaStr)) {
                double area;
                try {
                    area = Double.valueOf(areaStr);
                } catch (NumberFormatException e) {
                    // The decimal keyboard still lets through text such as a lone ".".
                    Toast.makeText(this, "Please enter are", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: Acres to Hectares is type 1, so an input of 2 becomes 2 × 0.404686,
                // about 0.809372.
                double result = convert(type, area);
                // The double is printed with Java's default formatting, so very small or large
                // results appear in exponent form. For example, 1 Square Feet to Hectares gives
                // 9e-06 and shows as "9.0E-6 (Hectares)".
                txtResult.setText(result + " (" + toUnit + ")");
            } else {
                Toast.makeText(this, "Please enter are", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please Select From/To", Toast.LENGTH_SHORT).show();
        }
    }

    private void ShowFacebookAdvertiseMents() {
        // The test device is registered before either ad request is made.
        InOpUtils.AddTestDevice(mContext);
        loadAndShowInterstitialAd();
        showFacebookBannerAdvertiseMents();
    }

    private void loadAndShowInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getString(R.string.inters_ad_id));

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(this);

        // Load ads into Interstitial Ads
        interstitialAd.loadAd();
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
        // Shows the interstitial as soon as it loads, with no user action; this is the only ad
        // callback here that does anything.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and the interstitial before teardown; both were created in onCreate.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    private void showFacebookBannerAdvertiseMents() {
        // Find the Ad Container
        RelativeLayout adContainer = findViewById(R.id.linFbBanner);

        // Add the ad view to your activity layout
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_320_50);
        // The banner view joins the linFbBanner container before loadAd is called, so it is in the
        // layout when the ad arrives.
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

    /**
     * Multiplies v by a fixed factor for the case chosen by getType. Case 17 divides by the case
     * 16 factor instead, so those two cases undo each other. Any other type returns 0. The method
     * is static and touches no fields. Example: convert(9, 2) returns 1280, the acres in 2 square
     * miles.
     */
    public static double convert(int type, double v) {
        switch (type) {
            case 1: // acres to hectares
                return v * 0.404686;
            case 2: // hectares to acres
                return v * 2.471054;
            case 3: // acres to square feet
                return v * 43560.0;
            case 4: // acres to km^2
                return v * 0.004047;
            case 5: // km^2 to acres
                return v * 247.10538147;
            case 6: // acres to m^2
                return v * 4046.856422;
            case 7: // m^2 to acres
                return v * 0.000247;
            case 8: // acres to miles^2
                return v * 0.001563;
            case 9: // miles^2 to acres
                return v * 640;
            case 10: // acres to yards^2
                return v * 4840.0;
            case 11: // yards^2 to acres
                return v * 0.000207;
            case 12: // square feet to hectares
                return v * 9e-06;
            case 13: // hectares to square feet
                return v * 107639.10417;
            case 14: // miles^2 to hectares
                return v * 258.998811;
            case 15: // hectares to miles^2
                return v * 0.003861;
            case 16: // m^2 to ft^2
                return v * 10.764;
            case 17: // ft^2 to m^2
                return v / 10.764;
            default:
                return 0;
        }
    }
}
