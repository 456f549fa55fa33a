package com.dratelor.publicutils.userfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.dratelor.publicutils.entity.FieldvalueBean;
import com.dratelor.publicutils.entity.User;
import com.dratelor.publicutils.entity.UserFieldBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.core.Prefs;
import app.data.ViewIds;

/**
 * The user-field editor hosted in an activity, the way the profile screen hosts it: the fields
 * come from the init data the app fetched at start (the stub server's user fields), and a value
 * picked or typed in a field's dialog is kept in inputValues under that field's code and shown on
 * the field's row.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFieldFragmentTest {

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private UserFieldFragment fragment;
    private RecyclerView list;

    /**
     * Runs what is queued on the main looper, so clicks, dialogs and list layout have taken effect
     * before an assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void hostEditor() throws InterruptedException {
        // the app asks the server for its init data (user fields included) when it starts
        for (int i = 0; i < 200 && Prefs.getString(Prefs.KEY_APP_INIT) == null; i++) {
            // Each round sleeps 25 ms and idles the main looper, so 200 rounds give the fetch
            // about 5 s; the Marital status, Job title and Interests rows come from this data, not
            // from the fields built below.
            Thread.sleep(25);
            idle();
        }
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // two fields of the host's own: a multi choice with no value size and a password
        FieldvalueBean en = new FieldvalueBean(), fr = new FieldvalueBean();
        en.setId("en");
        en.setName("English");
        fr.setId("fr");
        fr.setName("French");
        UserFieldBean languages = new UserFieldBean(), pin = new UserFieldBean();
        languages.setName("Languages");
        languages.setCode("languages");
        languages.setFieldtype("3");
        languages.setFieldvalue(Arrays.asList(en, fr));
        pin.setName("PIN");
        pin.setCode("pin");
        pin.setFieldtype("2");
        pin.setInputtype("4");
        pin.setValuesize("6");
        fragment = new UserFieldFragment(new User(), Arrays.asList(languages, pin), "showedit");
        // commitNow, not commit, so the fragment's view exists when it is looked up below.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        idle();
        list = fragment.getView().findViewById(ViewIds.fieldlistView);
    }

    /** The row showing the field of that name, scrolled into view. */
    private View row(String fieldName) {
        // A RecyclerView binds holders only for laid-out rows, so each position is scrolled in
        // before its holder is read; otherwise findViewHolderForAdapterPosition gives null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Rows are matched by the name in ViewIds.id; a name no row shows ends in the
            // AssertionError below.
            if (fieldName.equals(((TextView) row.findViewById(ViewIds.id)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + fieldName);
    }

    private static String value(View row) {
        return ((TextView) row.findViewById(ViewIds.content)).getText().toString();
    }

    @Test
    public void pickedOptionIsKeptUnderFieldCode() {
        row("Marital status").performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        RecyclerView options = DialogListExtKt.getRecyclerView(dialog);
        // The dialog's list is measured and laid out by hand so its holders exist to click.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        // Position 1 is the second option: its id "2" is kept and its name "Divorced" shown.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();

        // the option's id is kept, its name is shown
        assertEquals("2", fragment.inputValues.get("marriagelist"));
        assertEquals("Divorced", value(row("Marital status")));
        // Only the picked field is stored; untouched fields add no entry.
        assertEquals(1, fragment.inputValues.size());
    }

    @Test
    public void typedTextIsKeptUnderFieldCodeOnConfirm() {
        row("Job title").performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText("Engineer");
        // nothing is kept before the positive button
        assertFalse(fragment.inputValues.containsKey("jobtitle"));

        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        idle();

        assertEquals("Engineer", fragment.inputValues.get("jobtitle"));
        assertEquals("Engineer", value(row("Job title")));
    }

    /** Opens the multi-choice field, taps those options and confirms. */
    private void pick(String fieldName, int... options) {
        row(fieldName).performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        for (int option : options) {
            list.findViewHolderForAdapterPosition(option).itemView.performClick();
        }
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        idle();
    }

    @Test
    public void multiChoiceKeepsThePickedOptions() {
        // nothing is picked beforehand
        pick("Interests", 2);
        // The pick is stored as a JSON array of option ids: position 2 gives ["3"].
        assertEquals("[\"3\"]", fragment.inputValues.get("interestlist"));
        // no value size: every pick is kept
        pick("Languages", 0, 1);
        // Both picks are kept, in tap order, as their ids.
        assertEquals("[\"en\",\"fr\"]", fragment.inputValues.get("languages"));
    }

    @Test
    public void passwordFieldTakesPasswordText() {
        row("PIN").performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                DialogInputExtKt.getInputField(dialog).getInputType());
    }

    @Test
    public void rebuiltEditorShowsEachFieldOnce() {
        int rows = list.getAdapter().getItemCount();
        // Detaching and attaching rebuilds the view; the row count must stay the same, so no field
        // is added twice.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        list = fragment.getView().findViewById(ViewIds.fieldlistView);
        assertEquals(rows, list.getAdapter().getItemCount());

        // the framework rebuilds the editor, in its mode, when the activity is recreated
        controller.recreate();
        idle();
        // Recreation makes a new fragment and view, so the old references are stale and both are
        // looked up again.
        fragment = (UserFieldFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        list = fragment.getView().findViewById(ViewIds.fieldlistView);
        // row throws when the field is missing, so this call is the check.
        row("Job title");
    }
}
