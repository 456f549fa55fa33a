/*
 * Each test logs in a fresh user and fills that user's following set straight in the server record
 * from Screens.record before the activity starts. It then polls with Screens.tickUntil until the
 * list shows the expected row count. The recycler helper finds the list inside the refresh
 * container, and rows are read through their holders by adapter position.
 */
package com.fenvatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.publicutils.entity.User;
import com.fenvatia.easybehavior.NewUserActivity;
import com.haboo.gihbbu.R;
import com.zennetra.liibrary.adapter.BaseListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Set;

/** Followed users (ShoucangActivity): the users I follow; "unfollow" removes the row; a row opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

    @Test
    public void noFollowsShowsTheEmptyView() {
        Screens.logIn("Follows None", "0");
        ShoucangActivity follows = Robolectric.buildActivity(ShoucangActivity.class).setup().get();
        View empty = follows.findViewById(R.id.no_msg);
        // The test passes only once the no_msg view becomes visible. Polling is the only check
        // here.
        Screens.tickUntil(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLoadThatFailsIsNotRepeatedOnItsOwn() throws Exception {
        Screens.logIn("Follows Offline", "0");
        // Counts requests to the follow-list endpoint made while the server is down during setup.
        // Up to two are allowed, so a first try and one retry pass, but a repeating loop does not.
        int calls = Screens.requestsWhileDown("V2/Space/getFollowUser",
                () -> Robolectric.buildActivity(ShoucangActivity.class).setup());
        assertTrue("requests: " + calls, calls <= 2);
    }

    @Test
    public void followsListUnfollowAndOpen() {
        User me = Screens.logIn("Follows Some", "0");
        Set<Integer> following = Screens.record(me.getUid()).following;
        following.add(100001);
        following.add(100002);
        ShoucangActivity follows = Robolectric.buildActivity(ShoucangActivity.class).setup().get();
        assertEquals(follows.getString(R.string.wodeshoucang), ((TextView) follows.findViewById(R.id.title_text)).getText().toString());
        RecyclerView list = recycler(follows.findViewById(R.id.recycleView));
        Screens.tickUntil(() -> list.getChildCount() == 2);
        assertEquals("Emma", nickname(list, 0));
        assertEquals("Olivia", nickname(list, 1));

        // The dazhaohu button on the first row unfollows 100001. The test waits on the server set
        // and the row count separately.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dazhaohu).performClick();
        Screens.tickUntil(() -> !following.contains(100001));
        Screens.tickUntil(() -> list.getChildCount() == 1);
        assertEquals("Olivia", nickname(list, 0));

        // Olivia is now at position 0, and her row starts NewUserActivity with uid 100002 while
        // the list stays open.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(follows).getNextStartedActivity();
        assertEquals(NewUserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("100002", profile.getStringExtra("uid"));
        assertFalse(follows.isFinishing());
    }

    @Test
    public void rowAfterARemovedOneOpensItsOwnUser() {
        Set<Integer> following = Screens.record(Screens.logIn("Follows Three", "0").getUid()).following;
        following.addAll(Arrays.asList(100001, 100002, 100003));
        ShoucangActivity follows = Robolectric.buildActivity(ShoucangActivity.class).setup().get();
        RecyclerView list = recycler(follows.findViewById(R.id.recycleView));
        Screens.tickUntil(() -> list.getChildCount() == 3);

        ((BaseListAdapter<?>) list.getAdapter()).removeItem(0);
        Screens.tickUntil(() -> list.getChildCount() == 2);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("100003", shadowOf(follows).getNextStartedActivity().getStringExtra("uid"));
    }

    private static String nickname(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_nearby_nickname)).getText().toString();
    }

    private static RecyclerView recycler(ViewGroup refresh) {
        // Only direct children are searched, and the first RecyclerView wins.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }
}
