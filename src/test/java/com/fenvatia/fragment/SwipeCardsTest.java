/*
 * Robolectric tests for the swipe cards in home's first tab. The first test waits for a page of
 * ten cards, then taps, likes, dislikes and swipes right on the top card. It checks the profile
 * intent and the server's greeted set after each step. The second test builds one card straight
 * from UserListAdapter for a user whose age is an empty string.
 */
package com.fenvatia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dratelor.publicutils.entity.User;
import com.dratelor.publicutils.entity.UserList;
import com.fenvatia.adapter.UserListAdapter;
import com.fenvatia.app.MainActivity;
import com.fenvatia.app.Screens;
import com.fenvatia.easybehavior.NewUserActivity;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Set;

/**
 * Swipe cards (TuijianFragment, home's first tab): users from the server as cards; a tap opens the profile, like
 * and a right swipe say hello, dislike passes; the next page comes when nine cards are left; a user with no age set
 * still gets a card.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeCardsTest {

    @Test
    public void cardsOpenLikePassAndLoadTheNextPage() {
        // Eleven users against a page of ten, so another page can follow.
        for (int i = 0; i < 11; i++) {
            Screens.register("Card " + i, "1");
        }
        User me = Screens.logIn("Card Swiper", "0");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TuijianFragment cards = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TuijianFragment) {
                cards = (TuijianFragment) f;
            }
        }
        TuijianFragment tuijian = cards;
        // Waits for ten cards and for the like button to be shown before any action.
        Screens.tickUntil(() -> tuijian.mSwipeFlingAdapterView.getAdapter().getCount() == 10 && tuijian.mIvLike.isShown());
        // The same set is polled below, so the checks expect it to show greetings made later.
        Set<Integer> greeted = Screens.record(me.getUid()).greeted;

        // a tap on the top card opens that user's profile
        User top = top(tuijian);
        // Down and up at the same point 50 ms apart make a tap, not a swipe, on the selected card.
        View card = tuijian.mSwipeFlingAdapterView.getSelectedView();
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(NewUserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(top.getUid(), profile.getStringExtra("uid"));

        // like says hello to the top user; the card goes and the next page comes
        home.findViewById(R.id.fragment_fate_like).performClick();
        // Liking removes the top card and leaves nine. The next wait expects a further page to
        // push the count past ten.
        Screens.tickUntil(() -> greeted.contains(Integer.valueOf(top.getUid())));
        Screens.tickUntil(() -> tuijian.mSwipeFlingAdapterView.getAdapter().getCount() > 10);
        assertFalse(top.getUid().equals(top(tuijian).getUid()));

        // dislike passes without a greeting
        User passed = top(tuijian);
        // The greeting count is taken before dislike and must be unchanged once the top card has
        // moved on.
        int greetings = greeted.size();
        home.findViewById(R.id.fragment_fate_dislike).performClick();
        Screens.tickUntil(() -> !passed.getUid().equals(top(tuijian).getUid()));
        assertEquals(greetings, greeted.size());

        // a right swipe says hello
        User swiped = top(tuijian);
        // Calls the top card's right-swipe path directly, without a drag gesture.
        tuijian.mSwipeFlingAdapterView.getTopCardListener().selectRight();
        Screens.tickUntil(() -> greeted.contains(Integer.valueOf(swiped.getUid())));
        assertTrue(!swiped.getUid().equals(top(tuijian).getUid()));
    }

    @Test
    public void aCardWithoutAgeIsShown() {
        User user = Screens.register("No Age", "1");
        // An empty age, with the card view built by the adapter alone and no swipe view. The name
        // field must then hold just the nickname.
        user.setAge("");
        UserList item = new UserList();
        item.setUser(user);
        Context context = RuntimeEnvironment.getApplication();
        View card = new UserListAdapter(context, R.layout.item_swipefling_cardview, Collections.singletonList(item))
                .getView(0, null, new FrameLayout(context));
        assertEquals("No Age", ((TextView) card.findViewById(R.id.item_swipefling_nickname_age)).getText().toString());
    }

    private static User top(TuijianFragment cards) {
        // The top card is item 0 of the swipe view's adapter.
        return ((UserList) cards.mSwipeFlingAdapterView.getAdapter().getItem(0)).getUser();
    }
}
