/*
 * Builds MainActivity, feeds it messages through ChatSteps or MessageStore, opens the message tab
 * and checks ChatFragment's adapter, its rows and the store. openBoxesAfterMessagesFrom must run
 * first in every test, since it sets the main and boxes fields that the row, name and menu helpers
 * read. Rows come from a RecyclerView laid out by hand. Deleting everything also goes through a
 * confirmation dialog. After each change the main looper is advanced 1.1 s so that work the screen
 * posts within that time runs.
 */
package com.fenvatia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.publicutils.DbManager.MsgBoxTable;
import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.entity.ChatUser;
import com.dratelor.publicutils.entity.User;
import com.fenvatia.app.ChatActivity;
import com.fenvatia.app.ChatSteps;
import com.fenvatia.app.Screens;
import com.fenvatia.app.MainActivity;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.MessageStore;
import event.MsgRefreshEvent;

/**
 * Message boxes (ChatFragment in MainActivity's message tab): the boxes from the msgbox table newest first with
 * their unread marks, a tap opens the conversation, the long-press menu deletes one box's messages, one box, all.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxesTest {

    private MainActivity main;
    private ChatFragment boxes;

    /** Messages from each user, oldest first, then the message tab. */
    private void openBoxesAfterMessagesFrom(User... senders) {
        main = ChatSteps.mainScreen().get();
        for (int i = 0; i < senders.length; i++) {
            MsgTable m = ChatSteps.text(senders[i], "from " + senders[i].getNickname());
            // Shifts each message back by 100 less its index, so later senders are newer: if Ann
            // and Bob both start at t, Ann gets t-100 and Bob t-99, and Bob's box is listed first.
            m.setTimestamp(m.getTimestamp() - 100 + i);
            ChatSteps.receive(senders[i], m);
        }
        // Taps the message tab, then advances the main looper 1.1 s so that work the tab posts has
        // run before the fragment is looked up.
        main.findViewById(R.id.linear_xinxi).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Keeps the last ChatFragment among MainActivity's fragments; the assertion fails the test
        // if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                boxes = (ChatFragment) f;
            }
        }
        assertNotNull(boxes);
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        // Names in adapter order, which is the on-screen order.
        for (MsgBoxTable b : boxes.adapter.getItems()) {
            names.add(b.getUsername());
        }
        return names;
    }

    private View row(int position) {
        RecyclerView list = (RecyclerView) find(boxes.getView(), RecyclerView.class);
        // Measures and lays the list out at 1080 by 1920 on each call, so view holders exist for
        // the current data and findViewHolderForAdapterPosition does not return null for rows that
        // fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View find(View root, Class<?> cls) {
        // Depth-first: the root itself, then each child in order; the first match wins, and the
        // result is null if none matches.
        if (cls.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private void longPressAndPick(int position, int titleRes) {
        // Long-press opens the popup menu, the item is picked by its title text, and 1.1 s of
        // looper time then lets the deletion reach the list.
        row(position).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        Screens.viewWithText(menu.getContentView(), main.getString(titleRes)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void showsBoxesNewestFirstUnreadAndOpensTheConversation() throws InterruptedException {
        User ann = Screens.otherUser("Ann");
        User bob = Screens.otherUser("Bob");
        Screens.loggedIn("Cai");
        openBoxesAfterMessagesFrom(ann, bob);

        assertEquals(Arrays.asList("Bob", "Ann"), shownNames());
        assertEquals("from Bob", ((android.widget.TextView) row(0).findViewById(R.id.distance)).getText().toString());
        // dazhaohu selected marks an unread box; it must clear once the conversation is opened.
        assertTrue("unread mark", row(0).findViewById(R.id.dazhaohu).isSelected());

        row(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bob.getUid(), next.getStringExtra("uid"));
        assertEquals("Bob", next.getStringExtra("nickName"));
        assertFalse("read once opened", row(0).findViewById(R.id.dazhaohu).isSelected());
    }

    @Test
    public void aPullThenAScrollToTheEndShowEachBoxOnce() {
        User me = Screens.loggedIn("Hal");
        openBoxesAfterMessagesFrom();
        // Stores 25 boxes straight through MessageStore with uids 90 to 924 and timestamps 1000 to
        // 1024; the list then shows 20, one page.
        for (int i = 0; i < 25; i++) {
            MsgTable m = new MsgTable("hi", 1);
            m.setFromUser(new ChatUser("9" + i, "Box " + i, null));
            m.setTimestamp(1000 + i);
            MessageStore.updateMessageBox(me.getUid(), m, m.getFromUser());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(20, boxes.adapter.getItemCount());

        // a pull, and within its second a scroll to the end: page one, then page two
        boxes.onEvent(new MsgRefreshEvent());
        ((RecyclerView) find(boxes.getView(), RecyclerView.class)).scrollBy(0, 100000);
        // The refresh event and the scroll fall in one 1.1 s window; a set size and list size of
        // 25 each mean page two was appended and no box appears twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(25, new java.util.HashSet<>(shownNames()).size());
        assertEquals(25, shownNames().size());
    }

    @Test
    public void longPressMenuDeletesMessagesOneBoxOrAll() throws InterruptedException {
        User dan = Screens.otherUser("Dan");
        User eve = Screens.otherUser("Eve");
        User fay = Screens.otherUser("Fay");
        User me = Screens.loggedIn("Gus");
        openBoxesAfterMessagesFrom(dan, eve, fay);
        assertEquals(Arrays.asList("Fay", "Eve", "Dan"), shownNames());

        longPressAndPick(0, R.string.deletmsg); // Fay's messages go, her box stays
        assertEquals(0, MessageStore.getMessagePage(fay.getUid(), 1, 50).size());
        assertEquals(Arrays.asList("Fay", "Eve", "Dan"), shownNames());

        longPressAndPick(1, R.string.deletmsgbox); // Eve's box and messages go
        assertEquals(Arrays.asList("Fay", "Dan"), shownNames());
        assertEquals(0, MessageStore.getMessagePage(eve.getUid(), 1, 50).size());

        longPressAndPick(0, R.string.deletall); // asks first
        // The delete-all item only asks; the positive button confirms, and idle runs what it
        // posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, boxes.adapter.getItemCount());
        // The store's first page of boxes for the user is empty too, and so are Dan's messages.
        assertEquals(0, MessageStore.getMessageBoxPage(me.getUid(), 1, 20).size());
        assertEquals(0, MessageStore.getMessagePage(dan.getUid(), 1, 50).size());
    }
}
