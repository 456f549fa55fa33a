package com.fenvatia.app;

import static com.fenvatia.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.entity.Basebean;
import com.dratelor.publicutils.entity.ChatUser;
import com.dratelor.publicutils.entity.User;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.UserSession;
import app.data.MessageSender;
import app.data.MessageStore;
import app.data.TextCodec;

/**
 * A conversation (ChatActivity): stored history in pages, a sent text (server, then IM, stored as sent), a received
 * message shown live, leaving marks the box read; outside the conversation a message raises MainActivity's tip, and
 * a notification while the app is in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /**
     * Stored messages with that user as "uid:text", oldest first: page 1 comes newest first, so
     * [Hi Pia, Hello there] is reversed to [Hello there, Hi Pia].
     */
    private static List<String> texts(User with) {
        List<String> out = new ArrayList<>();
        for (MsgTable m : MessageStore.getMessagePage(with.getUid(), 1, 100)) {
            out.add(m.getUid() + ":" + m.getText());
        }
        Collections.reverse(out);
        return out;
    }

    @Test
    public void sendsTextShowsRepliesLiveAndMarksTheBoxRead() throws InterruptedException {
        User pia = Screens.otherUser("Pia");
        User me = Screens.loggedIn("Quinn");
        // Quinn buys VIP first; without it a sent text is refused, as ChatLocksTest shows.
        ChatSteps.buyVip();
        ChatSteps.mainScreen();
        ChatSteps.receive(pia, ChatSteps.text(pia, "Hello there"));

        ActivityController<ChatActivity> controller = ChatSteps.conversation(pia);
        ChatActivity chat = controller.get();
        // Pia's message, received before the screen opened, is loaded from the store.
        assertEquals(1, chat.msgListAdapter.getItemCount());

        // what pia's app receives through IM
        List<String> piaGot = new ArrayList<>();
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                if (pia.getUid().equals(V2TIMManager.getInstance().getLoginUser())) {
                    piaGot.add(sender.getUserID() + ":" + JSON.parseObject(TextCodec.decodeString(new String(customData))).getString("text"));
                }
            }
        });
        ChatSteps.sendText(chat, "Hi Pia");
        // The text shows at once (1 → 2), while storing it is awaited on the next line.
        assertEquals(2, chat.msgListAdapter.getItemCount());
        idleUntil("the sent text stored", () -> texts(pia).size() == 2);
        assertEquals(pia.getUid() + ":Hello there", texts(pia).get(0));
        assertEquals(me.getUid() + ":Hi Pia", texts(pia).get(1));
        // The box reads "1" while the conversation is open.
        assertEquals("1", MessageStore.getMessageBoxPage(me.getUid(), 1, 20).get(0).getIsRead());

        // pia answers while the conversation is open: it shows at once
        ChatSteps.receive(pia, ChatSteps.text(pia, "How are you?"));
        assertEquals(3, chat.msgListAdapter.getItemCount());
        assertEquals(pia.getUid() + ":How are you?", texts(pia).get(2));
        // A new message marks the box "0" even with the conversation open; leaving sets it back to
        // "1".
        assertEquals("0", MessageStore.getMessageBoxPage(me.getUid(), 1, 20).get(0).getIsRead());
        // pia's app got the sent text when pia was logged in
        ChatSteps.imLogin(pia.getUid(), pia.getUsersig());
        // Pia receives exactly the one text Quinn sent once Pia is logged in; Quinn is then logged
        // back in for the rest of the test.
        assertEquals(Collections.singletonList(me.getUid() + ":Hi Pia"), piaGot);
        ChatSteps.imLogin(me.getUid(), UserSession.getUserSig());

        chat.findViewById(R.id.back_img).performClick();
        assertTrue(chat.isFinishing());
        // Runs the remaining lifecycle, so the read mark is checked after the screen is gone.
        controller.pause().stop().destroy();
        assertEquals("1", MessageStore.getMessageBoxPage(me.getUid(), 1, 20).get(0).getIsRead());
    }

    @Test
    public void loadsOlderHistoryOnPullDown() throws InterruptedException {
        User rex = Screens.otherUser("Rex");
        Screens.loggedIn("Sam");
        ChatSteps.mainScreen();
        for (int i = 1; i <= 52; i++) {
            ChatSteps.receive(rex, ChatSteps.text(rex, "message " + i));
        }
        ChatActivity chat = ChatSteps.conversation(rex).get();
        // 52 messages are stored, but only 50 are loaded at first.
        assertEquals(50, chat.msgListAdapter.getItemCount());
        // scroll to the oldest shown message, then pull down there
        ((cn.galrovel.messages.MessageListActivity) chat).chatView.getMessageListView().scrollToPosition(49);
        shadowOf(Looper.getMainLooper()).idle();
        View ptr = ((cn.galrovel.messages.MessageListActivity) chat).chatView.getPtrLayout();
        long t = android.os.SystemClock.uptimeMillis();
        // A drag of 790 pixels downward (y 10 → 400 → 800), then release, all within 100 ms of
        // uptime.
        ptr.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        ptr.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 400, 0));
        ptr.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_MOVE, 100, 800, 0));
        ptr.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, 800, 0));
        // Idles 300 ms for the load: 50 + the 2 remaining = 52.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(52, chat.msgListAdapter.getItemCount());
    }

    @Test
    public void outsideTheConversationRaisesTheTipOrANotification() throws InterruptedException {
        User tia = Screens.otherUser("Tia");
        Screens.loggedIn("Uma");
        MainActivity main = ChatSteps.mainScreen().get();
        View tip = main.findViewById(R.id.msgcount);
        assertEquals(View.GONE, tip.getVisibility());
        ChatSteps.receive(tia, ChatSteps.text(tia, "Are you there?"));
        // With the main screen in front and no conversation open, the message shows the tip and
        // raises no notification.
        assertEquals(View.VISIBLE, tip.getVisibility());

        // in the background the message raises a notification that opens the conversation
        Context app = RuntimeEnvironment.getApplication();
        // Reports the app's own process as cached, so anything reading running processes from
        // ActivityManager sees the app in the background.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));
        ChatSteps.receive(tia, ChatSteps.text(tia, "Hello?"));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // One notification in all: the earlier message, received in the foreground, raised none.
        assertEquals(1, shown.size());
        assertEquals("Tia", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Hello?", shadowOf(shown.get(0)).getContentText().toString());
    }

    @Test
    public void eachSendCarriesItsOwnFieldsAndAnswersItsCaller() throws InterruptedException {
        User vic = Screens.otherUser("Vic");
        User me = Screens.loggedIn("Wen");
        ChatSteps.mainScreen();
        List<String> got = new ArrayList<>();
        MessageSender.MessageCallback cb = new MessageSender.MessageCallback() {
            @Override
            public void onFailure(Basebean bean) {
                got.add("failure");
            }

            @Override
            public void onSuccess(Basebean bean) {
                got.add("success");
            }
        };
        // A type-5 message carrying a media path; its callback answer is the first entry of got.
        MsgTable voice = ChatSteps.message(me, "voice", 5);
        voice.setMediaFileServerPath("voice.mp3");
        MessageSender.uploadMessage(voice, vic.getUid(), cb);
        idleUntil("the voice answered", () -> got.size() == 1);
        // a greeting sends its own fields only
        MessageSender.sendGreeting(new ChatUser(vic.getUid(), "Vic", null), cb);
        idleUntil("the greeting answered", () -> got.size() == 2);
        String request = null;
        // Keeps the last "App" log line of a server request that contains the greeting text Hi!;
        // that greeting must not carry voice.mp3 left over from the voice send.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("App")) {
            request = item.msg.startsWith("HttpUtilsPutServerData") && item.msg.contains("Hi!") ? item.msg : request;
        }
        assertFalse(request, request.contains("voice.mp3"));
        // a greeting the server refuses is a failure
        MessageSender.sendGreeting(new ChatUser("0", "Nobody", null), cb);
        // A receiver uid of "0" is refused by the server and answers onFailure.
        idleUntil("the refusal", () -> got.size() == 3);

        // IM log-in again while logged in (the main screen logged in): the caller goes on
        MessageSender.login(new MessageSender.ImCallback() {
            @Override
            public void onError(int code, String msg) {
                got.add("IM failure");
            }

            @Override
            public void onSuccess() {
                got.add("IM success");
            }
        });
        // Checked right after login returns, with no waiting, so when already logged in the
        // callback runs before login returns; the order is voice, greeting, refused greeting, IM.
        assertEquals("[failure, success, failure, IM success]", got.toString());
    }
}
