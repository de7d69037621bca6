/*
 * Tests the share and rate flow that the home screen's menu icon opens through InOpUtils. Sharing
 * must send the Play Store page for com.lanvovio.wb as text through a chooser. Rating first asks,
 * and its negative button opens the market link, or the web store page when only a browser
 * resolves it. Dialog clicks are delivered by idling the main looper in press.
 */
package com.lanvovio.Activities;

import static com.lanvovio.Activities.NavigationTest.assertViews;
import static com.lanvovio.Activities.NavigationTest.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.lanvovio.UtilHelper.InOpUtils;
import com.lanvovio.wb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InOpUtilsTest {

    /**
     * The share text and the fallback view intent are both compared to this web address.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.lanvovio.wb";

    private final HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();

    private AlertDialog rateDialog() {
        // Opens the rating dialog directly, without going through the menu, then takes the latest
        // dialog Robolectric recorded.
        InOpUtils.showRatingDialog(home);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A dialog button's click reaches its listener through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuSharesTheStoreLinkThroughAChooser() {
        home.findViewById(R.id.imageView).performClick();
        ShadowAlertDialog actions = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Item 0 is share and item 1 is rate, the order the other tests rely on when they click by
        // index.
        assertArrayEquals(new CharSequence[]{"SHARE", "RATE AND REVIEW"}, actions.getItems());
        actions.clickOnItem(0);

        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/html", share.getType());
        // The extra text is trimmed before comparing, so whitespace or line breaks around the link
        // do not matter.
        assertEquals(STORE_PAGE, share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());
    }

    @Test
    public void rateAsksFirstAndSureOpensTheStoreApp() {
        home.findViewById(R.id.imageView).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to rate me ?", shadowOf(asked).getTitle().toString());
        // The positive button must start nothing, so nextStarted returns null.
        press(asked, AlertDialog.BUTTON_POSITIVE);
        assertNull(nextStarted(home));

        // A second dialog is opened for the negative button. With no activity check enabled, the
        // market link's view intent is recorded as started even though nothing resolves it.
        press(rateDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertViews("market://details?id=com.lanvovio.wb", nextStarted(home));
    }

    @Test
    public void withNoStoreAppSureOpensTheStorePage() {
        // With checkActivities on, starting an intent that no activity resolves fails. The market
        // link therefore cannot open, and only the web page, which the browser entry below
        // resolves, can be started.
        shadowOf(home.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);

        press(rateDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertViews(STORE_PAGE, nextStarted(home));
    }
}
