/*
 * Checks the in-app browser screen. On start it must load Constant.URL_LOAD with the listed
 * settings, its WebViewClient must hide the progress bar when a page finishes and show it again
 * when one starts, and its menu icon must show a dialog. Back handling is checked twice: the back
 * key walks the page history, while the on-screen back icon closes the screen.
 */
package com.lanvovio.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvovio.Constants.Constant;
import com.lanvovio.wb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewScreenTest {

    private final WebViewScreen screen = Robolectric.buildActivity(WebViewScreen.class).setup().get();
    /**
     * Field initializers run in order, so the view is looked up only after the screen has been
     * built.
     */
    private final WebView web = screen.findViewById(R.id.webViewScree);

    @Test
    public void loadsTheSiteShowingProgressWithTheMenuAtHand() {
        assertEquals(Constant.URL_LOAD, shadowOf(web).getLastLoadedUrl());
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getLoadWithOverviewMode());
        assertTrue(settings.getUseWideViewPort());
        assertFalse(settings.getAllowFileAccess());
        assertTrue(settings.getJavaScriptCanOpenWindowsAutomatically());
        assertTrue(settings.getBuiltInZoomControls());

        View progress = screen.findViewById(R.id.progressBar);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client is called directly, and finish is sent first so that the later start call
        // proves the bar comes back.
        client.onPageFinished(web, Constant.URL_LOAD);
        assertEquals(View.INVISIBLE, progress.getVisibility());
        client.onPageStarted(web, Constant.URL_LOAD, null);
        assertEquals(View.VISIBLE, progress.getVisibility());

        screen.findViewById(R.id.imageView).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void backWalksThePageHistoryBeforeClosing() {
        // Two history entries make canGoBack true, so the back key must call goBack once instead
        // of finishing.
        shadowOf(web).pushEntryToHistory(Constant.URL_LOAD);
        shadowOf(web).pushEntryToHistory(Constant.URL_LOAD + "/next");
        // Both down and up are dispatched, as a real key press would send them.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.imgBackPress).performClick();
        // The icon does not go back: the goBack count stays at 1 and the screen finishes even with
        // history left.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(screen.isFinishing());
    }
}
