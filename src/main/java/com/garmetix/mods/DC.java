/*
 * Builds the menu's modal dialogs in code: a three-step Country, League and Club picker, a generic
 * single-choice list, and two styles of message box whose buttons write choices through
 * Preferences.changeFeatureInt. The picker chains Dialog1Club, Dialog2Club and Dialog3Club through
 * small listener classes. Each step records its pick in static fields (selectedIndex/selectedItem,
 * sindex2/sitem2, sindex3/sitem3/result) that the next step's listeners read, so the steps must
 * run in order and one flow at a time. Between league and club, ToDialog3Club polls the native
 * getAllClubs on the main thread until clubs arrive or 10 seconds pass. Picker dialogs are built
 * with CreateRoot, CreateSV, CreateButton and CreateBtnLayout, then shown through ShowFinal.
 */
package com.garmetix.mods;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * All members are static, so every dialog opened from anywhere shares the same selection fields; a
 * new dialog resets only the fields of its own step.
 */
public class DC {

    /**
     * Comma-separated country labels for the first picker step; the position of each name after
     * split(",") is the index that CountryNextListener and ClubBackListener switch on, so 0 is
     * England and 17 is Rest Of The World, and reordering this string changes which league list
     * each country opens.
     */
    private static String list = "England,Spain,Germany,Italy,France,Netherlands,Scotland,Portugal,Brazil,Argentina,Turkey,USA,Russia,Mexico,Serbia,Belgium,Rest Of Europe,Rest Of The World";
    /**
     * League lists, one per country, each split on commas to fill the second step; the position of
     * a league in its list becomes sindex2, and LeagueNextListener stores it plus one.
     */
    private static String ligaInggris = "Prem League,Championship,League One,League Two,National LGE,National North,National South,Step 3";
    private static String ligaSpanyol = "Liga 1,Liga 2";
    private static String ligaJerman = "Liga 1,Liga 2,Liga 3";
    private static String ligaItali = "Lega A,Lega B";
    private static String ligaPrancis = "Ligue 1,Ligue 2,Ligue 3";
    private static String ligaBelanda = "Eredivisie,Erste Divisie";
    private static String ligaSkotlandia = "Scottish Prem,Championship,LGE ONE";
    private static String ligaPortugal = "Primeira Liga,Liga Pro";
    private static String ligaBrazil = "Liga A,Liga B,Liga C";
    private static String ligaArgentina = "Primeira Division";
    private static String ligaTurki = "Super Lig,Lig 1";
    private static String ligaAmerika = "MLS LGE ONE,MLS LGE TWO";
    private static String ligaRussia = "Prem League";
    private static String ligaMecico = "Liga MX";
    private static String ligaSerbia = "Supaliga";
    private static String ligaBelgium = "Pro League,Challenger League";
    private static String ligaROE = "ROE A League,ROE B League";
    private static String ligaROW = "ROW A League,ROW B League,ROW C League";

    /**
     * Radio-button listener for the country step: records which row was picked in the shared
     * selectedIndex/selectedItem and unlocks the Next button.
     */
    static class CountrySelectListener implements CompoundButton.OnCheckedChangeListener {

        private final int index;
        private final String[] items;
        private final Button okButton;

        CountrySelectListener(int index, String[] items, Button okButton) {
            this.index = index;
            this.items = items;
            this.okButton = okButton;

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // RadioGroup also calls this with false on the button it unchecks, so only the newly
            // checked row may overwrite the selection.
            if (isChecked) {
                selectedIndex = index;
                // The label comes from the items array handed to Dialog1Club, not from the radio
                // text, so items must be indexed the same way as the country list.
                selectedItem = items[index];
                // Next starts grey and disabled in Dialog1Club; turning it black and enabled is
                // the only way the user can move on, which guarantees selectedIndex is at least 0
                // when CountryNextListener runs.
                okButton.setTextColor(Color.BLACK);
                okButton.setEnabled(true);
            }
        }
    }

    /**
     * Close button of the country step; it must clear isDialogShowing, otherwise the guard at the
     * top of Dialog1Club would block every later attempt to open the picker.
     */
    static class CountryCloseListener implements View.OnClickListener {
        private final AlertDialog dialog;

        CountryCloseListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            isDialogShowing = false;
        }
    }

    /**
     * Next button of the country step: saves the country choice, opens the matching league dialog
     * and closes itself.
     */
    static class CountryNextListener implements View.OnClickListener {
        private final Context context;
        private final int featNum;
        private final TextView textView;
        private final AlertDialog dialog;

        CountryNextListener(int featNum, Context context, TextView textView, AlertDialog dialog) {
            this.featNum = featNum;
            this.context = context;
            this.textView = textView;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Reads the values CountrySelectListener stored; they stay valid for the later Back
            // button in the club step, which switches on the same selectedIndex.
            int index = DC.getSelectedIndex();
            String item = DC.getSelectedItem();
            // Stores the chosen country index under featNum, keyed by the country label, before
            // any league is chosen, so the country is saved even if the user closes the next step.
            Preferences.changeFeatureInt(item, featNum, index);
            // Maps the country position to its league list and a league id that travels with it
            // into Dialog2Club; for example picking Italy (index 3) opens "Lega A,Lega B" with id
            // 320. No case matches -1, which cannot occur because Next stays disabled until a row
            // is checked.
            switch (index) {
                case 17:
                    DC.Dialog2Club(context, "League", ligaROW.split(","), 900, featNum, textView);
                    break;
                case 16:
                    DC.Dialog2Club(context, "League", ligaROE.split(","), 342, featNum, textView);
                    break;
                case 15:
                    DC.Dialog2Club(context, "League", ligaBelgium.split(","), 302, featNum, textView);
                    break;
                case 14:
                    DC.Dialog2Club(context, "League", ligaSerbia.split(","), 333, featNum, textView);
                    break;
                case 13:
                    DC.Dialog2Club(context, "League", ligaMecico.split(","), 109, featNum, textView);
                    break;
                case 12:
                    DC.Dialog2Club(context, "League", ligaRussia.split(","), 217, featNum, textView);
                    break;
                case 11:
                    DC.Dialog2Club(context, "League", ligaAmerika.split(","), 112, featNum, textView);
                    break;
                case 10:
                    DC.Dialog2Club(context, "League", ligaTurki.split(","), 219, featNum, textView);
                    break;
                case 9:
                    DC.Dialog2Club(context, "League", ligaArgentina.split(","), 1, featNum, textView);
                    break;
                case 8:
                    DC.Dialog2Club(context, "League", ligaBrazil.split(","), 3, featNum, textView);
                    break;
                case 7:
                    DC.Dialog2Club(context, "League", ligaPortugal.split(","), 329, featNum, textView);
                    break;
                case 6:
                    DC.Dialog2Club(context, "League", ligaSkotlandia.split(","), 332, featNum, textView);
                    break;
                case 5:
                    DC.Dialog2Club(context, "League", ligaBelanda.split(","), 326, featNum, textView);
                    break;
                case 4:
                    DC.Dialog2Club(context, "League", ligaPrancis.split(","), 311, featNum, textView);
                    break;
                case 3:
                    DC.Dialog2Club(context, "League", ligaItali.split(","), 320, featNum, textView);
                    break;
                case 2:
                    DC.Dialog2Club(context, "League", ligaJerman.split(","), 313, featNum, textView);
                    break;
                case 1:
                    DC.Dialog2Club(context, "League", ligaSpanyol.split(","), 336, featNum, textView);
                    break;
                case 0:
                    DC.Dialog2Club(context, "League", ligaInggris.split(","), 308, featNum, textView);
                    break;
            }
            // The league dialog is created before this one is dismissed; clearing isDialogShowing
            // here lets LeagueBackListener reopen Dialog1Club later without being stopped by its
            // guard.
            dialog.dismiss();
            isDialogShowing = false;
        }
    }

    /**
     * Radio-button listener for the league step; it fills sindex2/sitem2, which LeagueNextListener
     * and ClubLoadRunnable read afterwards.
     */
    static class LeagueSelectListener implements CompoundButton.OnCheckedChangeListener {

        private final int index;
        private final String[] items;
        private final Button okButton;

        LeagueSelectListener(int index, String[] items, Button okButton) {
            this.index = index;
            this.items = items;
            this.okButton = okButton;

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                sindex2 = index;
                sitem2 = items[index];
                okButton.setTextColor(Color.BLACK);
                okButton.setEnabled(true);
            }
        }
    }

    /**
     * Close button of the league step; it only dismisses, because isDialogShowing was already
     * cleared when the country step advanced.
     */
    static class LeagueCloseListener implements View.OnClickListener {
        private final AlertDialog dialog;

        LeagueCloseListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Back button of the league step: rebuilds the country dialog from the static list and closes
     * the league dialog.
     */
    static class LeagueBackListener implements View.OnClickListener {
        private final Context context;
        private final int featNum;
        private final TextView textView;
        private final AlertDialog dialog;

        LeagueBackListener(Context context, int featNum, TextView textView, AlertDialog dialog) {
            this.context = context;
            this.featNum = featNum;
            this.textView = textView;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Dialog1Club resets selectedIndex to -1, so the country must be picked again before
            // Next unlocks.
            DC.Dialog1Club(context, "Country", list.split(","), featNum, textView);
            dialog.dismiss();
        }
    }

    /**
     * Next button of the league step: saves the league choice and starts waiting for the club
     * list.
     */
    static class LeagueNextListener implements View.OnClickListener {
        private final int featNum;
        private final int leagueId;
        private final Context context;
        private final String[] items;
        private final TextView textView;
        private final AlertDialog dialog;

        LeagueNextListener(int featNum, int leagueId, Context context, String[] items, TextView textView, AlertDialog dialog) {
            this.featNum = featNum;
            this.leagueId = leagueId;
            this.context = context;
            this.items = items;
            this.textView = textView;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Saves the league id chosen by the country step under featNum, keyed by the league
            // label.
            Preferences.changeFeatureInt(sitem2, featNum, leagueId);
            // Saves the one-based league position under a second key derived from featNum; with
            // featNum 5 and the second league (sindex2 1) this writes 2 under key 95.
            Preferences.changeFeatureInt(sitem2, -featNum + 100, sindex2 + 1);
            // The club list is not read here but polled asynchronously, so the league dialog
            // closes at once while clubs load.
            ToDialog3Club(context, sitem2, items, featNum, textView);
            dialog.dismiss();
        }
    }

    /**
     * Polling task posted on the main-thread Handler: each run checks the native club list and
     * either opens the club dialog or reposts itself 500 ms later.
     */
    static class ClubLoadRunnable implements Runnable {
        private final long startTime;
        private final Context context;
        private final int featNum;
        private final TextView textView;
        private final Handler handler;

        ClubLoadRunnable(long startTime, Context context, int featNum, TextView textView, Handler handler) {
            this.startTime = startTime;
            this.context = context;
            this.featNum = featNum;
            this.textView = textView;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Stops polling once more than 10000 ms have passed since ToDialog3Club; with the 500
            // ms spacing that allows about twenty attempts before the timeout toast, and no dialog
            // is shown after a timeout.
            if (System.currentTimeMillis() - startTime > 10000) {
                Toast.makeText(context, "Error: Timeout while loading .", Toast.LENGTH_LONG).show();
                return;
            }
            String[] clubs = new String[0];
            // Starts from an empty array so a null from the native call is treated the same as an
            // empty list, meaning clubs are not ready yet.
            if (DC.getAllClubs() != null) {
                clubs = DC.getAllClubs();
            }
            // Only a non-empty list opens the club dialog; its title is the league label saved in
            // sitem2.
            if (clubs != null && clubs.length > 0) {
                DC.Dialog3Club(context, sitem2, clubs, featNum, textView);
            } else {
                Toast.makeText(context, "Loading Club...", Toast.LENGTH_SHORT).show();
                // Reposting the same instance keeps the original startTime, so the 10 second limit
                // counts from the first request, not from each retry.
                handler.postDelayed(this, 500);
            }
        }
    }

    /**
     * Radio-button listener for the club step; besides sindex3/sitem3 it derives the text that
     * ClubConfirmListener will show.
     */
    static class ClubSelectListener implements CompoundButton.OnCheckedChangeListener {

        private final int index;
        private final String[] items;
        private final Button okButton;

        ClubSelectListener(int index, String[] items, Button okButton) {
            this.index = index;
            this.items = items;
            this.okButton = okButton;

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                sindex3 = index;
                sitem3 = items[index];
                // Keeps only what lies inside the first font tag, e.g. "x <font
                // color=red>Name</font> y" becomes "Name". If the item has no font tag the pattern
                // does not match, so the whole item, trimmed, is kept.
                result = items[index].replaceAll(".*?<font[^>]*>(.*?)</font>.*", "$1").trim();
                okButton.setTextColor(Color.BLACK);
                okButton.setEnabled(true);
            }
        }
    }

    /**
     * Close button of the club step; it dismisses without saving, leaving the country and league
     * values already stored.
     */
    static class ClubCloseListener implements View.OnClickListener {
        private final AlertDialog dialog;

        ClubCloseListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Back button of the club step: reopens the league dialog for the country chosen earlier.
     */
    static class ClubBackListener implements View.OnClickListener {
        private final Context context;
        private final int featNum;
        private final TextView textView;
        private final AlertDialog dialog;

        ClubBackListener(Context context, int featNum, TextView textView, AlertDialog dialog) {
            this.context = context;
            this.featNum = featNum;
            this.textView = textView;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Same country-to-league table as CountryNextListener, driven by selectedIndex; it
            // relies on nothing else (such as showSingleChoiceDialog) having reset that field
            // since the country step.
            switch (selectedIndex) {
                case 17:
                    DC.Dialog2Club(context, "League", ligaROW.split(","), 900, featNum, textView);
                    break;
                case 16:
                    DC.Dialog2Club(context, "League", ligaROE.split(","), 342, featNum, textView);
                    break;
                case 15:
                    DC.Dialog2Club(context, "League", ligaBelgium.split(","), 302, featNum, textView);
                    break;
                case 14:
                    DC.Dialog2Club(context, "League", ligaSerbia.split(","), 333, featNum, textView);
                    break;
                case 13:
                    DC.Dialog2Club(context, "League", ligaMecico.split(","), 109, featNum, textView);
                    break;
                case 12:
                    DC.Dialog2Club(context, "League", ligaRussia.split(","), 217, featNum, textView);
                    break;
                case 11:
                    DC.Dialog2Club(context, "League", ligaAmerika.split(","), 112, featNum, textView);
                    break;
                case 10:
                    DC.Dialog2Club(context, "League", ligaTurki.split(","), 219, featNum, textView);
                    break;
                case 9:
                    DC.Dialog2Club(context, "League", ligaArgentina.split(","), 1, featNum, textView);
                    break;
                case 8:
                    DC.Dialog2Club(context, "League", ligaBrazil.split(","), 3, featNum, textView);
                    break;
                case 7:
                    DC.Dialog2Club(context, "League", ligaPortugal.split(","), 329, featNum, textView);
                    break;
                case 6:
                    DC.Dialog2Club(context, "League", ligaSkotlandia.split(","), 332, featNum, textView);
                    break;
                case 5:
                    DC.Dialog2Club(context, "League", ligaBelanda.split(","), 326, featNum, textView);
                    break;
                case 4:
                    DC.Dialog2Club(context, "League", ligaPrancis.split(","), 311, featNum, textView);
                    break;
                case 3:
                    DC.Dialog2Club(context, "League", ligaItali.split(","), 320, featNum, textView);
                    break;
                case 2:
                    DC.Dialog2Club(context, "League", ligaJerman.split(","), 313, featNum, textView);
                    break;
                case 1:
                    DC.Dialog2Club(context, "League", ligaSpanyol.split(","), 336, featNum, textView);
                    break;
                case 0:
                    DC.Dialog2Club(context, "League", ligaInggris.split(","), 308, featNum, textView);
                    break;
            }
            dialog.dismiss();
        }
    }

    /**
     * Select button of the club step: stores the club and writes its name into the TextView the
     * flow was started for.
     */
    static class ClubConfirmListener implements View.OnClickListener {
        private final int featNum;
        private final TextView textView;
        private final AlertDialog dialog;

        ClubConfirmListener(int featNum, TextView textView, AlertDialog dialog) {
            this.featNum = featNum;
            this.textView = textView;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The club index is stored under featNum + 100000, e.g. featNum 5 gives key 100005,
            // keeping it apart from the country and league keys.
            Preferences.changeFeatureInt(sitem3, featNum + 100000, sindex3);
            // result was cut down to the font tag's inner text, so Html.fromHtml renders that text
            // with any inner markup.
            textView.setText(Html.fromHtml(result));
            dialog.dismiss();
        }
    }

    /**
     * Radio-button listener for showSingleChoiceDialog; it shares selectedIndex/selectedItem with
     * the country step, so callers read the pick through getSelectedIndex/getSelectedItem.
     */
    static class SingleChoiceSelectListener implements CompoundButton.OnCheckedChangeListener {

        private final int index;
        private final String[] items;
        private final Button okButton;

        SingleChoiceSelectListener(int index, String[] items, Button okButton) {
            this.index = index;
            this.items = items;
            this.okButton = okButton;

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                selectedIndex = index;
                selectedItem = items[index];
                okButton.setTextColor(Color.BLACK);
                okButton.setEnabled(true);
            }
        }
    }

    /**
     * Close button of the single-choice dialog; it only dismisses, so the selection fields keep
     * whatever was last checked.
     */
    static class SingleCloseListener implements View.OnClickListener {
        private final AlertDialog dialog;

        SingleCloseListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    static class SingleBackListener implements View.OnClickListener {
        private final AlertDialog dialog;

        SingleBackListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Select button of the single-choice dialog; it just dismisses, and the pick stays in the
     * static fields for the caller to read.
     */
    static class SingleSelectListener implements View.OnClickListener {
        private final AlertDialog dialog;

        SingleSelectListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Close button of showAlertDialog; it writes nothing.
     */
    static class AlertCloseListener implements View.OnClickListener {
        private final AlertDialog dialog;

        AlertCloseListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    static class AlertBackListener implements View.OnClickListener {
        private final AlertDialog dialog;

        AlertBackListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * OK button of showAlertDialog; dialogType is the img value the dialog was opened with.
     */
    static class AlertOkListener implements View.OnClickListener {
        private final int dialogType;
        private final AlertDialog dialog;

        AlertOkListener(int dialogType, AlertDialog dialog) {
            this.dialogType = dialogType;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Only type 70707 saves anything, storing 70707 under that key with label "p"; every
            // other type just closes.
            switch (dialogType) {
                case 70707:
                    Preferences.changeFeatureInt("p", dialogType, dialogType);
                    break;
            }
            dialog.dismiss();
        }
    }

    /**
     * Negative button of showAlertDialogg; it can be replaced by a later setNegativeButton call
     * for some types.
     */
    static class NegativeCloseListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * YES button of the 70707 message; writes 0 under key 70707 with the dialog title as label,
     * and the dialog closes by the builder's default.
     */
    static class YesSaveListener implements DialogInterface.OnClickListener {
        private final String title;

        YesSaveListener(String title) {
            this.title = title;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Preferences.changeFeatureInt(title, 70707, 0);
        }
    }

    /**
     * NO button of the 70707 message; it writes nothing.
     */
    static class NoDismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Skip button of the 606060 message; writes 0 under key 606060 with the dialog title as label.
     */
    static class SkipSaveListener implements DialogInterface.OnClickListener {
        private final String title;

        SkipSaveListener(String title) {
            this.title = title;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Preferences.changeFeatureInt(title, 606060, 0);
        }
    }

    static class CancelDismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Neutral Show Player button of the -30000 message; writes 0 under key -30000 with the dialog
     * title as label.
     */
    static class ShowPlayerSaveListener implements DialogInterface.OnClickListener {
        private final String title;

        ShowPlayerSaveListener(String title) {
            this.title = title;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Preferences.changeFeatureInt(title, -30000, 0);
        }
    }

    /**
     * Checkbox listener in the -7774 dialog: switches between default and custom target potential
     * and shows or hides the number field and its note.
     */
    static class CustomPotentialToggleListener implements CompoundButton.OnCheckedChangeListener {
        private final CheckBox checkBox;
        private final String title;
        private final EditText potentialEdit;
        private final TextView noteView;
        private final Context context;

        CustomPotentialToggleListener(CheckBox checkBox, String title, EditText potentialEdit, TextView noteView, Context context) {
            this.checkBox = checkBox;
            this.title = title;
            this.potentialEdit = potentialEdit;
            this.noteView = noteView;
            this.context = context;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Reads the checkbox itself rather than isChecked; both come from the same checkbox,
            // so they agree.
            if (checkBox.isChecked()) {
                // Checked writes 0 and unchecked writes 1 under key -7773, so the stored value is
                // 0 exactly while custom potential is on.
                Preferences.changeFeatureInt(title, -7773, 0);
                potentialEdit.setVisibility(View.VISIBLE);
                noteView.setVisibility(View.VISIBLE);
                // The focus listener is attached before requestFocus so that gaining focus raises
                // the keyboard on the first check; every later check attaches a new one that
                // replaces it.
                potentialEdit.setOnFocusChangeListener(new KeyboardFocusListener(context));
                potentialEdit.requestFocus();
            } else {
                Preferences.changeFeatureInt(title, -7773, 1);
                potentialEdit.setVisibility(View.GONE);
                noteView.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the soft keyboard when the potential field gains focus and toggles it again when
         * focus leaves.
         */
        class KeyboardFocusListener implements View.OnFocusChangeListener {
            private final Context context;

            KeyboardFocusListener(Context context) {
                this.context = context;
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    // toggleSoftInput flips the keyboard state instead of setting it, so both
                    // branches switch it; SHOW_FORCED here keeps it up until the field loses
                    // focus.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } else {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        }
    }

    /**
     * Cancel button of the -7774 dialog; it does not undo the -7773 value the checkbox may already
     * have written.
     */
    static class PotentialCancelListener implements DialogInterface.OnClickListener {
        private final EditText potentialEdit;

        PotentialCancelListener(EditText potentialEdit) {
            this.potentialEdit = potentialEdit;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Makes the field non-focusable so it cannot take focus, and with it the keyboard
            // listener, after the dialog is gone.
            potentialEdit.setFocusable(false);
        }
    }

    /**
     * Regenerate button of the -7774 dialog: turns the typed number into the value saved under key
     * -7774.
     */
    static class PotentialRegenerateListener implements DialogInterface.OnClickListener {
        private final EditText potentialEdit;
        private final String title;

        PotentialRegenerateListener(EditText potentialEdit, String title) {
            this.potentialEdit = potentialEdit;
            this.title = title;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            int add;
            try {
                // An empty field counts as 0, so Regenerate with no input saves 0.
                add = Integer.parseInt(TextUtils.isEmpty(potentialEdit.getText().toString()) ? "0" : potentialEdit.getText().toString());
                // Values of 500 or more are capped at 500, e.g. 750 saves 500; values below 500,
                // negative ones included, are saved as typed.
                if (add >= 500) {
                    add = 500;
                }
            } catch (NumberFormatException e) {
                // Text that is not a valid int, such as a lone "-" or ten digits that overflow,
                // saves Integer.MAX_VALUE - 7, which is 2147483640.
                add = Integer.MAX_VALUE - 7;
            }
            // Saved whether or not the custom checkbox is ticked; the hidden field is then usually
            // empty and saves 0.
            Preferences.changeFeatureInt(title, -7774, add);
            potentialEdit.setFocusable(false);
        }
    }

    /**
     * View Club button of the -7777 message; writes 0 under the key given by dialogType, which is
     * -7777 for the only caller.
     */
    static class ViewClubSaveListener implements DialogInterface.OnClickListener {
        private final String title;
        private final int dialogType;

        ViewClubSaveListener(String title, int dialogType) {
            this.title = title;
            this.dialogType = dialogType;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Preferences.changeFeatureInt(title, dialogType, 0);
        }
    }

    static class NoCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Yes button of the -7776 question; writes 0 under key -7776 with the dialog title as label.
     */
    static class YesConfirmListener implements DialogInterface.OnClickListener {
        private final String title;

        YesConfirmListener(String title) {
            this.title = title;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Preferences.changeFeatureInt(title, -7776, 0);
        }
    }

    static class DismissOnlyListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Implemented in native code; ClubLoadRunnable treats both null and an empty array as not
     * ready yet.
     */
    private native static String[] getAllClubs();


    /**
     * First picker step: lists the countries from the static list, and the chosen row decides
     * which league list Dialog2Club gets.
     */
    public static void Dialog1Club(Context context, String title, String[] items, int featNum, TextView textView) {

        // Guard against stacking country dialogs; only the Close and Next buttons of this step
        // clear the flag.
        if (isDialogShowing) {
            // Dialog already active, no need to create a new one, just return
            return;
        }
        isDialogShowing = true;
        // Clearing the previous pick ensures Next cannot act on a selection from an earlier run or
        // from showSingleChoiceDialog.
        selectedIndex = -1;
        selectedItem = null;

        LinearLayout mainRoot = CreateRoot(context, title, Typeface.DEFAULT_BOLD, Typeface.DEFAULT);

        // Next is disabled and grey until a country is checked; CountrySelectListener enables it
        // and turns it black.
        Button Bnext = CreateButton(context, "Next", Color.GRAY, Typeface.DEFAULT_BOLD);
        Bnext.setEnabled(false);
        Button Bclose = CreateButton(context, "Close", Color.BLACK, Typeface.DEFAULT_BOLD);

        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.VERTICAL);
        // Rows always come from the static country list, whatever the caller passes in items.
        String[] listCountry = list.split(",");
        for (int i = 0; i < listCountry.length; i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(Html.fromHtml(listCountry[i]));
            // RadioGroup keeps only one button checked by id, so ids 0 to n-1 must be unique
            // within the group; they match the row index.
            radioButton.setId(i);
            radioButton.setTypeface(Typeface.DEFAULT);
            radioButton.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.setMargins(0, 8, 0, 8);
            radioButton.setLayoutParams(rlp);

            // Next is created before the loop so every row's listener can enable it.
            radioButton.setOnCheckedChangeListener(new CountrySelectListener(i, items, Bnext));
            radioGroup.addView(radioButton);
        }
        ScrollView scrollView = CreateSV(context, radioGroup);
        LinearLayout btnLayout = CreateBtnLayout(context, Bclose, null, Bnext, true);
        mainRoot.addView(scrollView);
        mainRoot.addView(btnLayout);

        // Looks up the style by name at run time; if it is not found getIdentifier returns 0 and
        // the builder uses the context's default dialog theme.
        int styleId = context.getResources().getIdentifier("uwu_alert_dialog", "style", context.getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(context, styleId);
        // Not cancelable, so Back and outside touches do nothing; Close or Next must end the step,
        // which keeps isDialogShowing in step with the dialog.
        builder.setCancelable(false);

        builder.setView(mainRoot);
        final AlertDialog dialog = builder.create();

        // Listeners are attached after create() because they need the AlertDialog they dismiss.
        Bclose.setOnClickListener(new CountryCloseListener(dialog));

        Bnext.setOnClickListener(new CountryNextListener(featNum, context, textView, dialog));
        ShowFinal(builder, dialog);
    }

    /**
     * Second picker step: lists the leagues of one country; num is the league id
     * LeagueNextListener saves along with the pick.
     */
    public static void Dialog2Club(Context context, String title, String[] items, int num, int featNum, TextView textView) {
        // Resets the league pick so Next cannot reuse one from a previous run.
        sindex2 = -1;
        sitem2 = null;

        LinearLayout mainRoot = CreateRoot(context, title, Typeface.DEFAULT_BOLD, Typeface.DEFAULT);

        Button Bnext = CreateButton(context, "Next", Color.GRAY, Typeface.DEFAULT_BOLD);
        Bnext.setEnabled(false);
        Button Bback = CreateButton(context, "Back", Color.BLACK, Typeface.DEFAULT_BOLD);
        Button Bclose = CreateButton(context, "Close", Color.BLACK, Typeface.DEFAULT_BOLD);
        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.VERTICAL);

        // League labels are set as plain text, while the country and club steps render theirs
        // through Html.fromHtml.
        for (int i = 0; i < items.length; i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(items[i]);
            radioButton.setId(i);
            radioButton.setTypeface(Typeface.DEFAULT);
            radioButton.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.setMargins(0, 8, 0, 8);
            radioButton.setLayoutParams(rlp);

            radioButton.setOnCheckedChangeListener(new LeagueSelectListener(i, items, Bnext));
            radioGroup.addView(radioButton);
        }
        ScrollView scrollView = CreateSV(context, radioGroup);
        // Three buttons in the order Close, Back, Next.
        LinearLayout btnLayout = CreateBtnLayout(context, Bclose, Bback, Bnext, false);
        mainRoot.addView(scrollView);
        mainRoot.addView(btnLayout);

        int styleId = context.getResources().getIdentifier("uwu_alert_dialog", "style", context.getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(context, styleId);
        builder.setCancelable(false);

        builder.setView(mainRoot);
        final AlertDialog dialog = builder.create();

        Bclose.setOnClickListener(new LeagueCloseListener(dialog));

        Bback.setOnClickListener(new LeagueBackListener(context, featNum, textView, dialog));

        Bnext.setOnClickListener(new LeagueNextListener(featNum, num, context, items, textView, dialog));
        ShowFinal(builder, dialog);
    }

    /**
     * Starts the wait for the club list instead of opening the club dialog directly; the title and
     * items arguments are not used, and the dialog title later comes from sitem2.
     */
    public static void ToDialog3Club(Context context, String title, String[] items, int featNum, TextView textView) {
        final long startTime = System.currentTimeMillis(); // Get the start time
        // Bound to the main looper so the polling runnable can show toasts and build dialogs on
        // the UI thread even if this is called from elsewhere.
        final Handler handler = new Handler(Looper.getMainLooper());

        // The first check runs after 500 ms rather than at once.
        handler.postDelayed(new ClubLoadRunnable(startTime, context, featNum, textView, handler), 500);
    }

    /**
     * Third picker step: lists the clubs from the native list; Select stores the pick and updates
     * textView.
     */
    public static void Dialog3Club(Context context, String title, String[] items, int featNum, TextView textView) {
        sindex3 = -1;
        sitem3 = null;

        LinearLayout mainRoot = CreateRoot(context, title, Typeface.DEFAULT_BOLD, Typeface.DEFAULT);

        Button Bnext = CreateButton(context, "Select", Color.GRAY, Typeface.DEFAULT_BOLD);
        Bnext.setEnabled(false);
        Button Bback = CreateButton(context, "Back", Color.BLACK, Typeface.DEFAULT_BOLD);
        Button Bclose = CreateButton(context, "Close", Color.BLACK, Typeface.DEFAULT_BOLD);
        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.VERTICAL);

        for (int i = 0; i < items.length; i++) {
            RadioButton radioButton = new RadioButton(context);
            // Club entries are rendered as HTML, which is why ClubSelectListener strips them down
            // to the font text for the final label.
            radioButton.setText(Html.fromHtml(items[i]));
            radioButton.setId(i);
            radioButton.setTypeface(Typeface.DEFAULT);
            radioButton.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.setMargins(0, 8, 0, 8);
            radioButton.setLayoutParams(rlp);

            radioButton.setOnCheckedChangeListener(new ClubSelectListener(i, items, Bnext));
            radioGroup.addView(radioButton);
        }
        ScrollView scrollView = CreateSV(context, radioGroup);
        LinearLayout btnLayout = CreateBtnLayout(context, Bclose, Bback, Bnext, false);
        mainRoot.addView(scrollView);
        mainRoot.addView(btnLayout);

        int styleId = context.getResources().getIdentifier("uwu_alert_dialog", "style", context.getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(context, styleId);
        builder.setCancelable(false);
        builder.setView(mainRoot);
        final AlertDialog dialog = builder.create();

        Bclose.setOnClickListener(new ClubCloseListener(dialog));

        Bback.setOnClickListener(new ClubBackListener(context, featNum, textView, dialog));

        // The Select button reads sindex3, sitem3 and result, all set by ClubSelectListener before
        // it can be enabled.
        Bnext.setOnClickListener(new ClubConfirmListener(featNum, textView, dialog));
        ShowFinal(builder, dialog);
    }

    /**
     * Shared by the country step and showSingleChoiceDialog; -1 and null mean nothing has been
     * picked.
     */
    private static int selectedIndex = -1;
    private static String selectedItem = null;

    /**
     * Generic single-choice list with Close and Select; it returns nothing, and callers read the
     * pick afterwards through getSelectedIndex and getSelectedItem.
     */
    public static void showSingleChoiceDialog(Context context, String title, String[] items) {
        // Clears the previous pick, including a country choice a picker flow in progress may still
        // need.
        selectedIndex = -1;
        selectedItem = null;

        LinearLayout mainRoot = new LinearLayout(context);
        mainRoot.setOrientation(LinearLayout.VERTICAL);
        mainRoot.setPadding(16, 16, 16, 16);
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setColor(Color.WHITE);
        shapeDrawable.setCornerRadius(20);
        shapeDrawable.setStroke(3, Color.BLACK);
        mainRoot.setBackground(shapeDrawable);
        TextView tvTitle = new TextView(context);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setText(title);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setPadding(16, 0, 16, 8);
        tvTitle.setGravity(Gravity.CENTER);

        // Created before the rows so each SingleChoiceSelectListener can enable it.
        Button Bnext = new Button(context);

        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.VERTICAL);

        for (int i = 0; i < items.length; i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(items[i]);
            radioButton.setId(i);
            radioButton.setTypeface(Typeface.DEFAULT);
            radioButton.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            rlp.setMargins(0, 8, 0, 8);
            radioButton.setLayoutParams(rlp);

            radioButton.setOnCheckedChangeListener(new SingleChoiceSelectListener(i, items, Bnext));

            radioGroup.addView(radioButton);
        }
        // Height 0 with weight 1 lets the list take the space left over after the title and
        // buttons, so long lists scroll instead of pushing the buttons off screen.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1.0f
        ));

        scrollView.addView(radioGroup);

        LinearLayout btnLayout = new LinearLayout(context);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
        );

        GradientDrawable closeButton = new GradientDrawable();
        closeButton.setColor(Color.WHITE);
        closeButton.setCornerRadius(10);
        closeButton.setStroke(2, Color.BLACK);

        Button Bclose = new Button(context);
        Bclose.setTypeface(Typeface.DEFAULT_BOLD);
        Bclose.setText("Close");
        Bclose.setLayoutParams(btnParams);
        Bclose.setBackgroundColor(Color.TRANSPARENT);
        Bclose.setTextColor(Color.BLACK);
        Bclose.setBackground(closeButton);

        Button Bback = new Button(context);
        Bback.setText("Back");
        Bback.setLayoutParams(btnParams);
        Bback.setBackgroundColor(Color.LTGRAY);
        Bback.setTextColor(Color.BLACK);

        GradientDrawable okButton = new GradientDrawable();
        okButton.setColor(Color.WHITE); // Set your desired background color
        okButton.setCornerRadius(10); // Set corner radius for rounded corners
        okButton.setStroke(2, Color.BLACK); // Set stroke width and color for the border
        Bnext.setBackground(okButton);
        Bnext.setText("Select");
        Bnext.setTypeface(Typeface.DEFAULT_BOLD);
        Bnext.setLayoutParams(btnParams);
        Bnext.setTextColor(Color.GRAY);
        Bnext.setEnabled(false);

        // Only Close and Select are added to the row.
        btnLayout.addView(Bclose);
        btnLayout.addView(Bnext);

        int styleId = context.getResources().getIdentifier("uwu_alert_dialog", "style", context.getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(context, styleId);
        builder.setCancelable(false);

        mainRoot.addView(tvTitle);
        mainRoot.addView(scrollView);
        mainRoot.addView(btnLayout);

        builder.setView(mainRoot);
        final AlertDialog dialog = builder.create();

        Bclose.setOnClickListener(new SingleCloseListener(dialog));
        Bback.setOnClickListener(new SingleBackListener(dialog));
        Bnext.setOnClickListener(new SingleSelectListener(dialog));
        // When Menu.overlayRequired2 is set the window becomes an overlay type,
        // TYPE_APPLICATION_OVERLAY on Android 8.0 and later and TYPE_PHONE before, with a
        // transparent background so only the rounded layout shows; otherwise it is shown as a
        // normal dialog.
        if (Menu.overlayRequired2 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    /**
     * Returns the label of the last checked row, or null if none was checked since the last reset.
     */
    public static String getSelectedItem() {
        return selectedItem;
    }

    /**
     * Returns the index of the last checked row, or -1 if none was checked since the last reset.
     */
    public static int getSelectedIndex() {
        return selectedIndex;
    }

    private static int _TEXT_SPINNER_COLOR = Color.parseColor("#FFEBAA00");

    /**
     * Custom-layout message box with an HTML title and body; img selects which buttons appear and
     * whether text is left-aligned.
     */
    public static void showAlertDialog(Context context, String message, String title, int img) {
        LinearLayout mainRoot = new LinearLayout(context);
        mainRoot.setOrientation(LinearLayout.VERTICAL);
        mainRoot.setPadding(16, 16, 16, 16);
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setColor(Color.WHITE);
        shapeDrawable.setCornerRadius(20);
        shapeDrawable.setStroke(3, Color.BLACK);
        mainRoot.setBackground(shapeDrawable);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(Html.fromHtml(title));
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setPadding(16, 0, 16, 8);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1.0f
        ));

        // The body is inside a weighted ScrollView, so long messages scroll while the buttons stay
        // visible.
        TextView contentTextView = new TextView(context);
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setText(Html.fromHtml(message));
        contentTextView.setTextColor(Color.BLACK);
        contentTextView.setPadding(16, 15, 16, 15);
        contentTextView.setTypeface(Typeface.DEFAULT);
        scrollView.addView(contentTextView);

        LinearLayout btnLayout = new LinearLayout(context);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // Equal weights split the button row evenly among however many buttons the switch below
        // adds.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
        );

        Button Bclose = new Button(context);
        Bclose.setTypeface(Typeface.DEFAULT_BOLD);
        Bclose.setText("Close");
        Bclose.setLayoutParams(btnParams);
        Bclose.setBackgroundColor(Color.LTGRAY);
        Bclose.setTextColor(Color.BLACK);
        GradientDrawable closeButton = new GradientDrawable();
        closeButton.setColor(Color.WHITE); // Set your desired background color
        closeButton.setCornerRadius(10); // Set corner radius for rounded corners
        closeButton.setStroke(2, Color.BLACK); // Set stroke width and color for the border
        Bclose.setBackground(closeButton);
        Button Bback = new Button(context);
        Bback.setText("Back");
        Bback.setLayoutParams(btnParams);
        Bback.setBackgroundColor(Color.LTGRAY);
        Bback.setTextColor(Color.BLACK);
        Button OK = new Button(context);
        OK.setTypeface(Typeface.DEFAULT_BOLD);
        OK.setText("OK");
        OK.setLayoutParams(btnParams);
        OK.setBackgroundColor(Color.LTGRAY);
        OK.setTextColor(Color.BLACK);
        GradientDrawable okButton = new GradientDrawable();
        okButton.setColor(Color.WHITE); // Set your desired background color
        okButton.setCornerRadius(10); // Set corner radius for rounded corners
        okButton.setStroke(2, Color.BLACK); // Set stroke width and color for the border
        OK.setBackground(okButton);
        int styleId = context.getResources().getIdentifier("uwu_alert_dialog", "style", context.getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(context, styleId);


        builder.setCancelable(false);
        mainRoot.addView(tvTitle);
        mainRoot.addView(scrollView);
        mainRoot.addView(btnLayout);

        builder.setView(mainRoot);

        // -499 shows only Close; 70707 shows Close and OK, where OK saves a value; 4343 shows OK
        // with title and body aligned to the start; any other value shows a plain OK.
        switch (img) {
            case -499:
                btnLayout.addView(Bclose);
                break;
            case 70707:
                btnLayout.addView(Bclose);
                btnLayout.addView(OK);
                break;
            case 4343:
                btnLayout.addView(OK);
                tvTitle.setGravity(Gravity.START);
                contentTextView.setGravity(Gravity.START);
                break;
            default:
                btnLayout.addView(OK);
                break;
        }

        // Created after the switch so the buttons are already in the layout the builder holds.
        final AlertDialog dialog = builder.create();

        Bclose.setOnClickListener(new AlertCloseListener(dialog));

        Bback.setOnClickListener(new AlertBackListener(dialog));

        // OK gets img so AlertOkListener can decide whether to save.
        OK.setOnClickListener(new AlertOkListener(img, dialog));
        // Display the dialog with the provided content
        if (Menu.overlayRequired2 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    /**
     * Shared picker frame: a vertical white rounded layout that already holds the title, to which
     * callers add the list and button row.
     */
    static LinearLayout CreateRoot(Context context, String title, Typeface boldStyle, Typeface regularStyle) {
        LinearLayout mainRoot = new LinearLayout(context);
        mainRoot.setOrientation(LinearLayout.VERTICAL);
        mainRoot.setPadding(16, 16, 16, 16);
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setColor(Color.WHITE);
        shapeDrawable.setCornerRadius(20);
        mainRoot.setBackground(shapeDrawable);
        TextView tvTitle = new TextView(context);
        tvTitle.setTypeface(boldStyle);
        tvTitle.setText(title);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setPadding(16, 0, 16, 8);
        tvTitle.setGravity(Gravity.CENTER);
        mainRoot.addView(tvTitle);
        return mainRoot;
    }

    /**
     * Wraps a radio group in a ScrollView with height 0 and weight 1 so the list takes the
     * remaining height and scrolls.
     */
    static ScrollView CreateSV(Context context, RadioGroup radioGroup) {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1.0f
        ));
        scrollView.addView(radioGroup);
        return scrollView;
    }

    /**
     * Picker button with white rounded background and black border; width 0 with weight 1 makes
     * buttons in one row share its width equally.
     */
    static Button CreateButton(Context context, String text, int textColor, Typeface style) {
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE); // Set your desired background color
        shape.setCornerRadius(20); // Set corner radius for rounded corners
        shape.setStroke(2, Color.BLACK); // Set stroke width and color for the border

        Button button = new Button(context);
        button.setTypeface(style);
        button.setText(text);
        button.setLayoutParams(btnParams);
        // The transparent colour is replaced at once by the shape set on the next call.
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(textColor);
        button.setBackground(shape);
        return button;
    }

    /**
     * With twoButtons true only Left and Right are added and Center is ignored, so it may be
     * null. With twoButtons false, Center must not be null.
     */
    static LinearLayout CreateBtnLayout(Context context, Button Left, Button Center, Button Right, boolean twoButtons) {
        // Buttons are added left to right in argument order.
        LinearLayout btnLayout = new LinearLayout(context);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        if (twoButtons) {
            btnLayout.addView(Left);
            btnLayout.addView(Right);
        } else {
            btnLayout.addView(Left);
            btnLayout.addView(Center);
            btnLayout.addView(Right);
        }
        return btnLayout;
    }

    /**
     * Shows a picker dialog, switching its window to an overlay type with a transparent background
     * when Menu.overlayRequired2 is set; the builder argument is not used.
     */
    static void ShowFinal(AlertDialog.Builder builder, AlertDialog dialog) {
        // Display the dialog with the provided content
        if (Menu.overlayRequired2 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    /**
     * Club name taken from the font tag of the chosen club entry; shown in the caller's TextView
     * on Select.
     */
    private static String result;
    /**
     * True from Dialog1Club until the country step is closed or advanced; it blocks a second
     * country dialog.
     */
    private static boolean isDialogShowing = false;

    /**
     * League pick of the second step; -1 and null mean nothing chosen yet.
     */
    private static int sindex2 = -1;
    private static String sitem2 = null;

    /**
     * Club pick of the third step; -1 and null mean nothing chosen yet.
     */
    private static int sindex3 = -1;
    private static String sitem3 = null;

    /**
     * Builder-based message box with HTML title and body; img selects its buttons and, for -7774,
     * replaces the body with a custom potential form.
     */
    public static void showAlertDialogg(final Context context, final String message, final String title, int img) {
        // The style is looked up by name; a 0 id falls back to the default dialog theme.
        int styleId = context.getResources().getIdentifier("uwu_alert_dialog", "style", context.getPackageName());

        AlertDialog.Builder builder = new AlertDialog.Builder(context, styleId);
        ScrollView scrollView = new ScrollView(context);
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Converts dp to pixels, rounding to nearest; at density 2.0, 15 dp gives 15*2+0.5 = 30.5,
        // cast to 30 px.
        int pixels = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
        int Dpixels1 = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        int Dpixels2 = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
        textView.setPadding(pixels, Dpixels1, pixels, Dpixels1);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setText(Html.fromHtml(message));
        scrollView.addView(textView);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(scrollView);
        builder.setView(linearLayout);

        TextView tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvTitle.setPadding(pixels, Dpixels2, pixels, Dpixels1);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(Html.fromHtml(title));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);

        // A custom title view replaces the builder's standard title so it can be centred, bold and
        // HTML-rendered.
        builder.setCustomTitle(tvTitle);

        // Every type except 766776 gets a Close button first; cases below that call
        // setNegativeButton replace it.
        if (img != 766776) {
            builder.setNegativeButton(Html.fromHtml("Close"), new NegativeCloseListener());
        }

        // 4343 and 4345 left-align the text, -4999 makes the body italic, and the other listed
        // cases add buttons whose listeners save under the same key as the case.
        switch (img) {
            case 70707:
                textView.setGravity(Gravity.CENTER);
                builder.setPositiveButton(Html.fromHtml("YES"), new YesSaveListener(title));
                // Replaces the Close button added above, so this dialog shows YES and NO.
                builder.setNegativeButton(Html.fromHtml("NO"), new NoDismissListener());
                break;
            case -7775:
                builder.setNegativeButton(Html.fromHtml("Close"), new DismissOnlyListener());
                break;

            case 4343:
                tvTitle.setGravity(Gravity.START);
                textView.setGravity(Gravity.START);
                break;
            case 4345:
                tvTitle.setGravity(Gravity.START);
                textView.setGravity(Gravity.START);
                break;
            case -4999:
                textView.setTypeface(null, Typeface.ITALIC);
                break;
            case -7777:
                // Passes img, which is -7777 here, as the key the View Club button saves under.
                builder.setPositiveButton(Html.fromHtml("View Club"), new ViewClubSaveListener(title, img));
                break;
            case -7776:
                builder.setNegativeButton(Html.fromHtml("No"), new NoCancelListener());
                builder.setPositiveButton(Html.fromHtml("Yes"), new YesConfirmListener(title));
                textView.setGravity(Gravity.CENTER);
                break;
            case -30000:
                // The neutral button sits alongside the default Close button.
                builder.setNeutralButton(Html.fromHtml("Show Player"), new ShowPlayerSaveListener(title));
                break;
            case 606060:
                textView.setGravity(Gravity.CENTER);
                builder.setPositiveButton(Html.fromHtml("Skip"), new SkipSaveListener(title));
                builder.setNegativeButton(Html.fromHtml("Cancel"), new CancelDismissListener());
                break;
            // Potential form: a checkbox that, when ticked, reveals a number field whose value
            // Regenerate saves under key -7774.
            case -7774:
                LinearLayout res = new LinearLayout(context);
                res.setPadding(40, 5, 40, 5);
                res.setOrientation(LinearLayout.VERTICAL);
                GradientDrawable dra = new GradientDrawable();
                dra.setCornerRadius(15);
                dra.setColor(Color.WHITE);
                res.setBackground(dra);

                // The note and field are built on the application context, while the checkbox and
                // layout use the given context.
                TextView textView2 = new TextView(context.getApplicationContext());
                textView2.setText(Html.fromHtml("Target Potential : Max \u00b195"));
                textView2.setTextSize(15);
                textView2.setGravity(Gravity.START);
                textView2.setTextColor(Color.GRAY);

                EditText editText = new EditText(context.getApplicationContext());
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Limits typing to digits and a minus sign; a value such as "5-3" can still be
                // typed and falls into the parse-failure branch of PotentialRegenerateListener.
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
                // At most 10 characters, so ten digits can still exceed the int range and trigger
                // that parse-failure branch.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                editText.setSingleLine(false);
                // Field and note start hidden; CustomPotentialToggleListener shows them when the
                // box is ticked.
                editText.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);

                CheckBox checkbox = new CheckBox(context);
                res.addView(checkbox);
                res.addView(textView2);
                res.addView(editText);
                checkbox.setText("Use Custom Target Potential");
                checkbox.setTextColor(Color.BLACK);
                checkbox.setButtonTintList(ColorStateList.valueOf(Color.RED));
                checkbox.setChecked(false);
                // The listener is attached after setChecked(false), so building the dialog does
                // not write the -7773 value.
                checkbox.setOnCheckedChangeListener(new CustomPotentialToggleListener(checkbox, title, editText, textView2, context));

                // Replaces the message view set earlier, so this dialog shows the form instead of
                // the message text.
                builder.setView(res);
                builder.setNegativeButton(Html.fromHtml("Cancel"), new PotentialCancelListener(editText));
                // Cancel replaces the default Close button; Regenerate saves the typed potential.
                builder.setPositiveButton(Html.fromHtml("Regenerate"), new PotentialRegenerateListener(editText, title));
                break;
            default:
                break;
        }

        // Display the dialog with the provided content
        if (Menu.overlayRequired2) {
            // Overlay path: the dialog is created by hand so its window type can be changed before
            // show(), using TYPE_APPLICATION_OVERLAY on Android 8.0 and later and TYPE_PHONE
            // before.
            final AlertDialog alertDialog = builder.create();
            // Outside touches do not close it, though the Back key still can, since cancelable is
            // left at the builder default.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
            alertDialog.show();
        } else {
            // Normal path: the builder creates and shows the dialog in one call.
            builder.show();
        }
    }

}
