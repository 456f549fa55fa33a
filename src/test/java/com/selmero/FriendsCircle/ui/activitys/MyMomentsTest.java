/*
 * Robolectric tests for MyDynamicActivity, opened from the "me" tab of MainActivity against the
 * stub server. myMoments follows the entry's intent and builds the screen from it, then waits
 * until the refresh indicator stops. The tests check that only one's own posts are listed, that
 * one can be deleted through the confirm dialog, that the empty view shows, that lastId holds the
 * loaded post's id, and that a refused comment leaves no text on the row.
 */
package com.selmero.FriendsCircle.ui.activitys;

import static com.fenvatia.app.Screens.idleUntil;
import static com.selmero.FriendsCircle.MomentsSteps.contents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratelor.publicutils.entity.Loginbean;
import com.fenvatia.app.MainActivity;
import com.fenvatia.app.Screens;
import com.haboo.gihbbu.R;
import com.selmero.FriendsCircle.MomentsSteps;
import com.selmero.FriendsCircle.adapters.FriendCircleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import app.data.ApiConfig;

/**
 * My moments (MyDynamicActivity, from the "me" tab): one's own posts only; deleting one after confirming; the paging
 * cursor; a comment the server refuses is taken back.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMomentsTest {

    /** The "me" tab's my-moments entry, opened, once its list has loaded. */
    private static MyDynamicActivity myMoments() throws InterruptedException {
        // Robolectric does not open the started activity itself. The intent is captured and passed
        // to buildActivity so that the screen gets the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linner_wo).performClick();
        main.findViewById(R.id.wodedongtai).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyDynamicActivity.class.getName(), open.getComponent().getClassName());
        MyDynamicActivity screen = Robolectric.buildActivity(MyDynamicActivity.class, open).setup().get();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swpie_refresh_layout);
        // The load counts as done once the SwipeRefreshLayout is no longer refreshing.
        idleUntil("my moments", () -> !refresh.isRefreshing());
        return screen;
    }

    @Test
    public void listsOwnPostsAndDeletesOne() throws Exception {
        Loginbean me = MomentsSteps.register("Iris");
        Loginbean other = MomentsSteps.register("Otto");
        Screens.logIn(me);
        // Otto's post is on the server, but the list must not show it. My two posts are listed
        // newest first.
        MomentsSteps.post(other, "Otto's post", "1");
        MomentsSteps.post(me, "First", "1");
        MomentsSteps.post(me, "Second", "1");

        MyDynamicActivity screen = myMoments();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Second", "First"), contents(list));
        assertEquals(View.GONE, screen.findViewById(R.id.no_msg).getVisibility());

        // On one's own post, circle_more reads shanchu and acts as delete.
        TextView delete = MomentsSteps.row(list, "First").findViewById(R.id.circle_more);
        assertEquals(screen.getString(R.string.shanchu), delete.getText().toString());
        delete.performClick();
        // The delete runs only after the confirm dialog's positive button is clicked.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the delete", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Second"), contents(list));
        assertEquals(screen.getString(R.string.yishanchu), ShadowToast.getTextOfLatestToast());

        // the server dropped it too
        assertEquals(Arrays.asList("Second"), contents(myMoments().findViewById(R.id.recycler_view)));
    }

    @Test
    public void withoutPostsShowsTheEmptyView() throws Exception {
        Screens.logIn(MomentsSteps.register("Nell"));
        // The empty view may show only after the refresh ends, so it is waited for separately. The
        // looper is then idled before the count check.
        MyDynamicActivity screen = myMoments();
        idleUntil("the empty view", () -> screen.findViewById(R.id.no_msg).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aOnePostPageMovesTheCursorAndARefusedCommentIsTakenBack() throws Exception {
        Loginbean me = MomentsSteps.register("Ruth");
        Screens.logIn(me);
        MomentsSteps.post(me, "Only one", "1");
        MyDynamicActivity screen = myMoments();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // After a one-post page, the cursor lastId equals that post's id.
        assertEquals(((FriendCircleAdapter) list.getAdapter()).getItem(0).getId(), screen.lastId);

        // the post is deleted from another phone: a comment on it is refused
        Screens.post(ApiConfig.deleteDynamicUrl, Collections.singletonMap("id", screen.lastId));
        MomentsSteps.row(list, 0).findViewById(R.id.circle_comment).performClick();
        ((EditText) screen.findViewById(R.id.comment_EditText)).setText("Nice!");
        screen.findViewById(R.id.comment_Button).performClick();
        // The refusal shows as the networkerr toast, and the text shown in advance is then removed
        // from the row.
        idleUntil("the refusal", () -> screen.getString(R.string.networkerr).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MomentsSteps.rowText(MomentsSteps.row(list, 0)).contains("Nice!"));
    }
}
