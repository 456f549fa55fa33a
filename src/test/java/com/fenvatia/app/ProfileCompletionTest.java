/*
 * Tests drive WanshanActivity through its field list: a test opens a field's dialog by tapping its
 * row, picks an option or types text, then taps next and runs the main looper until the screen
 * finishes or a toast appears. Values are checked by field code, either on the user kept in
 * UserSession or on the server's copy from Screens.serverUser. openField reads the activity field,
 * so each test builds the screen before it touches a field. A picked value is not in the kept user
 * until next is tapped and the server has answered.
 */
package com.fenvatia.app;

import static com.fenvatia.app.Screens.awaitInitData;
import static com.fenvatia.app.Screens.idleUntil;
import static com.fenvatia.app.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.dratelor.publicutils.entity.User;
import com.dratelor.publicutils.entity.UserFieldInput;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.UserSession;
import app.data.ViewIds;

/**
 * Complete the profile (WanshanActivity): the init config's wanshan fields are edited in their dialogs and
 * saved by the server; the saved user is kept and the voice intro opens, also on a new account registered after
 * another's log-in. A value the server refuses shows its message.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionTest {

    /**
     * Set by profileScreen or directly by a test, and read by openField; it must be built before
     * any field helper runs.
     */
    private WanshanActivity activity;

    /**
     * Waits until the init data is in Prefs and keeps a registered user before the screen is
     * created, then runs the main looper once so posted work fills the list.
     */
    private WanshanActivity profileScreen() throws InterruptedException {
        awaitInitData();
        Screens.registeredUser("Ines");
        activity = Robolectric.buildActivity(WanshanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the row of the field of that name, showing its dialog. */
    private MaterialDialog openField(String name) {
        // Goes through every adapter position, scrolling to each one and running the looper so
        // that its view holder is bound before it is read.
        RecyclerView list = activity.findViewById(ViewIds.fieldlistView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Matches the row by the exact text of its ViewIds.id view, so the name must equal the
            // label the screen shows.
            if (name.equals(((TextView) row.findViewById(ViewIds.id)).getText().toString())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return (MaterialDialog) ShadowDialog.getLatestDialog();
            }
        }
        // Reached only when no row carries that label.
        throw new AssertionError("no field " + name);
    }

    /** Taps the option at that position in the dialog of the field of that name. */
    private void pickOption(String name, int position) {
        // Robolectric does not lay out the dialog's list by itself, so it is measured and given a
        // 1000 by 1000 layout to bind the holder at that position before it is tapped.
        RecyclerView options = DialogListExtKt.getRecyclerView(openField(name));
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String storedValue(String code) {
        return fieldValue(UserSession.getUser(), code);
    }

    /**
     * A null field list counts as empty, so a missing code and a user with no fields both give
     * null.
     */
    private static String fieldValue(User user, String code) {
        java.util.List<UserFieldInput> inputs = user.getUserfieldinput();
        for (UserFieldInput input : inputs == null ? new java.util.ArrayList<UserFieldInput>() : inputs) {
            if (code.equals(input.getCode())) {
                return input.getValue();
            }
        }
        return null;
    }

    @Test
    public void savesPickedFieldsAndOpensVoiceIntro() throws InterruptedException {
        profileScreen();
        pickOption("Marital status", 1);
        // Picking changes only the screen; the kept user has no value yet.
        assertNull(storedValue("marriagelist"));

        activity.findViewById(R.id.wanshan_next).performClick();
        idleUntil("the voice intro", activity::isFinishing);
        nextStarted(activity, YuyinActivity.class);
        // the user the server saved is kept
        assertEquals("2", storedValue("marriagelist"));
        assertEquals("Ines", UserSession.getNickname());
    }

    @Test
    public void registerAfterAnotherLogInSavesOnTheNewAccount() throws InterruptedException {
        awaitInitData();
        // The earlier account is logged in first, so the session holds another user when Ben
        // registers.
        User earlier = Screens.registerOnServer("Ada").getUser();
        DengluActivity login = Robolectric.buildActivity(DengluActivity.class).setup().get();
        LoginTest.logIn(login, earlier.getUid(), earlier.getPassword());
        idleUntil("the log-in", login::isFinishing);

        ZhuceActivity register = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        register.findViewById(R.id.xingbie_nan).performClick();
        ((EditText) register.findViewById(R.id.nicheng)).setText("Ben");
        ((CheckBox) register.findViewById(R.id.zhucexieyiselect)).setChecked(true);
        register.findViewById(R.id.zhuce).performClick();
        idleUntil("the profile step", register::isFinishing);
        // After registering, the session holds the new account's uid, which later checks compare
        // against.
        String uid = UserSession.getUserId();

        // Built without profileScreen because the session already holds the new user and the init
        // data was awaited at the start.
        activity = Robolectric.buildActivity(WanshanActivity.class).setup().get();
        pickOption("Occupation", 0);
        activity.findViewById(R.id.wanshan_next).performClick();
        idleUntil("the voice intro", activity::isFinishing);
        // The new account has worklist "1", and the earlier account has no worklist value, so the
        // save went to the account that had just registered.
        assertEquals("1", fieldValue(Screens.serverUser(uid), "worklist"));
        assertNull(fieldValue(Screens.serverUser(earlier.getUid()), "worklist"));
        assertEquals("Ben", UserSession.getNickname());
        assertEquals(uid, UserSession.getUserId());
    }

    @Test
    public void showsTheServersRefusal() throws InterruptedException {
        profileScreen();
        MaterialDialog dialog = openField("About my ideal partner");
        StringBuilder text = new StringBuilder();
        // Each append adds 18 characters and the loop runs while the length is at most 300, so it
        // stops after 17 appends at 306 characters.
        while (text.length() <= 300) {
            text.append("Kind and curious. ");
        }
        ((EditText) dialog.getView().findViewById(ViewIds.content_edittext)).setText(text);
        // The positive button only records the text on the screen; no request is made until next
        // is tapped.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();

        activity.findViewById(R.id.wanshan_next).performClick();
        idleUntil("the refusal", () -> "About my ideal partner is too long".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the screen stays open and nothing is stored under idealpartner.
        assertFalse(activity.isFinishing());
        assertNull(storedValue("idealpartner"));
    }
}
