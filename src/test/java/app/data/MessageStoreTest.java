/*
 * Checks MessageStore against the app's database: saving received and own messages with duplicates
 * skipped by msgId, paging them newest first, listing conversation boxes by latest update with
 * unread counts, and adding and removing blacklisted users. Posted MessageEvents are collected
 * through an EventBus subscription so the tests can count them by type. tearDown empties the
 * messages and the blacklist, so each test starts from an empty store whatever ran before.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratelor.publicutils.DbManager.BlackUserTable;
import com.dratelor.publicutils.DbManager.MsgBoxTable;
import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.Event.MessageEvent;
import com.dratelor.publicutils.entity.ChatUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** MessageStore on the real xUtils database (the application class runs x.Ext.init). */
@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {
    /**
     * The local user's uid, passed as the owner to every save; messages sent from me count as own
     * messages.
     */
    private static final String ME = "100";
    private final ChatUser me = new ChatUser(ME, "Me", "me.jpg");
    /**
     * Each MessageEvent posted while a test runs, in order; eventCount filters it by type.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // Without registering, onEvent receives nothing and every event count would be 0.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        MessageStore.clearAllMessages();
        List<BlackUserTable> blackUsers = MessageStore.getBlackUsers(); // null before the table exists
        if (blackUsers != null) {
            for (BlackUserTable b : blackUsers) MessageStore.removeBlackUser(b.getUid());
        }
    }

    private static MsgTable message(ChatUser from, String text, long timestamp) {
        // Only sender and timestamp vary between test messages; the timestamp decides every order
        // asserted below.
        MsgTable m = new MsgTable(text, 2);
        m.setFromUser(from);
        m.setTimestamp(timestamp);
        return m;
    }

    private static List<String> texts(List<MsgTable> page) {
        List<String> out = new ArrayList<>();
        for (MsgTable m : page) out.add(m.getText());
        return out;
    }

    private static List<String> boxIds(List<MsgBoxTable> page) {
        List<String> out = new ArrayList<>();
        for (MsgBoxTable b : page) out.add(b.getMsgBoxID());
        return out;
    }

    private int eventCount(int type) {
        int n = 0;
        for (MessageEvent e : events) if (e.getType() == type) n++;
        return n;
    }

    @Test
    public void savesMessagesOnceAndPagesThemNewestFirst() {
        ChatUser peer = new ChatUser("200", "Ann", "ann.jpg");
        MsgTable first = null;
        for (int i = 1; i <= 5; i++) {
            // Odd i come from the peer and even i from me: t1, t3 and t5 are the peer's, t2 and t4
            // are own, with timestamps 1001 to 1005.
            MsgTable m = message(i % 2 == 0 ? me : peer, "t" + i, 1000 + i);
            if (i == 5) m.setId(1); // received JSON carries the sender's local row id
            MessageStore.saveReceivedMessage(m, peer, ME);
            if (first == null) first = m;
        }
        MsgTable again = message(peer, "t1 again", 2000);
        // Reusing the first message's msgId makes this a duplicate; the pages below still hold t1
        // with timestamp 1001, not "t1 again".
        again.setMsgId(first.getMsgId());
        MessageStore.saveReceivedMessage(again, peer, ME);

        // Five messages at page size 2 split into [t5, t4], [t3, t2] and [t1]; page 4 is empty,
        // and uid 300 has no messages at all.
        assertEquals(List.of("t5", "t4"), texts(MessageStore.getMessagePage("200", 1, 2)));
        assertEquals(List.of("t3", "t2"), texts(MessageStore.getMessagePage("200", 2, 2)));
        assertEquals(List.of("t1"), texts(MessageStore.getMessagePage("200", 3, 2)));
        assertTrue(MessageStore.getMessagePage("200", 4, 2).isEmpty());
        assertTrue(MessageStore.getMessagePage("300", 1, 10).isEmpty());

        MsgTable stored = MessageStore.getMessagePage("200", 3, 2).get(0);
        assertEquals(first.getMsgId(), stored.getMsgId());
        assertEquals("200", stored.getUid());
        assertEquals("Ann", stored.getUsername());
        assertEquals(1001, stored.getTimestamp());
        // Item 1 of the newest page is t4, sent by me, so its uid is ME rather than the peer's.
        assertEquals(ME, MessageStore.getMessagePage("200", 1, 5).get(1).getUid());

        // live event only for the peer's three new messages, not for own ones or the duplicate
        assertEquals(3, eventCount(1));
        // Six type 5 events, one for each of the six save calls, the duplicate included.
        assertEquals(6, eventCount(5));

        // Unlike deleteConversation below, this removes the box as well as its messages.
        MessageStore.deleteMessagesByBox("200");
        assertTrue(MessageStore.getMessagePage("200", 1, 10).isEmpty());
        assertTrue(MessageStore.getMessageBoxPage(ME, 1, 10).isEmpty());
    }

    @Test
    public void boxesPageByLatestUpdateAndCountUnread() {
        ChatUser a = new ChatUser("201", "A", "a.jpg");
        ChatUser b = new ChatUser("202", "B", "b.jpg");
        ChatUser c = new ChatUser("203", "C", "c.jpg");
        // Timestamps 10, 30 and 20 order the boxes B, C, A by latest update, so a page size of 2
        // gives [202, 203] and then [201].
        MessageStore.saveReceivedMessage(message(a, "from a", 10), a, ME);
        MessageStore.saveReceivedMessage(message(b, "from b", 30), b, ME);
        MessageStore.saveReceivedMessage(message(c, "from c", 20), c, ME);
        assertEquals(3, MessageStore.countUnread(ME));
        // An owner with no boxes counts 0 rather than failing.
        assertEquals(0, MessageStore.countUnread("999"));

        List<MsgBoxTable> page1 = MessageStore.getMessageBoxPage(ME, 1, 2);
        assertEquals(List.of("202", "203"), boxIds(page1));
        assertEquals("from b", page1.get(0).getLastmsg());
        assertEquals("B", page1.get(0).getUsername());
        assertEquals("0", page1.get(0).getIsRead());
        assertEquals(List.of("201"), boxIds(MessageStore.getMessageBoxPage(ME, 2, 2)));

        // Marking B read leaves A and C unread, so the count falls from 3 to 2.
        MessageStore.updateReadStatus("202", "1");
        assertEquals(2, MessageStore.countUnread(ME));

        // own reply: box A is read, shows the reply and moves to the top
        MessageStore.saveReceivedMessage(message(me, "reply", 40), a, ME);
        // The own reply at time 40 marks box A read, leaving only C unread, and lifts A above B's
        // 30.
        assertEquals(1, MessageStore.countUnread(ME));
        MsgBoxTable top = MessageStore.getMessageBoxPage(ME, 1, 3).get(0);
        assertEquals("201", top.getMsgBoxID());
        assertEquals("reply", top.getLastmsg());
        assertEquals("1", top.getIsRead());
        assertEquals(40, top.getUpdatetime());
        // Still three boxes: the reply updated box A instead of adding a fourth.
        assertEquals(3, MessageStore.getMessageBoxPage(ME, 1, 10).size());

        // clearing a conversation keeps the box but blanks its last message
        MessageStore.deleteConversation("201");
        assertTrue(MessageStore.getMessagePage("201", 1, 10).isEmpty());
        // Box A stays first on a one-row page, now with an empty last message.
        assertEquals("", MessageStore.getMessageBoxPage(ME, 1, 1).get(0).getLastmsg());
    }

    @Test
    public void blacklistAddCheckRemove() {
        assertFalse(MessageStore.isBlackUser("300"));
        MessageStore.addBlackUser("300", "Bob", "bob.jpg");
        // A repeated uid and a null uid are added too; the list size of 1 below shows both were
        // ignored.
        MessageStore.addBlackUser("300", "Bob", "bob.jpg");
        MessageStore.addBlackUser(null, "Nobody", null);
        assertTrue(MessageStore.isBlackUser("300"));
        assertFalse(MessageStore.isBlackUser("301"));

        List<BlackUserTable> list = MessageStore.getBlackUsers();
        assertEquals(1, list.size());
        assertEquals("Bob", list.get(0).getUsername());
        // addtime is kept as a string of seconds, so it is compared with the current time divided
        // by 1000, allowing 60 seconds.
        long addtime = Long.parseLong(list.get(0).getAddtime());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - addtime) < 60);

        MessageStore.removeBlackUser("300");
        assertFalse(MessageStore.isBlackUser("300"));
        // Once the table exists, an empty blacklist comes back as an empty list, not null.
        assertTrue(MessageStore.getBlackUsers().isEmpty());
    }
}
