/*
 * Follows the taps that move between the app's screens and checks where each one leads, using
 * three static helpers that the other test classes also import. nextStarted takes the next intent
 * Robolectric recorded as started from an activity, or null when none is left. assertOpens
 * compares the target class name, and assertViews compares the view action and data address.
 */
package com.lanvovio.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lanvovio.Constants.Constant;
import com.lanvovio.wb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    static Intent nextStarted(Activity activity) {
        // Each call consumes one intent from the shadow's queue, so two calls in a row see two
        // different starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        // Comparing names rather than classes works whether the intent was built from a class or a
        // name string; an intent with no component throws NullPointerException here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void assertViews(String page, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(page, intent.getDataString());
    }

    @Test
    public void viewEntryOpensTheMediatorAfterTheInterstitial() {
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        home.findViewById(R.id.linView).performClick();
        assertOpens(MediatorActivity.class, nextStarted(home));
        // The ad shown on the way was used up, and a new one was asked for.
        assertTrue(home.mInterstitialAd.isLoaded());
    }

    @Test
    public void mediatorLeadsToTheOptionsOrCloses() {
        MediatorActivity mediator = Robolectric.buildActivity(MediatorActivity.class).setup().get();
        mediator.findViewById(R.id.linMyLand).performClick();
        assertOpens(OptionsActivity.class, nextStarted(mediator));
        // After the linMyLand tap has started the options screen, the cancel row must finish the
        // mediator.
        mediator.findViewById(R.id.linCancel).performClick();
        assertTrue(mediator.isFinishing());
    }

    @Test
    public void optionsOpenTheSiteInTheAppOrInABrowser() {
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        options.findViewById(R.id.linMyLand).performClick();
        assertOpens(WebViewScreen.class, nextStarted(options));
        options.findViewById(R.id.linViewInBrowser).performClick();
        // The browser entry must be a view intent for Constant.URL_LOAD, the same address
        // WebViewScreen loads.
        assertViews(Constant.URL_LOAD, nextStarted(options));
    }

    @Test
    public void servicesDialogOpensTheStatusPagesAndCloses() {
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        home.findViewById(R.id.linServices).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // rows and pages are parallel arrays, so the row at index i must open the page at index i;
        // reordering one without the other breaks the test.
        int[] rows = {R.id.linPan, R.id.linAdhar, R.id.linPnr, R.id.linPassport};
        String[] pages = {"https://tin.tin.nsdl.com/pantan/StatusTrack.html",
                "https://ssup.uidai.gov.in/check-status", "http://www.indianrail.gov.in/pnr_Enq.html",
                "http://www.passportindia.gov.in/"};
        for (int i = 0; i < rows.length; i++) {
            dialog.findViewById(rows[i]).performClick();
            assertViews(pages[i], nextStarted(home));
        }
        dialog.findViewById(R.id.imgArrorowBack).performClick();
        assertFalse(dialog.isShowing());
    }
}
