/*
 * Drives the area converter screen as a user would: pick the from and to units in two spinners,
 * type an area, press calculate, and read the result text. The helpers select and calculate are
 * shared by all three tests. Those tests check the route from home into the converter, the toasts
 * for refused input, and that the factor depends on the direction of the unit pair.
 */
package com.lanvovio.Activities;

import static com.lanvovio.Activities.NavigationTest.assertOpens;
import static com.lanvovio.Activities.NavigationTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvovio.wb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculationScreenTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh converter.
     */
    private final CalculationScreen screen = Robolectric.buildActivity(CalculationScreen.class).setup().get();

    private static void select(CalculationScreen screen, int spinnerId, String unit) {
        Spinner spinner = screen.findViewById(spinnerId);
        // An item matches only if it equals the unit string, so a renamed spinner entry fails the
        // test with an AssertionError instead of silently picking another unit.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (unit.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError(unit + " is not offered");
    }

    private static String calculate(CalculationScreen screen, String from, String to, String area) {
        select(screen, R.id.spnr1, from);
        select(screen, R.id.spnr2, to);
        ((EditText) screen.findViewById(R.id.etArea)).setText(area);
        screen.findViewById(R.id.btnPerformCalculate).performClick();
        // The result is read back after the click, and the tests expect an empty string whenever
        // the input is refused.
        return ((TextView) screen.findViewById(R.id.txtResult)).getText().toString();
    }

    @Test
    public void homeOpensTheConverterWhichConvertsAnArea() {
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        home.findViewById(R.id.linCalculation).performClick();
        Intent opened = nextStarted(home);
        assertOpens(CalculationScreen.class, opened);
        CalculationScreen converter = Robolectric.buildActivity(CalculationScreen.class, opened).setup().get();

        // 2 acres to hectares gives 0.809372, a factor of 0.404686 per acre, with the target unit
        // shown in brackets.
        assertEquals("0.809372 (Hectares)", calculate(converter, "Acres", "Hectares", "2"));
        converter.findViewById(R.id.imgMenu).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        converter.findViewById(R.id.imgBackPress).performClick();
        assertTrue(converter.isFinishing());
    }

    @Test
    public void aMissingOrUnlistedInputIsToldAndNothingIsShown() {
        // Choosing Select as a unit, picking a pair with no factor, entering a blank area and
        // entering a lone decimal point each raise a toast and leave the result empty. Each toast
        // text is matched exactly as written, including "Please enter are".
        assertEquals("", calculate(screen, "Acres", "Select", "2"));
        assertEquals("Please Select From/To", ShadowToast.getTextOfLatestToast());
        assertEquals("", calculate(screen, "Hectares", "Square Yards", "2"));
        assertEquals("This conversion is not available", ShadowToast.getTextOfLatestToast());
        assertEquals("", calculate(screen, "Acres", "Hectares", "  "));
        assertEquals("Please enter are", ShadowToast.getTextOfLatestToast());
        assertEquals("", calculate(screen, "Acres", "Hectares", "."));
        assertEquals("Please enter are", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFactorFollowsTheOrderedPair() {
        // The reverse pair uses the inverse factor: 2 hectares gives 4.942108 acres, 2.471054 per
        // hectare. 107.64 square feet gives 10.0 square meters, 10.764 square feet per square
        // meter.
        assertEquals("4.942108 (Acres)", calculate(screen, "Hectares", "Acres", "2"));
        assertEquals("10.0 (Square Meters)", calculate(screen, "Square Feet", "Square Meters", "107.64"));
    }
}
