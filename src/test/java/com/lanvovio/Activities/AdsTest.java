/*
 * Checks the ad behaviour of the app's screens under Robolectric. Five screens must each build a
 * banner into their linFbBanner container, and the home screen must log the error code when its
 * interstitial fails to load. Three screens must show a loaded interstitial on a tap only while in
 * front. That rule is checked by one helper, assertAdRule, which swaps in a counting listener,
 * taps the entry view before and after pausing, and reads the started intent through
 * NavigationTest's helpers.
 */
package com.lanvovio.Activities;

import static com.lanvovio.Activities.NavigationTest.assertOpens;
import static com.lanvovio.Activities.NavigationTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvovio.wb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void everyScreenHostsABannerUntilItIsDestroyed() {
        // Each screen gets its own controller built through setup (create, start, resume), and the
        // failure message names the screen class that lacked the banner.
        for (Class<? extends Activity> screen : List.of(HomeActivityScreen.class, MediatorActivity.class,
                OptionsActivity.class, WebViewScreen.class, CalculationScreen.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            ViewGroup banner = controller.get().findViewById(R.id.linFbBanner);
            assertTrue(screen.getName(), banner.getChildAt(0) instanceof AdView);
            // Taking each screen down through pause, stop and destroy runs its teardown, so a
            // teardown that throws fails this test too.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aFailedInterstitialLoadLogsItsCode() throws Exception {
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        // The listener the screen installed is a private field of InterstitialAd, so it is read by
        // reflection and called directly with error code 3 as if the load had failed.
        Field listener = InterstitialAd.class.getDeclaredField("adListener");
        listener.setAccessible(true);
        ((AdListener) listener.get(home.mInterstitialAd)).onAdFailedToLoad(3);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("lanvoVio");
        // Only the last message under tag lanvoVio is checked, so earlier log lines from setup do
        // not matter; the code must be logged as the string "3".
        assertEquals("3", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void homeOffersTheInterstitialOnlyInFront() {
        ActivityController<HomeActivityScreen> home = Robolectric.buildActivity(HomeActivityScreen.class).setup();
        assertAdRule(home, home.get().mInterstitialAd, R.id.linView, MediatorActivity.class);
    }

    @Test
    public void mediatorOffersTheInterstitialOnlyInFront() {
        ActivityController<MediatorActivity> mediator = Robolectric.buildActivity(MediatorActivity.class).setup();
        assertAdRule(mediator, mediator.get().mInterstitialAd, R.id.linMyLand, OptionsActivity.class);
    }

    @Test
    public void optionsOfferTheInterstitialOnlyInFront() {
        ActivityController<OptionsActivity> options = Robolectric.buildActivity(OptionsActivity.class).setup();
        assertAdRule(options, options.get().mInterstitialAd, R.id.linMyLand, WebViewScreen.class);
    }

    /**
     * In front, a tap shows the loaded interstitial and leaves the way on to its close; once the
     * screen is paused, the same tap goes straight on.
     */
    private static void assertAdRule(ActivityController<? extends Activity> controller, InterstitialAd interstitial,
                                     int entry, Class<?> destination) {
        Activity activity = controller.get();
        // A one-element array lets the anonymous listener count closes, since a captured local
        // must be effectively final.
        int[] closed = {0};
        // InterstitialAd holds a single listener, so the screen's own close handling is replaced
        // here. Because show calls onAdClosed before returning, the first tap must raise the count
        // to 1 and start nothing.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        activity.findViewById(entry).performClick();
        assertEquals(1, closed[0]);
        assertNull(nextStarted(activity));

        // After pause the ad is loaded again, so isLoaded is true. The tap must still skip it,
        // leaving the count at 1 and starting the destination directly.
        controller.pause();
        interstitial.loadAd(new AdRequest.Builder().build());
        activity.findViewById(entry).performClick();
        assertEquals(1, closed[0]);
        assertOpens(destination, nextStarted(activity));
    }
}
