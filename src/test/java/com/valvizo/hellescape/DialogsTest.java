/*
 * Calls DC's other public dialogs from a real activity context and asserts how their buttons
 * behave and what they store. Each test first closes the launcher's own dialog, so the latest
 * dialog is the one under test. The type number passed to the alert calls decides which buttons
 * appear and under which preference key an answer is written.
 */
package com.valvizo.hellescape;

import static com.valvizo.hellescape.AppTest.click;
import static com.valvizo.hellescape.AppTest.find;
import static com.valvizo.hellescape.AppTest.prefs;
import static com.valvizo.hellescape.AppTest.start;
import static com.valvizo.hellescape.AppTest.startClosed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garmetix.mods.DC;
import com.garmetix.mods.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * DC's other public calls (J2 to J6), each from the launcher activity's context.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void singleChoiceReturnsTheCheckedItemAndItsButtonsClose() {
        MainActivity activity = startClosed();
        String[] items = {"Low", "Medium", "High"};
        // DC keeps the result in static state that getSelectedIndex and getSelectedItem read.
        DC.showSingleChoiceDialog(activity, "Level", items);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button select = find(dialog, Button.class, "Select");
        // Select stays disabled until an item is checked, as Next does in the club picker.
        assertFalse(select.isEnabled());
        click(find(dialog, RadioButton.class, "Medium"));
        assertTrue(select.isEnabled());
        // The index follows the items array, so Medium gives 1.
        assertEquals(1, DC.getSelectedIndex());
        assertEquals("Medium", DC.getSelectedItem());
        click(select);
        assertFalse(dialog.isShowing());

        DC.showSingleChoiceDialog(activity, "Level", items);
        dialog = ShadowDialog.getLatestDialog();
        click(find(dialog, Button.class, "Close"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void messageDialogButtonsFollowTheType() {
        MainActivity activity = startClosed();
        // The message is shown as HTML, so the bold tags are stripped and only the text "Title" is
        // visible.
        DC.showAlertDialog(activity, "Message", "<b>Title</b>", -499);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Title", find(dialog, TextView.class, "Title").getText().toString());
        // With type -499 only Close is offered.
        assertNull(find(dialog, Button.class, "OK"));
        click(find(dialog, Button.class, "Close"));
        assertFalse(dialog.isShowing());

        // With type 1 only OK is offered, and OK stores nothing.
        DC.showAlertDialog(activity, "Message", "Title", 1);
        dialog = ShadowDialog.getLatestDialog();
        assertNull(find(dialog, Button.class, "Close"));
        click(find(dialog, Button.class, "OK"));
        assertFalse(prefs(activity).contains("1"));

        // Type 70707 offers both buttons, and OK stores the type number under its own key.
        DC.showAlertDialog(activity, "Message", "Title", 70707);
        dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog, Button.class, "Close"));
        click(find(dialog, Button.class, "OK"));
        assertFalse(dialog.isShowing());
        assertEquals(70707, prefs(activity).getInt("70707", -1));
    }

    @Test
    public void promptsRecordOnlyTheirAnswerButton() {
        MainActivity activity = startClosed();
        SharedPreferences prefs = prefs(activity);
        // Each pair is an alert type and the button label that declines it.
        Object[][] declines = {{70707, "NO"}, {-7776, "No"}, {606060, "Cancel"}};
        for (Object[] type : declines) {
            DC.showAlertDialogg(activity, "Message", "Title", (int) type[0]);
            click(find(ShadowDialog.getLatestDialog(), Button.class, (String) type[1]));
        }
        // No decline button writes any preference.
        assertTrue(prefs.getAll().isEmpty());

        // Each answer button stores 0 under the key of its type.
        Object[][] answers = {{70707, "YES"}, {-7777, "View Club"}, {-7776, "Yes"}, {-30000, "Show Player"}, {606060, "Skip"}};
        for (Object[] type : answers) {
            DC.showAlertDialogg(activity, "Message", "Title", (int) type[0]);
            click(find(ShadowDialog.getLatestDialog(), Button.class, (String) type[1]));
            assertEquals(0, prefs.getInt(String.valueOf(type[0]), -1));
        }

        DC.showAlertDialogg(activity, "Message", "Title", 4343);
        // Whether Close appears depends on the type: 4343 has it and 766776 does not.
        assertNotNull(find(ShadowDialog.getLatestDialog(), Button.class, "Close"));
        DC.showAlertDialogg(activity, "Message", "Title", 766776);
        assertNull(find(ShadowDialog.getLatestDialog(), Button.class, "Close"));
    }

    @Test
    public void customPotentialToggleAndRegenerateRules() {
        MainActivity activity = startClosed();
        SharedPreferences prefs = prefs(activity);
        // Type -7774 opens the potential dialog, which has the custom-target checkbox.
        DC.showAlertDialogg(activity, "Message", "Potential", -7774);
        CheckBox box = find(ShadowDialog.getLatestDialog(), CheckBox.class, "Use Custom Target Potential");
        click(box);
        // Checking the box stores 0 under -7773 and reveals the number field and the Max note.
        assertEquals(0, prefs.getInt("-7773", -1));
        EditText field = find(ShadowDialog.getLatestDialog(), EditText.class, "");
        TextView note = find(ShadowDialog.getLatestDialog(), TextView.class, "Target Potential : Max");
        assertNotNull(field);
        assertNotNull(note);
        click(box);
        // Unchecking it stores 1 under -7773 and hides both views with GONE.
        assertEquals(1, prefs.getInt("-7773", -1));
        assertEquals(View.GONE, field.getVisibility());
        assertEquals(View.GONE, note.getVisibility());

        // Each pair is the text typed into the field and the value Regenerate must store under
        // -7774: 720 becomes 500, -40 is kept, empty text gives 0, and a lone minus sign gives
        // Integer.MAX_VALUE - 7.
        Object[][] rules = {{"720", 500}, {"-40", -40}, {"", 0}, {"-", Integer.MAX_VALUE - 7}};
        for (Object[] rule : rules) {
            DC.showAlertDialogg(activity, "Message", "Potential", -7774);
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(find(dialog, CheckBox.class, "Use Custom Target Potential"));
            find(dialog, EditText.class, "").setText((String) rule[0]);
            click(find(dialog, Button.class, "Regenerate"));
            assertEquals(rule[1], prefs.getInt("-7774", -1));
        }
    }

    @Test
    public void overlayModeShowsEveryDialogAsOverlayWindow() {
        // The flag is static, so it must be set before start() so that the launcher's dialog is
        // built as an overlay too.
        Menu.overlayRequired2 = true;
        try {
            MainActivity activity = start();
            DC.showSingleChoiceDialog(activity, "Level", new String[]{"Low"});
            DC.showAlertDialog(activity, "Message", "Title", 1);
            DC.showAlertDialogg(activity, "Message", "Title", 1);
            // Four dialogs: the launcher's country dialog plus the three opened here, all still
            // showing.
            assertEquals(4, ShadowDialog.getShownDialogs().size());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertTrue(dialog.isShowing());
                assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
            }
            // Closing the country dialog leaves the others open; they are not dismissed here.
            click(find(ShadowDialog.getShownDialogs().get(0), Button.class, "Close"));
        } finally {
            // The reset sits in finally so that a failed assertion cannot leave overlay mode on
            // for later tests in the same process.
            Menu.overlayRequired2 = false;
        }
    }
}
