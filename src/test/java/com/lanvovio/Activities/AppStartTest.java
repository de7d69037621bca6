/*
 * Launches the app the way the launcher would, by resolving the manifest's launch intent for
 * package com.lanvovio.wb, then checks that the home screen is up with its entry views shown and a
 * banner in place. It then draws the whole window into a bitmap, writes it as a PNG under target,
 * and prints the screen class and file path to standard output. Native graphics mode makes the
 * drawing produce real pixels.
 */
package com.lanvovio.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.lanvovio.wb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does, from the launcher activity the manifest declares, and saves a
 * picture of its first screen: `mvn test -Dtest=AppStartTest` is the app's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensTheHomeScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanvovio.wb");
        assertNotNull(launch);
        // The class name comes from the manifest, so asSubclass fails at once with
        // ClassCastException if it names something that is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Shown: " + shown.getClass().getName());

        assertEquals(HomeActivityScreen.class, shown.getClass());
        for (int id : new int[]{R.id.linView, R.id.linCalculation, R.id.linServices, R.id.imageView}) {
            assertTrue(shown.findViewById(id).isShown());
        }
        assertTrue(((ViewGroup) shown.findViewById(R.id.linFbBanner)).getChildAt(0) instanceof AdView);

        View screen = shown.getWindow().getDecorView();
        // setup has resumed the activity and made it visible, so the decor view's laid-out width
        // and height give the bitmap size; ARGB_8888 keeps full colour with alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Quality 100 is ignored for PNG, which is lossless, and try-with-resources closes the
            // file even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }
}
