/*
 * Each test logs in a user, opens a conversation through ChatSteps after the main screen, and
 * waits for the gift list to reach Prefs before touching any gift control. pickGift reaches the
 * GiftDialog fragment by its tag, finds its grid by type with find, and confirms with the dialog's
 * sure button. lastStored reads back the first stored message with the other user to check the
 * type and gift id written, and point balances are read from UserSession after each send.
 */
package com.fenvatia.app;

import static com.fenvatia.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.entity.User;
import com.haboo.gihbbu.R;
import com.zennetra.liibrary.dialog.GiftDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.Prefs;
import app.core.UserSession;
import app.data.MessageStore;
import cn.galrovel.messages.MessageListActivity;

/**
 * Gifts in a conversation: the gift dialog lists the server's gifts; a sent gift costs points on the server; too few points open the recharge prompt; asking for a gift is for VIP only; in MainActivity
 * a received gift request is answered with the asked gift.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

    private static ChatActivity giftsReadyConversation(User with) throws InterruptedException {
        // The main screen is set up before the conversation, and the gift list is awaited after
        // both, so it is in Prefs before the dialog opens.
        ChatSteps.mainScreen();
        ChatActivity chat = ChatSteps.conversation(with).get();
        idleUntil("the gift list", () -> Prefs.getString(Prefs.KEY_GIFT_LIST) != null);
        return chat;
    }

    /** Chooses the gift at position in the open gift dialog and taps its button. */
    private static void pickGift(ChatActivity chat, int position) {
        // Idling the main looper runs the pending work that shows the dialog fragment, so
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        GiftDialog dialog = (GiftDialog) chat.getSupportFragmentManager().findFragmentByTag("GiftDialog");
        assertNotNull("no gift dialog", dialog);
        GridView grid = find(dialog.getDialog().getWindow().getDecorView(), GridView.class);
        // Four gifts are expected. The positions used here are 0 for Rose, 1 for chocolate and 3
        // for the diamond ring.
        assertEquals(4, grid.getAdapter().getCount());
        if (position > 0) { // the first gift is chosen when the dialog opens
            // A fresh view from getView for that position is clicked rather than a grid child. Its
            // test_rl click is what selects the gift.
            grid.getAdapter().getView(position, null, grid).findViewById(R.id.test_rl).performClick();
        }
        dialog.getDialog().getWindow().getDecorView().findViewById(R.id.dialog_two_btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static MsgTable lastStored(User with) {
        // Takes the first entry of the first page of up to 50 messages as the latest. Returns null
        // when nothing is stored for that user.
        List<MsgTable> page = MessageStore.getMessagePage(with.getUid(), 1, 50);
        return page.isEmpty() ? null : page.get(0);
    }

    @Test
    public void sendsAGiftForPoints() throws InterruptedException {
        User hal = Screens.otherUser("Hal");
        Screens.loggedIn("Ida"); // 20 points
        ChatActivity chat = giftsReadyConversation(hal);

        chat.findViewById(R.id.SendGift_Image).performClick();
        pickGift(chat, 0); // Rose, 10 points
        idleUntil("the gift sent", () -> lastStored(hal) != null);
        // With 20 points, the 10-point Rose leaves 10, and the stored message has type 15 and gift
        // id 1.
        assertEquals(15, lastStored(hal).getType());
        assertEquals("1", lastStored(hal).getGiftid());
        assertEquals("10", UserSession.getPoints());
    }

    @Test
    public void tooFewPointsOpenTheRechargePrompt() throws InterruptedException {
        User jo = Screens.otherUser("Jo");
        Screens.loggedIn("Kim");
        ChatActivity chat = giftsReadyConversation(jo);

        chat.findViewById(R.id.SendGift_Image).performClick();
        // 300 points are needed against the 20 held, so the prompt shows jifenbuzu, the message
        // list stays empty and the balance stays 20.
        pickGift(chat, 3); // Diamond ring, 300 points
        idleUntil("the recharge prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(chat.getString(R.string.jifenbuzu), shadowOf(prompt).getMessage().toString());
        assertEquals(0, chat.msgListAdapter.getItemCount());
        assertEquals("20", UserSession.getPoints());
    }

    @Test
    public void askingForAGiftIsForVipAndIsAnsweredFromTheMainScreen() throws InterruptedException {
        User lea = Screens.otherUser("Lea");
        User me = Screens.loggedIn("Max");
        ChatActivity chat = giftsReadyConversation(lea);
        // The first MenuItem under the chat view is the ask control. Without VIP, a tap only shows
        // the recharge reminder toast.
        View askItem = find(((MessageListActivity) chat).chatView, cn.jiguang.imui.chatinput.menu.view.MenuItem.class);
        askItem.performClick();
        assertEquals(chat.getString(R.string.huiyuanchongzhitixing), ShadowToast.getTextOfLatestToast());

        // After buyVip, the same control opens the gift dialog, and position 1 is sent as a
        // request stored with type 17 and gift id 2.
        ChatSteps.buyVip();
        askItem.performClick();
        pickGift(chat, 1); // ask for a chocolate
        idleUntil("the request sent", () -> lastStored(lea) != null);
        assertEquals(17, lastStored(lea).getType());
        assertEquals("2", lastStored(lea).getGiftid());

        // Lea asks Max for a rose; Max answers from the main screen
        MainActivity main = ChatSteps.mainScreen().get();
        // Lea's incoming type 17 message asks for gift id 1, and the main screen answers it with a
        // dialog whose button1 sends that gift.
        MsgTable ask = ChatSteps.message(lea, "Rose please", 17);
        ask.setGiftid("1");
        ask.setGiftcount("1");
        ask.setGifttitle("Rose");
        ChatSteps.receive(lea, ask);
        Dialog answer = ShadowDialog.getLatestDialog();
        answer.findViewById(R.id.button1).performClick();
        // The wait checks the type because Max's own request is already stored, so a non-null
        // check would pass at once. The balance then ends at 10.
        idleUntil("the gift sent", () -> lastStored(lea).getType() == 15);
        assertEquals("1", lastStored(lea).getGiftid());
        assertEquals("10", UserSession.getPoints());
    }
}
