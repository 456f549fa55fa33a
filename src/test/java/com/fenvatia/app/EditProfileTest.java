/*
 * Drives the profile editor through its field list and dialogs, then checks the saved values
 * twice: in UserSession and in the server's copy of the user from Screens.serverUser. The row and
 * pick helpers find a field's row by its label text and choose an option in the MaterialDialog it
 * opens, so the tests do not depend on where a field sits in the list. The picture test grants
 * permissions first, answers each picker through MeTestUser.answerPicker, and waits until the
 * session holds the returned Uri.
 */
package com.fenvatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.dratelor.publicutils.entity.User;
import com.fenvatia.easybehavior.NewUserActivity;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.Prefs;
import app.core.UserSession;
import app.data.ViewIds;

/**
 * Editing my profile (ZiliaoActivity): typed and picked values are saved by ChangeUserInfo into UserSession; a
 * new avatar and cover are uploaded and kept; the preview opens my profile as others see it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void editedFieldsAreSavedOnServerAndInSession() {
        User me = Screens.logIn("Profile Tester", "1");
        // The editor is created only after Prefs holds a KEY_APP_INIT value.
        Screens.waitFor(() -> Prefs.getString(Prefs.KEY_APP_INIT) != null);
        ZiliaoActivity activity = Robolectric.buildActivity(ZiliaoActivity.class).setup().get();
        Screens.waitFor(() -> true);
        RecyclerView list = activity.findViewById(ViewIds.fieldlistView);

        // The nickname row opens a MaterialDialog with an input field, so the new text is typed
        // there and confirmed with the positive button.
        row(list, activity.getString(R.string.nicheng)).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(input).setText("New Name");
        DialogActionExtKt.getActionButton(input, WhichButton.POSITIVE).performClick();
        // Option 12 of the age list is expected to read 30 in its row, and option 1 of the
        // residence list to be stored as city 1002.
        pick(row(list, activity.getString(R.string.nianling)), 12);
        pick(row(list, activity.getString(R.string.juzhudi)), 1);
        // The age row joins the number, a tab, a space and the sui string, so 30 reads "30\t "
        // plus that string.
        assertEquals("30\t " + activity.getString(R.string.sui),
                ((TextView) row(list, activity.getString(R.string.nianling)).findViewById(ViewIds.content)).getText().toString());

        // Saving is expected to finish the activity, and waiting on isFinishing keeps the checks
        // below from running before the save is done.
        activity.findViewById(R.id.baocun_LinearLayout).performClick();
        Screens.waitFor(activity::isFinishing);
        assertEquals("New Name", UserSession.getNickname());
        assertEquals("30", UserSession.getAge());
        assertEquals("1002", UserSession.getUser().getCity());
        // The server's record must match as well as the local session.
        User onServer = Screens.serverUser(me.getUid());
        assertEquals("New Name", onServer.getNickname());
        assertEquals("1002", onServer.getCity());
    }

    @Test
    public void newAvatarAndCoverAreUploadedAndPreviewOpensMyProfile() throws Exception {
        User me = Screens.logIn("Picture Tester", "1");
        ZiliaoActivity activity = Robolectric.buildActivity(ZiliaoActivity.class).setup().get();
        // The picture views are tapped only after audio, storage and camera permissions are
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        Uri avatar = pickPicture(activity, R.id.touxiang);
        // The upload is asynchronous, so the test waits until the session head equals the picked
        // Uri, while the server is expected to keep an uploaded path containing /files/.
        Screens.waitFor(() -> avatar.toString().equals(UserSession.getHead()));
        Uri cover = pickPicture(activity, R.id.uc_zoomiv_genghuan);
        Screens.waitFor(() -> cover.toString().equals(UserSession.getUser().getSpaceimage()));
        User onServer = Screens.serverUser(me.getUid());
        assertTrue(onServer.getHead(), onServer.getHead().contains("/files/"));
        assertTrue(onServer.getSpaceimage(), onServer.getSpaceimage().contains("/files/"));

        // The preview starts NewUserActivity with my uid and the nickname from the log-in as
        // extras.
        activity.findViewById(R.id.yulan_text).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewUserActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(me.getUid(), preview.getStringExtra("uid"));
        assertEquals("Picture Tester", preview.getStringExtra("nickName"));
    }

    /** Taps the view, answers the picker it opens with a new picture and returns the picture's Uri. */
    private static Uri pickPicture(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return MeTestUser.answerPicker(activity);
    }

    /** The row showing the field of that name, scrolled into view. */
    private static View row(RecyclerView list, String fieldName) {
        // Each position is scrolled to before its holder is read, because
        // findViewHolderForAdapterPosition returns null for positions that are not laid out. A
        // label found nowhere ends the test with an AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.waitFor(() -> true);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (fieldName.equals(((TextView) row.findViewById(ViewIds.id)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + fieldName);
    }

    /** Opens the row's choice dialog and picks the option at position. */
    private static void pick(View row, int position) {
        row.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView options = DialogListExtKt.getRecyclerView(dialog);
        // The options list is not laid out by a window, so it is measured and given a large frame
        // by hand. The second layout after scrollToPosition makes the holder at position exist
        // before it is clicked.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 100000);
        options.scrollToPosition(position);
        options.layout(0, 0, 1000, 100000);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.waitFor(() -> true);
    }
}
