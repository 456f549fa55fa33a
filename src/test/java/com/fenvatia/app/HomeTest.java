package com.fenvatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.entity.ChatUser;
import com.dratelor.publicutils.entity.User;
import com.google.firebase.messaging.FirebaseMessaging;
import com.haboo.gihbbu.R;
import com.tencent.imsdk.v2.V2TIMManager;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chat.ChatUtils;
import app.res.ViewIds;
import app.core.Prefs;
import app.data.MessageSender;

/**
 * Home (MainActivity) from a logged-in start: tabs and titles, the IM log-in, the pay config, the greeting
 * dialog of recommended users, the ticker names, the unread dot and the back key; the push token reported.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Text colour of the selected tab; the others are checked as Color.BLACK.
     */
    private static final int SELECTED = Color.parseColor("#E91E63");

    @Test
    public void homeLogsInGreetsRecommendedUsersAndSwitchesTabs() throws Exception {
        // as in a new process: nobody logged in to IM yet (an earlier test's user may be)
        Field imUser = V2TIMManager.class.getDeclaredField("loginUser");
        // The field is private in the IM SDK; if it is renamed there, getDeclaredField throws and
        // the test fails here.
        imUser.setAccessible(true);
        imUser.set(V2TIMManager.getInstance(), null);
        // Registered before the log-in so its name is among the ticker names checked below; its
        // "1" is the gender value every greeted user must have.
        Screens.register("Ticker Star", "1");
        User me = Screens.logIn("Home Tester", "0");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        TextView title = home.findViewById(R.id.title);
        assertEquals(home.getString(R.string.yuanfen), title.getText().toString());
        assertEquals(SELECTED, ((TextView) home.findViewById(R.id.tv_yuanfen)).getCurrentTextColor());

        // the recommended women (other gender) come in a dialog; its confirm says hello to each
        Screens.tickUntil(() -> home.getSupportFragmentManager().findFragmentByTag("GridDoubleButtonDialog") != null);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("GridDoubleButtonDialog");
        // The fragment is added before its dialog exists and shows, hence a second wait.
        Screens.tickUntil(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        int shown = ((GridView) dialog.getDialog().findViewById(ViewIds.dialog_two_btn_content)).getAdapter().getCount();
        assertTrue(shown >= 3 && shown <= 6);
        dialog.getDialog().findViewById(ViewIds.dialog_two_btn_sure).performClick();
        Set<Integer> greeted = Screens.record(me.getUid()).greeted;
        // greeted is a Set, so this holds only if every shown user was greeted and none more than
        // once.
        Screens.tickUntil(() -> greeted.size() == shown);
        for (Integer uid : greeted) {
            assertEquals("1", Screens.record(String.valueOf(uid)).profile.getString("gender"));
        }
        assertTrue(ChatUtils.getScrollNames().contains("Ticker Star"));
        assertTrue(Prefs.get("ShowOtherPay").contains("custempay"));

        // the IM log-in runs as the logged-in user (after its 5 s start-up delay)
        Screens.tickUntil(() -> me.getUid().equals(V2TIMManager.getInstance().getLoginUser()));

        // Each pair is a tab's view id name and its title string name; the loop starts at fujin
        // and ends on yuanfen, so the home tab is selected again at the end.
        String[][] tabs = {{"linear_xinxi", "fujin"}, {"linear_pengyouquan", "pengyouquan"},
                {"linear_gongju", "xunxi"}, {"linner_wo", "wo"}, {"linear_shouye", "yuanfen"}};
        int[] texts = {R.id.tv_fujin, R.id.tv_pengyouquan, R.id.tv_xunxi, R.id.tv_wo, R.id.tv_yuanfen};
        ViewPager pager = home.findViewById(R.id.vp_fragment_viewpage);
        for (int i = 0; i < tabs.length; i++) {
            // getIdentifier returns 0 for a missing name, which ends in a NullPointerException on
            // performClick.
            home.findViewById(home.getResources().getIdentifier(tabs[i][0], "id", home.getPackageName())).performClick();
            Screens.tickUntil(() -> true);
            int title1 = home.getResources().getIdentifier(tabs[i][1], "string", home.getPackageName());
            assertEquals(home.getString(title1), title.getText().toString());
            assertEquals(SELECTED, ((TextView) home.findViewById(texts[i])).getCurrentTextColor());
            // The tab after the one tapped must be black; for i = 4 that is texts[0], tv_fujin.
            assertEquals(Color.BLACK, ((TextView) home.findViewById(texts[(i + 1) % 5])).getCurrentTextColor());
            // Pager pages are one ahead of this order: fujin is page 1, wo page 4, and yuanfen,
            // tapped last (i = 4), page (4 + 1) % 5 = 0.
            assertEquals((i + 1) % 5, pager.getCurrentItem());
        }

        // a message from a man (whom the greeting, sent to women, can't have reached) shows the unread dot,
        // once the screen is back in front
        View dot = home.findViewById(R.id.msgcount);
        assertEquals(View.GONE, dot.getVisibility());
        ChatUser james = new ChatUser();
        james.setId("100003");
        james.setDisplayName("James");
        MsgTable hello = new MsgTable("Hello there", 0);
        hello.setFromUser(james);
        hello.setMsgId("m-" + me.getUid());
        MessageSender.handleMessage(JSON.toJSONString(hello));
        controller.pause().resume();
        Screens.tickUntil(() -> dot.getVisibility() == View.VISIBLE);

        // back sends the app to the launcher
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertNotNull(launcher);
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        // Destroyed so the screen does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void homeReportsThePushToken() {
        User me = Screens.logIn("Push Tester", "0");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Task.getResult throws IllegalStateException if the token task has not completed yet.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The server keeps the reported token in the profile's "channelid".
        Screens.tickUntil(() -> token.equals(Screens.record(me.getUid()).profile.getString("channelid")));
        controller.pause().stop().destroy();
    }
}
