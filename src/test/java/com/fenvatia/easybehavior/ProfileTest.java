/*
 * Drives NewUserActivity through Robolectric for a logged-in viewer and checks what it shows and
 * sends. Each test logs in through Screens first, then builds only the screens it needs, waiting
 * with Screens.tickUntil because loads finish later. Server effects are read back from the
 * viewer's record through Screens.record, and local ones from MessageStore. Failure paths are
 * reached by wrapping steps in Screens.rerouted with Screens.DROP for one request path.
 */
package com.fenvatia.easybehavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratelor.publicutils.entity.User;
import com.fenvatia.app.ChatActivity;
import com.fenvatia.app.JubaoActivity;
import com.fenvatia.app.MainActivity;
import com.fenvatia.app.PhotosViewActivity;
import com.fenvatia.app.Screens;
import com.fenvatia.easybehavior.fragment.GridItemFragment;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.UserSession;
import app.data.MessageStore;

/**
 * Another user's profile (NewUserActivity) as swipe cards, nearby, search and follows open it: the user from the
 * server, the tabs info / photos / moments / gifts, follow and unfollow, say hello, chat (VIP) or upgrade, block
 * and unblock, report.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Emma's uid as a string; it must stay numeric, since Integer.valueOf(EMMA) turns it into the
     * form held in the server record's following and greeted lists.
     */
    private static final String EMMA = "100001";

    /** Home for the logged-in user (it sets up the chat's user), then the profile as home's lists open it. */
    private static NewUserActivity open() {
        // The controller is thrown away; only its set-up has to happen before the profile is
        // built.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent().putExtra("uid", EMMA).putExtra("nickName", "Emma");
        NewUserActivity profile = Robolectric.buildActivity(NewUserActivity.class, intent).setup().get();
        TextView nickname = profile.findViewById(R.id.frag_uc_nickname_tv);
        Screens.tickUntil(() -> "Emma".equals(nickname.getText().toString()));
        return profile;
    }

    private static View shown(NewUserActivity profile, String text) {
        // Waits until some view under the decor view carries the text, then searches again to
        // return it, since the wait's lambda yields only a boolean.
        Screens.tickUntil(() -> Screens.findText(profile.getWindow().getDecorView(), text) != null);
        return Screens.findText(profile.getWindow().getDecorView(), text);
    }

    @Test
    public void profileShowsInfoPhotosMomentsAndGifts() {
        Screens.logIn("Profile Viewer", "0");
        NewUserActivity profile = open();
        ViewPager pager = profile.findViewById(R.id.uc_viewpager);
        // Four pages, and the titles array is in page order: index 0 info, 1 photos, 2 moments, 3
        // gifts.
        assertEquals(4, pager.getAdapter().getCount());
        int[] titles = {R.string.ziliao, R.string.xiangce, R.string.pengyouquan, R.string.liwu};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(profile.getString(titles[i]), pager.getAdapter().getPageTitle(i).toString());
        }
        // Waiting for these texts is what shows the info page has been filled, not just laid out.
        shown(profile, "165");
        shown(profile, "Coffee first, adventures after.");

        pager.setCurrentItem(1);
        RecyclerView grid = photoGrid(profile);
        // Two photos; tapping the one at index 1 must open the viewer on 2/2, its position plus
        // one over the count.
        Screens.tickUntil(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        Intent viewer = shadowOf(profile).getNextStartedActivity();
        assertEquals(PhotosViewActivity.class.getName(), viewer.getComponent().getClassName());
        // Building the viewer from the captured intent hands it the same extras the profile put
        // in.
        PhotosViewActivity photosView = Robolectric.buildActivity(PhotosViewActivity.class, viewer).setup().get();
        assertEquals("2/2", ((TextView) photosView.findViewById(R.id.photos_index)).getText().toString());

        pager.setCurrentItem(2);
        shown(profile, "Sunday brunch with a view.");
        pager.setCurrentItem(3);
        shown(profile, "Rose X3");
    }

    @Test
    public void profilesKeepTheirOwnTabsAlsoWhenRecreated() {
        Screens.logIn("Profile Turner", "0");
        // The controller is kept, not just its activity, so that recreate can be called on it
        // later.
        ActivityController<NewUserActivity> emma = Robolectric.buildActivity(NewUserActivity.class,
                new Intent().putExtra("uid", EMMA)).setup();
        shown(emma.get(), "165");
        ((ViewPager) emma.get().findViewById(R.id.uc_viewpager)).setCurrentItem(3);
        shown(emma.get(), "Rose X3");
        // a second profile's gifts leave the first one's alone
        RecyclerView.Adapter<?> emmasGifts = ((RecyclerView) emma.get().findViewById(R.id.shoudaoGrid)).getAdapter();
        // Counted before the second profile loads; an equal count afterwards shows Sofia's gifts
        // did not land in Emma's adapter.
        int count = emmasGifts.getItemCount();
        NewUserActivity sofia = Robolectric.buildActivity(NewUserActivity.class, new Intent().putExtra("uid", "100004"))
                .setup().get();
        ((ViewPager) sofia.findViewById(R.id.uc_viewpager)).setCurrentItem(3);
        shown(sofia, "Teddy bear X1");
        assertEquals(count, emmasGifts.getItemCount());

        // recreated (a rotation), each tab shows Emma's again
        emma.recreate();
        // recreate replaces the activity, so the instance and its views are fetched again; the
        // earlier references belong to the destroyed one.
        NewUserActivity again = emma.get();
        ViewPager pager = again.findViewById(R.id.uc_viewpager);
        shown(again, "Rose X3");
        pager.setCurrentItem(2);
        shown(again, "Sunday brunch with a view.");
        pager.setCurrentItem(1);
        // Checks the photo adapter's item count rather than grid children, which needs no layout
        // of the grid.
        assertEquals(2, photoGrid(again).getAdapter().getItemCount());
        pager.setCurrentItem(0);
        pager.requestLayout(); // the pages restored before the pager had its adapter get their size at its next layout
        shown(again, "165");
    }

    @Test
    public void followSayHelloAndChatOrUpgrade() throws Exception {
        User me = Screens.logIn("Profile Follower", "0");
        NewUserActivity profile = open();
        TextView follow = profile.findViewById(R.id.uc_follow);
        follow.performClick();
        // The first tap must add Emma to the viewer's following list on the server, and the second
        // must remove her.
        Screens.tickUntil(() -> Screens.record(me.getUid()).following.contains(Integer.valueOf(EMMA)));
        follow.performClick();
        Screens.tickUntil(() -> !Screens.record(me.getUid()).following.contains(Integer.valueOf(EMMA)));
        // the server keeps the change before its answer reaches the screen
        Screens.tickUntil(() -> profile.getString(R.string.wancheng).equals(ShadowToast.getTextOfLatestToast()));
        // a follow that never reaches the server is undone, and the screen says so
        Screens.rerouted("V2/Space/follow", Screens.DROP, () -> {
            // With the follow path rerouted to Screens.DROP this tap tries to follow again, and
            // the test waits for the server_fail toast before the reroute ends.
            follow.performClick();
            Screens.tickUntil(() -> profile.getString(R.string.server_fail).equals(ShadowToast.getTextOfLatestToast()));
        });
        assertTrue(follow.isSelected());

        TextView hello = profile.findViewById(R.id.uc_sayhello);
        hello.performClick();
        Screens.tickUntil(() -> Screens.record(me.getUid()).greeted.contains(Integer.valueOf(EMMA)));
        // Greeting also writes a message for Emma into the local store, so the wait ends once her
        // first message page is no longer null.
        Screens.tickUntil(() -> MessageStore.getMessagePage(EMMA, 1, 10) != null);
        assertEquals(profile.getString(R.string.yidazhaohu), hello.getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes a second tap once the looper ran
        // Once greeted, a second tap only repeats the yidazhaohu text as a toast.
        hello.performClick();
        assertEquals(profile.getString(R.string.yidazhaohu), ShadowToast.getTextOfLatestToast());

        // chat: not VIP -> the upgrade offer; VIP -> the chat
        profile.findViewById(R.id.uc_msg_iv).performClick();
        // The latest alert dialog is the upgrade offer, identified by its message text.
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(upgrade);
        assertTrue(upgrade.isShowing());
        assertEquals(profile.getString(R.string.shengjihuiyuanhoujiesuo), shadowOf(upgrade).getMessage().toString());
        // Without VIP the tap must start no activity.
        assertFalse(shadowOf(profile).getNextStartedActivity() != null);
        upgrade.dismiss();
        // Marks the session VIP, after which the same tap starts ChatActivity carrying Emma's uid.
        UserSession.setVip("30");
        profile.findViewById(R.id.uc_msg_iv).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(EMMA, chat.getStringExtra("uid"));

        // a profile that could not be loaded still opens the chat, with the avatar it was given
        Screens.rerouted("V2/Space/userInfo", Screens.DROP, () -> {
            // Built while userInfo is dropped and with an avatar passed as userhead; once the
            // latest dialog is no longer showing, the chat intent must carry that avatar as
            // userico.
            NewUserActivity early = Robolectric.buildActivity(NewUserActivity.class,
                    new Intent().putExtra("uid", EMMA).putExtra("userhead", "emma.png")).setup().get();
            Screens.tickUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            early.findViewById(R.id.uc_msg_iv).performClick();
            assertEquals("emma.png", Screens.nextStarted(early, ChatActivity.class).getStringExtra("userico"));
        });
    }

    @Test
    public void blockUnblockAndReport() {
        Screens.logIn("Profile Reporter", "0");
        NewUserActivity profile = open();
        View locked = profile.findViewById(R.id.yifengsuo);
        assertEquals(View.GONE, locked.getVisibility());

        // Row 0 toggles the block: the first tap adds Emma to MessageStore's black list and shows
        // the locked mark, the second removes both.
        menuItem(profile, 0).performClick();
        assertTrue(MessageStore.isBlackUser(EMMA));
        assertEquals(View.VISIBLE, locked.getVisibility());
        assertEquals(profile.getString(R.string.yijiaheimingdan), ShadowToast.getTextOfLatestToast());
        menuItem(profile, 0).performClick();
        assertFalse(MessageStore.isBlackUser(EMMA));
        assertEquals(View.GONE, locked.getVisibility());

        menuItem(profile, 1).performClick();
        // Row 1 opens JubaoActivity, and the report screen is then built from that intent.
        Intent report = shadowOf(profile).getNextStartedActivity();
        assertEquals(JubaoActivity.class.getName(), report.getComponent().getClassName());
        JubaoActivity jubao = Robolectric.buildActivity(JubaoActivity.class, report).setup().get();
        // Submitting with no reason checked only shows a toast; once jubao_reason_zhapian is
        // checked, a submit finishes the screen with the success toast.
        jubao.findViewById(R.id.tijiao).performClick();
        assertEquals(jubao.getString(R.string.qingxuanzejubaoyuanyin), ShadowToast.getTextOfLatestToast());
        ((RadioButton) jubao.findViewById(R.id.jubao_reason_zhapian)).setChecked(true);
        jubao.findViewById(R.id.tijiao).performClick();
        Screens.tickUntil(jubao::isFinishing);
        assertEquals(jubao.getString(R.string.jubaochenggong), ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView photoGrid(NewUserActivity profile) {
        // Looks through all fragments the profile holds and keeps the last GridItemFragment; its
        // list view id comes from the cn.jiguang.imui resources, not the app's.
        GridItemFragment photos = null;
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof GridItemFragment) {
                photos = (GridItemFragment) f;
            }
        }
        return photos.getView().findViewById(cn.jiguang.imui.R.id.list);
    }

    /** Opens the "more" menu and returns its row at index (0 block/unblock, 1 report). */
    private static View menuItem(NewUserActivity profile, int index) {
        // Each call taps the settings image, so the menu opens anew before every pick; rows are
        // taken by position in the popup's content view.
        profile.findViewById(R.id.uc_setting_iv).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return ((ViewGroup) menu.getContentView()).getChildAt(index);
    }
}
