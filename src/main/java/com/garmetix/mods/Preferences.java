/*
 * Keeps a shared static Context and a helper that writes integer choices to the app's own
 * SharedPreferences file, keyed by the feature number as a string.
 */
package com.garmetix.mods;

import android.content.Context;

public class Preferences {

    /**
     * Set by the start before any dialog opens.
     */
    public static Context context;

    /**
     * Stores value in the app's SharedPreferences under the key featNum. featName is the label of
     * the choice and is not stored.
     */
    public static void changeFeatureInt(String featName, int featNum, int value) {
        // The file is named after the package, so tests that read that same file see the value;
        // apply() writes in the background, and a null context throws a NullPointerException here.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt(String.valueOf(featNum), value).apply();
    }
}
