/*
 * Drives the launcher activity under Robolectric and walks its country, league and club dialogs.
 * Shared helpers find visible views by type and text, click them and then drain the main looper,
 * and start the activity with or without its first dialog. DialogsTest reuses these helpers, so
 * changing them affects both test classes.
 */
package com.valvizo.hellescape;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app as the launcher starts it (J7) and the club picker it opens (J1). Running this class
 * alone is the start: mvn -B test -Dtest=AppTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The first view of the given type in the dialog whose text contains text, or null. */
    static <T extends TextView> T find(Dialog dialog, Class<T> type, String text) {
        return find(dialog.getWindow().getDecorView(), type, text);
    }

    /**
     * This is a depth-first search in child order, so when several views match, the first one in
     * the tree wins.
     */
    private static <T extends TextView> T find(View view, Class<T> type, String text) {
        // isShown() skips views hidden with GONE or INVISIBLE, and contains() allows partial text,
        // so "Liga 2" would also match a longer label.
        if (type.isInstance(view) && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View view) {
        view.performClick();
        // This runs the tasks the click posted without delay, so the next dialog exists before the
        // caller looks it up; delayed posts still need idleFor.
        shadowOf(getMainLooper()).idle();
    }

    static MainActivity start() {
        // setup() drives the activity through create, start and resume, so onCreate has already
        // opened the country dialog.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The launcher activity with its country dialog closed again, as a context for other dialogs. */
    static MainActivity startClosed() {
        MainActivity activity = start();
        // Closing the country dialog leaves later dialogs as the only ones showing.
        click(find(ShadowDialog.getLatestDialog(), Button.class, "Close"));
        return activity;
    }

    static SharedPreferences prefs(MainActivity activity) {
        // Mode 0 is MODE_PRIVATE, and the file name matches the one Preferences writes to.
        return activity.getSharedPreferences(activity.getPackageName(), 0);
    }

    @Test
    public void appLabelAndIconsResolveAtRIds() {
        MainActivity activity = startClosed();
        assertEquals(R.string.app_name, activity.getApplicationInfo().labelRes);
        assertEquals(R.mipmap.app_icon, activity.getApplicationInfo().icon);
        // This checks that the app label string resolves, not just that its resource id is set.
        assertEquals("DC Mod", activity.getString(R.string.app_name));
        assertNotNull(activity.getDrawable(R.mipmap.app_icon));
        assertNotNull(activity.getDrawable(R.mipmap.app_icon_round));
    }

    @Test
    public void clubPickerShowsTheChosenClubAndStoresEachStep() {
        MainActivity activity = start();
        TextView textView = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Dialog countries = ShadowDialog.getLatestDialog();
        Button next = find(countries, Button.class, "Next");
        // Next stays disabled until a country radio button is checked.
        assertFalse(next.isEnabled());
        click(find(countries, RadioButton.class, "Spain"));
        assertTrue(next.isEnabled());
        click(next);

        Dialog leagues = ShadowDialog.getLatestDialog();
        click(find(leagues, RadioButton.class, "Liga 2"));
        click(find(leagues, Button.class, "Next"));
        // This advances the looper clock 500 ms so that delayed work queued by Next runs before
        // the club dialog is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

        Dialog clubs = ShadowDialog.getLatestDialog();
        click(find(clubs, RadioButton.class, "Blue Harbour"));
        click(find(clubs, Button.class, "Select"));

        assertEquals("Blue Harbour", textView.getText().toString());
        SharedPreferences prefs = prefs(activity);
        // These three keys and values pin what the whole flow stores: FEAT_NUM's key "1", plus
        // keys "99" and "100001".
        assertEquals(336, prefs.getInt("1", -1));
        assertEquals(2, prefs.getInt("99", -1));
        assertEquals(1, prefs.getInt("100001", -1));
        // Every dialog the picker opened must be dismissed once a club is selected.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void backOnLeagueShowsCountriesAndBackOnClubShowsTheCountrysLeagues() {
        start();
        click(find(ShadowDialog.getLatestDialog(), RadioButton.class, "Spain"));
        click(find(ShadowDialog.getLatestDialog(), Button.class, "Next"));
        click(find(ShadowDialog.getLatestDialog(), Button.class, "Back"));
        // Back from leagues reopens the full country list, checked here through its last entry.
        assertNotNull(find(ShadowDialog.getLatestDialog(), RadioButton.class, "Rest Of The World"));

        click(find(ShadowDialog.getLatestDialog(), RadioButton.class, "Spain"));
        click(find(ShadowDialog.getLatestDialog(), Button.class, "Next"));
        click(find(ShadowDialog.getLatestDialog(), RadioButton.class, "Liga 1"));
        click(find(ShadowDialog.getLatestDialog(), Button.class, "Next"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        click(find(ShadowDialog.getLatestDialog(), Button.class, "Back"));
        Dialog leagues = ShadowDialog.getLatestDialog();
        assertNotNull(find(leagues, RadioButton.class, "Liga 2"));
        // Spain's league list offers Liga 2 but no Liga 3, so Back from clubs returned the same
        // country's leagues.
        assertNull(find(leagues, RadioButton.class, "Liga 3"));
        click(find(leagues, Button.class, "Close"));
    }
}
