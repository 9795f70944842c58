/*
 * Starts the club picker as soon as the activity is created. The static block loads the native
 * library once, when the class is loaded. onCreate sets Preferences.context before any DC call so
 * that stored choices have a Context. The blank TextView it passes to DC is the view that later
 * shows the chosen club's name.
 */
package com.valvizo.hellescape;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.garmetix.mods.DC;
import com.garmetix.mods.Preferences;

/**
 * The host's start: loads the native hook, hands Preferences its Context and opens the club
 * picker for the TextView it shows.
 */
public class MainActivity extends Activity {

    static {
        System.loadLibrary("hook");
    }

    /**
     * The countries in the order of DC's own list.
     */
    private static String countries = "England,Spain,Germany,Italy,France,Netherlands,Scotland,Portugal,Brazil,Argentina,Turkey,USA,Russia,Mexico,Serbia,Belgium,Rest Of Europe,Rest Of The World";

    /**
     * The final club choice is stored under this number; AppTest reads it back as key "1".
     */
    static final int FEAT_NUM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before Dialog1Club because changeFeatureInt uses this context; the
        // application context outlives this activity.
        Preferences.context = getApplicationContext();
        TextView textView = new TextView(this);
        setContentView(textView);
        // The split keeps the list order, so index 0 is England and the last index is Rest Of The
        // World.
        DC.Dialog1Club(this, "Country", countries.split(","), FEAT_NUM, textView);
    }
}
