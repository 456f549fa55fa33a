/*
 * Robolectric tests that drive the moments tab of MainActivity against the stub server. Each test
 * seeds posts as a second user through MomentsSteps.post, opens the tab and waits for the feed's
 * adapter to fill. It then clicks views inside rows and checks visibility, started intents, toasts
 * and row texts. The helpers look the DynamicFragment up again on each call. Failure cases run
 * their steps inside Screens.rerouted, with a server path answered by a failure or DROP.
 */
package com.fenvatia.fragment;

import static com.fenvatia.app.Screens.idleUntil;
import static com.fenvatia.app.Screens.latestPopup;
import static com.fenvatia.app.Screens.tapText;
import static com.selmero.FriendsCircle.MomentsSteps.contents;
import static com.selmero.FriendsCircle.MomentsSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.publicutils.entity.Loginbean;
import com.fenvatia.app.JubaoActivity;
import com.fenvatia.app.MainActivity;
import com.fenvatia.app.Screens;
import com.fenvatia.easybehavior.NewUserActivity;
import com.haboo.gihbbu.R;
import com.selmero.FriendsCircle.MomentsSteps;
import com.selmero.FriendsCircle.adapters.FriendCircleAdapter;
import com.selmero.FriendsCircle.widgets.fullScreenVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The moments tab (DynamicFragment in MainActivity): the feed in pages with pictures (viewer), videos (player) and
 * authors (profile); like and comment; the post menu's report and block (blocked authors stay out of the feed).
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsFeedTest {

    /**
     * The logged-in user. Likes and comments made in the tests show under this user's nickname,
     * "Mia".
     */
    private Loginbean me;
    /**
     * Author of every seeded post. His uid and nickname are the values expected in the profile and
     * report intents.
     */
    private Loginbean ben;

    @Before
    public void setUp() throws Exception {
        // Both users are registered before logIn(me), so the session belongs to me.
        // MomentsSteps.post switches the token only for the length of one post.
        me = MomentsSteps.register("Mia");
        ben = MomentsSteps.register("Ben");
        Screens.logIn(me);
    }

    /** The main screen on its moments tab, once the feed's first page is shown. */
    private MainActivity momentsTab() throws InterruptedException {
        // setup() takes the activity through its lifecycle before the tab view is clicked. The
        // wait then ends once the first page is in the adapter, with no fixed delay.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linear_pengyouquan).performClick();
        idleUntil("the feed", () -> feed(main).getAdapter().getItemCount() > 0);
        return main;
    }

    private static RecyclerView feed(MainActivity main) {
        // Goes through feedFragment each time, so the list is read from whichever DynamicFragment
        // the activity holds now.
        return feedFragment(main).getView().findViewById(R.id.recycler_view);
    }

    private static DynamicFragment feedFragment(MainActivity main) {
        // Returns the first DynamicFragment among the attached fragments, or fails the test with
        // an AssertionError if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                return (DynamicFragment) f;
            }
        }
        throw new AssertionError("no moments tab");
    }

    /** Pulls the feed down: it reloads its first page. */
    private static void refresh(MainActivity main, String until) throws InterruptedException {
        // The first item is kept by reference. The wait below compares with !=, so it ends only
        // once position 0 holds a different object or the list is empty.
        FriendCircleAdapter adapter = (FriendCircleAdapter) feed(main).getAdapter();
        Object first = adapter.getItem(0);
        feedFragment(main).onRefresh();
        idleUntil(until, () -> adapter.getItemCount() == 0 || adapter.getItem(0) != first);
    }

    @Test
    public void showsPagesPicturesVideosAndAuthors() throws Exception {
        // Nine filler posts plus the photo and the video make 11 posts. The feed is newest first,
        // so the oldest, "Ben 1", is left for the second page.
        for (int i = 1; i <= 9; i++) {
            MomentsSteps.post(ben, "Ben " + i, "1");
        }
        MomentsSteps.post(ben, "Ben's photo", "1", MomentsSteps.picture("ben.png", 0xFF3366CC));
        MomentsSteps.post(ben, "Ben's video", "2", MomentsSteps.video("ben.mp4"));

        MainActivity main = momentsTab();
        RecyclerView list = feed(main);
        // 11 posts on the server but 10 rows shown, so the first page holds ten.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Ben's video", contents(list).get(0));
        assertEquals("Ben's photo", contents(list).get(1));
        assertFalse(contents(list).contains("Ben 1"));

        // a picture opens in the viewer
        View photoRow = row(list, "Ben's photo");
        ((ViewGroup) photoRow.findViewById(R.id.circle_photos)).getChildAt(0).performClick();
        // The viewer belongs to the fragment's own layout. The back key is sent through the
        // activity's onKeyDown, and that call closes the viewer.
        View watcher = feedFragment(main).getView().findViewById(R.id.image_watcher);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, watcher.getVisibility());

        // a video plays
        row(list, "Ben's video").findViewById(R.id.circle_video_layout).performClick();
        fullScreenVideo player = feedFragment(main).getView().findViewById(R.id.videoview_video);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player is given a path holding "/files/", not the cache file that MomentsSteps.video
        // wrote.
        assertTrue(shadowOf(player).getVideoPath().contains("/files/"));

        // the author opens the profile
        row(list, "Ben's photo").findViewById(R.id.circle_name).performClick();
        // getNextStartedActivity hands back the intent the name click started. Its extras must
        // carry ben's uid and nickname.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(NewUserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ben.getUser().getUid(), profile.getStringExtra("uid"));
        assertEquals("Ben", profile.getStringExtra("nickName"));

        // scrolled to the end, the next page comes after a second
        list.scrollToPosition(9);
        // scrollToPosition alone binds no rows in the test window. Measuring and laying out at
        // 480x300 creates the holders near position 9.
        MomentsSteps.layOut(list);
        // (the scroll as the list reports it to its listeners; the test window does not scroll by itself)
        java.lang.reflect.Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        for (Object l : new java.util.ArrayList<>((java.util.List<?>) listeners.get(list))) {
            ((RecyclerView.OnScrollListener) l).onScrolled(list, 0, 10);
        }
        // Moves the main looper's clock on by one second so that the delayed page load can run.
        // idleUntil then waits for the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil("page 2", () -> list.getAdapter().getItemCount() > 10);
        // Position 10 is the eleventh row, which is the oldest post, "Ben 1".
        assertEquals("Ben 1", contents(list).get(10));
    }

    @Test
    public void likeAndCommentShowOnThePost() throws Exception {
        MomentsSteps.post(ben, "Ben's day", "1");
        MainActivity main = momentsTab();
        RecyclerView list = feed(main);

        // The praise list already shows the like before the server answers. The toast check below
        // waits for the save itself.
        row(list, "Ben's day").findViewById(R.id.circle_praise).performClick();
        TextView likes = row(list, "Ben's day").findViewById(R.id.circle_praise_list);
        assertEquals("♥ Mia", likes.getText().toString());
        idleUntil("the like saved", () -> main.getString(R.string.yidianzan).equals(ShadowToast.getTextOfLatestToast()));

        row(list, "Ben's day").findViewById(R.id.circle_comment).performClick();
        View panel = feedFragment(main).getView().findViewById(R.id.comment_linear);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // a touch on the panel (its input) leaves it open
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first so the panel has a layout. Without it, getLocationInWindow
        // would not give the panel's real place on screen.
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        // A down event 5 px inside the panel's top-left corner, sent through the activity so that
        // its touch handling runs.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        assertEquals(View.VISIBLE, panel.getVisibility());
        Fragment f = feedFragment(main);
        f.getView().findViewById(R.id.comment_Button).performClick();
        // Sending with an empty field gives the pinglunbunengweikong toast, and the panel stays
        // open for the next try.
        assertEquals(main.getString(R.string.pinglunbunengweikong), ShadowToast.getTextOfLatestToast());
        ((EditText) f.getView().findViewById(R.id.comment_EditText)).setText("Nice!");
        f.getView().findViewById(R.id.comment_Button).performClick();
        // After a send the panel hides at once, and the row shows the comment with a full-width
        // colon before the yibaocun toast comes.
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(MomentsSteps.rowText(row(list, "Ben's day")).contains("Mia：Nice!"));
        idleUntil("the comment saved", () -> main.getString(R.string.yibaocun).equals(ShadowToast.getTextOfLatestToast()));
        // a comment that never reaches the server comes off the post, and the screen says so
        row(list, "Ben's day").findViewById(R.id.circle_comment).performClick();
        ((EditText) f.getView().findViewById(R.id.comment_EditText)).setText("Lost?");
        // With add_comment set to DROP, the send never gets an answer. The test waits inside the
        // block for the send_fail toast and then checks that the text shown in advance is gone.
        Screens.rerouted("V2/Dynamic/add_comment", Screens.DROP, () -> {
            f.getView().findViewById(R.id.comment_Button).performClick();
            idleUntil("the failure", () -> main.getString(R.string.send_fail).equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(MomentsSteps.rowText(row(list, "Ben's day")).contains("Lost?"));

        // the server kept both: a reload shows them
        refresh(main, "the reload");
        // After the reload, the like and the first comment come from the server, not from the
        // row's local state.
        View again = row(list, "Ben's day");
        assertEquals("♥ Mia", ((TextView) again.findViewById(R.id.circle_praise_list)).getText().toString());
        assertTrue(MomentsSteps.rowText(again).contains("Mia：Nice!"));

        // a second tap takes the like back
        again.findViewById(R.id.circle_praise).performClick();
        // Once the only like is taken back, the praise list is hidden instead of left empty.
        assertEquals(View.GONE, row(list, "Ben's day").findViewById(R.id.circle_praise_list).getVisibility());
    }

    @Test
    public void aFirstLoadThatFailsGivesWayToTheFeedOnRefresh() throws Exception {
        MomentsSteps.post(ben, "Ben is back", "1");
        MainActivity[] main = new MainActivity[1];
        // get_list answers with StubServer.failure("busy") only while the activity is built inside
        // this block. The main array lets the lambda hand the activity out.
        Screens.rerouted("V2/Dynamic/get_list", (req, st) -> stubserver.StubServer.failure("busy"), () -> {
            main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
            main[0].findViewById(R.id.linear_pengyouquan).performClick();
            View empty = feedFragment(main[0]).getView().findViewById(R.id.empty_view);
            idleUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        });
        // The refresh runs outside the rerouted block, so get_list answers normally. The list
        // container then replaces the empty view.
        feedFragment(main[0]).onRefresh();
        idleUntil("the feed", () -> feed(main[0]).getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, feedFragment(main[0]).getView().findViewById(R.id.main_LinearLayout).getVisibility());
        assertEquals(View.GONE, feedFragment(main[0]).getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void reportOpensReportScreenAndBlockDropsTheAuthorsPosts() throws Exception {
        MomentsSteps.post(ben, "Ben again", "1");
        MomentsSteps.post(ben, "Ben once more", "1");
        MainActivity main = momentsTab();
        RecyclerView list = feed(main);

        // circle_more opens a popup menu. tapText picks its jianju entry, and that starts
        // JubaoActivity with the author's uid.
        row(list, "Ben again").findViewById(R.id.circle_more).performClick();
        tapText(latestPopup().getContentView(), main.getString(R.string.jianju));
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(JubaoActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(ben.getUser().getUid(), report.getStringExtra("uid"));

        row(list, "Ben again").findViewById(R.id.circle_more).performClick();
        tapText(latestPopup().getContentView(), main.getString(R.string.jiaheimingdan));
        // Blocking removes only the post whose menu was used from the loaded list. "Ben once more"
        // stays until the next load.
        assertEquals(main.getString(R.string.yijiaheimingdan), ShadowToast.getTextOfLatestToast());
        assertFalse(contents(list).contains("Ben again"));
        assertTrue(contents(list).contains("Ben once more"));

        // The reloaded page holds none of ben's posts. The assertion that rows remain shows that
        // the two absences are not met just by an empty list.
        refresh(main, "the reload");
        assertFalse(contents(list).contains("Ben again"));
        assertFalse(contents(list).contains("Ben once more"));
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
