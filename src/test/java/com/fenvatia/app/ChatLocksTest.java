package com.fenvatia.app;

import static com.fenvatia.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.dratelor.publicutils.entity.User;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.data.ApiConfig;
import app.data.MessageStore;

/**
 * The chat's locks and menu: a non-VIP message is refused and leads to the upgrade path (purchase, BuyActivity),
 * while the online service stays open; the menu blocks and unblocks, reports and clears the history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLocksTest {

    @Test
    public void nonVipIsLedToUpgradeWhileTheOnlineServiceStaysOpen() throws InterruptedException {
        User ned = Screens.otherUser("Ned");
        Screens.loggedIn("Ola");
        MainActivity main = ChatSteps.mainScreen().get();
        ChatActivity chat = ChatSteps.conversation(ned).get();
        ChatSteps.sendText(chat, "Hi Ned");
        // Ola never buys VIP, so the sent text is taken back out of the list: the count returning
        // to 0 is the refusal.
        idleUntil("the refusal", () -> chat.msgListAdapter.getItemCount() == 0);
        assertEquals(chat.getString(R.string.huiyuanchongzhitixing), ShadowToast.getTextOfLatestToast());
        // The input row is hidden and the reply view takes its place; clicking reply must start
        // BuyActivity.
        assertEquals(View.GONE, chat.findViewById(R.id.chat_input).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.reply).getVisibility());
        chat.findViewById(R.id.reply).performClick();
        Screens.nextStarted(chat, BuyActivity.class);
        // the lock stays for the next conversation
        ChatActivity again = ChatSteps.conversation(ned).get();
        // A fresh ChatActivity for Ned shows reply before anything is sent, so the lock is not
        // tied to the first screen.
        assertEquals(View.VISIBLE, again.findViewById(R.id.reply).getVisibility());

        // "online service" in the me tab opens the service's conversation, which is open to everyone
        main.findViewById(R.id.linner_wo).performClick();
        // Runs the work posted by the tab click before R.id.zaixiankefu is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.zaixiankefu).performClick();
        Intent service = Screens.nextStarted(main, ChatActivity.class);
        assertEquals(ApiConfig.SERVICE_UID, service.getStringExtra("uid"));
        assertEquals(main.getString(R.string.zaixiankefu), service.getStringExtra("nickName"));
        // Builds the service conversation from the very intent the main screen started, so its
        // extras are the ones the app put there.
        ChatActivity support = org.robolectric.Robolectric.buildActivity(ChatActivity.class, service).setup().get();
        assertEquals(View.VISIBLE, support.findViewById(R.id.chat_input).getVisibility());
        ChatSteps.sendText(support, "Help please");
        // Page 1 of up to 50 stored messages for SERVICE_UID must hold exactly the one just sent.
        idleUntil("the service message stored", () -> MessageStore.getMessagePage(ApiConfig.SERVICE_UID, 1, 50).size() == 1);
        assertEquals(1, support.msgListAdapter.getItemCount());
    }

    /**
     * Opens the toolbar's popup menu, clicks the view whose text equals titleRes's string, then
     * runs the main looper so the action's effects are in place for the next assertion.
     */
    private static void pickMenu(ChatActivity chat, int titleRes) {
        chat.findViewById(R.id.toolbar_right_TextView).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        Screens.viewWithText(menu.getContentView(), chat.getString(titleRes)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuBlocksUnblocksReportsAndClearsHistory() throws InterruptedException {
        User pat = Screens.otherUser("Pat");
        Screens.loggedIn("Ray");
        ChatSteps.mainScreen();
        ChatSteps.receive(pat, ChatSteps.text(pat, "first"));
        ChatActivity chat = ChatSteps.conversation(pat).get();

        pickMenu(chat, R.string.jiaheimingdan);
        assertTrue(MessageStore.isBlackUser(pat.getUid()));
        assertEquals(chat.getString(R.string.yijiaheimingdan), ShadowToast.getTextOfLatestToast());
        ChatSteps.receive(pat, ChatSteps.text(pat, "blocked"));
        // Still only "first": the message received while Pat is blocked is not stored.
        assertEquals(1, MessageStore.getMessagePage(pat.getUid(), 1, 50).size());

        // The menu now offers the unblock entry, found by its text like every other entry.
        pickMenu(chat, R.string.quxiaoheimingdan);
        assertFalse(MessageStore.isBlackUser(pat.getUid()));
        assertEquals(chat.getString(R.string.yiquxiaoheimingdan), ShadowToast.getTextOfLatestToast());

        pickMenu(chat, R.string.jianju);
        Intent report = Screens.nextStarted(chat, JubaoActivity.class);
        assertEquals(pat.getUid(), report.getStringExtra("uid"));

        pickMenu(chat, R.string.qingkongliaotianjilu);
        // Clearing empties both the shown list and Pat's stored messages.
        assertEquals(0, chat.msgListAdapter.getItemCount());
        assertEquals(0, MessageStore.getMessagePage(pat.getUid(), 1, 50).size());
        assertEquals(chat.getString(R.string.wancheng), ShadowToast.getTextOfLatestToast());
    }
}
