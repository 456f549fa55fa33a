/*
 * Creates one gift between two users by posting a send-message request while the sender is logged
 * in. It then opens GiftActivity as the sender, and again as the receiver after switching
 * UserSession to the receiver's saved user and token. Each side checks its grid row for the gift
 * and the empty view of its other tab. The sender side also checks the animation player and the
 * exchange dialog.
 */
package com.fenvatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dratelor.publicutils.entity.User;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.core.UserSession;
import app.data.ApiConfig;
import app.res.ViewIds;

/**
 * My gifts (GiftActivity): the gifts I sent and received, as the server counts them from the chat; a tap plays
 * the gift's SVGA animation; the exchange opens its (empty) list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGiftsTest {

    @Test
    public void sentAndReceivedGiftsShowAndPlay() {
        User receiver = Screens.logIn("Gift Receiver", "1");
        // The receiver's token is kept before the second log-in replaces the session, so the
        // receiver can be restored later.
        String receiverToken = UserSession.getToken();
        Screens.logIn("Gift Sender", "1");
        Map<String, String> gift = new HashMap<>();
        gift.put("to_uid", receiver.getUid());
        gift.put("type", "15");
        gift.put("giftid", "1");
        gift.put("giftcount", "2");
        // Posted under the sender's session, gift id 1 with count 2 is expected to show as "Rose
        // X2".
        Screens.post(ApiConfig.sendMsgUrl, gift);

        GiftActivity sender = Robolectric.buildActivity(GiftActivity.class).setup().get();
        GridView sent = sender.findViewById(R.id.songchuGrid);
        // The test waits for the grid to get an adapter before counting its rows.
        Screens.waitFor(() -> sent.getAdapter() != null);
        assertEquals(1, sent.getAdapter().getCount());
        View rose = sent.getAdapter().getView(0, null, sent);
        assertEquals("Rose X2", ((TextView) rose.findViewById(R.id.gift_name)).getText().toString());
        sender.findViewById(R.id.shoudao).performClick();
        // The sender received nothing, so the received tab shows its meiyoushoudao empty view.
        Screens.waitFor(() -> sender.findViewById(R.id.meiyoushoudao).isShown());

        View player = sender.findViewById(R.id.svga_gift);
        // Tapping the row's linmainn is expected to make the svga_gift player visible.
        rose.findViewById(R.id.linmainn).performClick();
        Screens.waitFor(() -> player.getVisibility() == View.VISIBLE);

        sender.findViewById(R.id.duihuan).performClick();
        Screens.waitFor(() -> sender.getSupportFragmentManager().findFragmentByTag("ListDialog") != null);
        DialogFragment exchange = (DialogFragment) sender.getSupportFragmentManager().findFragmentByTag("ListDialog");
        assertEquals(sender.getString(R.string.duihuanshangpin),
                ((TextView) exchange.getDialog().findViewById(ViewIds.dialog_two_btn_title)).getText().toString());
        // The exchange dialog is expected to carry the duihuanshangpin title and an empty list.
        assertEquals(0, ((ListView) exchange.getDialog().findViewById(ViewIds.dialog_two_btn_content)).getAdapter().getCount());

        // After the receiver's user and token are restored, the next GiftActivity loads the
        // receiver's gifts. The meiyousongchu empty view shows because the receiver sent none.
        UserSession.saveUser(receiver);
        UserSession.saveToken(receiverToken);
        GiftActivity mine = Robolectric.buildActivity(GiftActivity.class).setup().get();
        mine.findViewById(R.id.shoudao).performClick();
        GridView received = mine.findViewById(R.id.shoudaoGrid);
        Screens.waitFor(() -> received.getAdapter() != null && mine.findViewById(R.id.meiyousongchu).getVisibility() == View.VISIBLE);
        assertTrue(received.isShown());
        assertEquals("Rose X2", ((TextView) received.getAdapter().getView(0, null, received).findViewById(R.id.gift_name)).getText().toString());
    }
}
