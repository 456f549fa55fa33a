/*
 * A single Robolectric test hosts AboutMeFragment in a plain FragmentActivity and checks the
 * logged-in user's fields. It then changes UserSession and posts MessageEvent 8 to check the
 * redraw. It clicks each entry and matches the started activity, and finally picks an avatar and
 * waits for its upload. The activity is destroyed at the end.
 */
package com.fenvatia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dratelor.publicutils.Event.MessageEvent;
import com.dratelor.publicutils.entity.User;
import com.fenvatia.app.BuyActivity;
import com.fenvatia.app.BuyPointsActivity;
import com.fenvatia.app.ChatActivity;
import com.fenvatia.app.GiftActivity;
import com.fenvatia.app.GonglueActivity;
import com.fenvatia.app.MeTestUser;
import com.fenvatia.app.Screens;
import com.fenvatia.app.SheZhiActivity;
import com.fenvatia.app.ShoucangActivity;
import com.fenvatia.app.ZhaoPianActivity;
import com.fenvatia.app.ZiliaoActivity;
import com.haboo.gihbbu.R;
import com.selmero.FriendsCircle.ui.activitys.MyDynamicActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import app.core.UserSession;

/**
 * The "me" tab (hosted as the home screen hosts it): the logged-in user's points, VIP state, name, ID, region and age; a change
 * in UserSession shows after MessageEvent 8; each entry opens its screen; a picked avatar is uploaded and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Test
    public void showsMeOpensEntriesAndChangesAvatar() throws Exception {
        // The user returned by logIn supplies the uid expected in the ID line.
        User me = Screens.logIn("Tab Tester", "1");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity main = host.get();
        // commitNow attaches the fragment at once, so its views can be found straight away.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AboutMeFragment()).commitNow();
        Screens.waitFor(() -> true);

        assertEquals("Tab Tester", text(main, R.id.nicheng));
        String other = text(main, R.id.qita);
        // The other-info text starts with "ID: uid" and a newline. It ends with the region, two
        // tabs, the age and the sui string.
        assertTrue(other, other.startsWith("ID: " + me.getUid() + "\n"));
        assertTrue(other, other.endsWith("California\t\t25 " + main.getString(R.string.sui)));
        // A freshly registered user is expected to show 20 points and, with no VIP time, the
        // lijikaitong label.
        assertEquals("20", text(main, R.id.buy_points));
        assertEquals(main.getString(R.string.lijikaitong), text(main, R.id.buy_vip));

        UserSession.setPoints("70");
        UserSession.setVip("30");
        // EventBus delivers on the posting thread by default, so the assertions straight after
        // rely on the fragment re-reading UserSession during post().
        EventBus.getDefault().post(new MessageEvent(8, "test"));
        assertEquals("70", text(main, R.id.buy_points));
        assertEquals("30 " + main.getString(R.string.tian), text(main, R.id.buy_vip));

        // entries and screens are parallel arrays matched by index. Three entries (buy_points,
        // wodezuanshi, wodeqianbao) all open BuyPointsActivity.
        int[] entries = {R.id.wodeliwu, R.id.wodexiangce, R.id.wodeziliao, R.id.shezhizhongxin, R.id.jiaoyougonglue,
                R.id.buy_vip, R.id.buy_points, R.id.wodezuanshi, R.id.shoucang, R.id.wodedongtai, R.id.zaixiankefu,
                R.id.wodeqianbao};
        Class<?>[] screens = {GiftActivity.class, ZhaoPianActivity.class, ZiliaoActivity.class, SheZhiActivity.class,
                GonglueActivity.class, BuyActivity.class, BuyPointsActivity.class, BuyPointsActivity.class,
                ShoucangActivity.class, MyDynamicActivity.class, ChatActivity.class, BuyPointsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // Each click's intent is taken off the queue, so every pass sees only the activity its
            // own entry started.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertNotNull(screens[i].getSimpleName(), opened);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }

        // The storage and camera permissions are granted first, so that the avatar tap can go on
        // to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main.findViewById(R.id.touxiang).performClick();
        Uri picked = MeTestUser.answerPicker(main);
        // Waits until the session's head equals the picked Uri. The server's copy is then checked
        // separately for an uploaded "/files/" path.
        Screens.waitFor(() -> picked.toString().equals(UserSession.getHead()));

        String onServer = Screens.serverUser(me.getUid()).getHead();
        assertTrue(onServer, onServer.contains("/files/"));
        host.destroy(); // the tab leaves the event bus
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
