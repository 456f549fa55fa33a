/*
 * Robolectric tests for the nearby tab of MainActivity, run against users registered on the stub
 * server. The first test reaches the NearFragment through the fragment manager and waits on its
 * adapter with Screens.tickUntil. It then pages, refreshes, greets and opens a profile from the
 * first row. The second test counts the requests made while the nearby endpoint is down.
 */
package com.fenvatia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratelor.publicutils.entity.User;
import com.fenvatia.app.MainActivity;
import com.fenvatia.app.Screens;
import com.fenvatia.easybehavior.NewUserActivity;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Nearby (NearFragment, home's second tab): users nearest first, ten a page; scrolling to the end loads more, a
 * pull refreshes; "say hello" greets once; a row opens the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @Test
    public void nearbyListsPagesGreetsAndOpensProfiles() throws Exception {
        // Eleven other users, one more than a page of ten, so that a second page exists.
        for (int i = 0; i < 11; i++) {
            Screens.register("Nearby " + i, "1");
        }
        User me = Screens.logIn("Nearby Looker", "0");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.linear_xinxi).performClick();
        NearFragment nearby = null;
        // Keeps the last NearFragment found. If there were none, the null would make the waits
        // below throw.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NearFragment) {
                nearby = (NearFragment) f;
            }
        }
        // An effectively final copy, so that the lambdas can capture it.
        NearFragment near = nearby;
        Screens.tickUntil(() -> near.adapter.getItemCount() == 10);
        // recycleView is the SwipeRefreshLayout, and the list is found among its children.
        RecyclerView list = recycler(near.recycleView);

        // scrolling to the end loads the next page; a pull starts again from the first
        list.scrollBy(0, 100000);
        // A scroll far past the end reaches the last row, and that makes the next page load.
        Screens.tickUntil(() -> near.adapter.getItemCount() > 10);
        // The refresh listener is private to SwipeRefreshLayout and is called by reflection as a
        // pull would call it. The count dropping back to 10 shows the list is replaced, not added
        // to.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(near.recycleView)).onRefresh();
        Screens.tickUntil(() -> near.adapter.getItemCount() == 10);
        list.scrollToPosition(0);

        // the first row says hello once
        User first = near.adapter.getItem(0).getUser();
        // firstRow waits on each call because rows are laid out only as the looper ticks.
        View row = firstRow(list);
        String place = ((TextView) row.findViewById(R.id.distance)).getText().toString();
        // The distance text may start with a region and two tabs. Then come the km figure, two
        // tabs, the user's age and a space.
        assertTrue(place, place.matches("(.*\t\t)?\\d+ km\t\t" + first.getAge() + " .*"));
        TextView hello = row.findViewById(R.id.dazhaohu);
        assertEquals(home.getString(R.string.dazhaohu), hello.getText().toString());
        hello.performClick();
        // The greeting is confirmed on the server's record of me, which stores uids as Integers.
        Screens.tickUntil(() -> Screens.record(me.getUid()).greeted.contains(Integer.valueOf(first.getUid())));
        TextView greeted = firstRow(list).findViewById(R.id.dazhaohu);
        // After greeting, the button reads yidazhaohu. A second tap gives the jintianyizhaohu
        // toast.
        assertEquals(home.getString(R.string.yidazhaohu), greeted.getText().toString());
        greeted.performClick();
        assertEquals(home.getString(R.string.jintianyizhaohu), ShadowToast.getTextOfLatestToast());

        // a row opens the profile
        firstRow(list).performClick();
        // The profile intent carries the uid and also a fujin extra.
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(NewUserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(first.getUid(), profile.getStringExtra("uid"));
        assertTrue(profile.hasExtra("fujin"));
    }

    @Test
    public void aLoadThatFailsIsNotRepeatedOnItsOwn() throws Exception {
        Screens.logIn("Nearby Offline", "0");
        // requestsWhileDown counts calls to getNearbyUser made while the activity is set up with
        // that path down. At most two may happen, so a failed load is not retried on its own.
        int calls = Screens.requestsWhileDown("V2/Search/getNearbyUser",
                () -> Robolectric.buildActivity(MainActivity.class).setup());
        assertTrue("requests: " + calls, calls <= 2);
    }

    /** The first row once the list has laid it out. */
    private static View firstRow(RecyclerView list) {
        Screens.tickUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static RecyclerView recycler(ViewGroup refresh) {
        // Returns the first RecyclerView child, or fails with an AssertionError.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }
}
