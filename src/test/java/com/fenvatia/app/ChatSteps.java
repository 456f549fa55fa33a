package com.fenvatia.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.entity.ChatUser;
import com.dratelor.publicutils.entity.User;
import com.android.billingclient.api.BillingClient;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.common.DateUtils;
import app.pay.PurchaseSteps;
import app.core.UserSession;
import app.data.MessageSender;
import app.data.TextCodec;
import stubserver.StubState;

/** Shared steps of the chat tests (users and waiting: Screens): the main screen with its IM module, messages from others. */
public final class ChatSteps {

    private ChatSteps() {
    }

    /** The logged-in user buys VIP days in the store (the test completes the payment): the app delivers them and the server records the purchase. */
    public static void buyVip() throws InterruptedException {
        // Checked failures are wrapped so callers only declare InterruptedException.
        try {
            PurchaseSteps.restartPurchases(true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        BillingClient.completePurchaseForTest("subs", "order30");
        StubState.UserRecord onServer = Screens.record(UserSession.getUserId());
        // Waits until both the session and the server record show days; parseInt throws on a null
        // or non-numeric vipdays.
        Screens.idleUntil("the purchase", () -> Integer.parseInt(UserSession.getVipdays()) > 0
                && onServer.profile.getIntValue("vipdays") > 0);
    }

    /** The main screen as log-in opens it; its IM module is set up and logged in. */
    public static ActivityController<MainActivity> mainScreen() {
        if (MessageSender.appContext != null) {
            // one process per test: the IM module set up by an earlier test now serves this application
            MessageSender.appContext = RuntimeEnvironment.getApplication();
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Six seconds of looper time let tasks the main screen posts with a delay run before the
        // IM log-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Logged in here with the session's uid and user sig, so the IM module is logged in when
        // this returns.
        imLogin(UserSession.getUserId(), UserSession.getUserSig());
        return main;
    }

    /** Logs uid in to the IM stand-in (what MessageSender.loginWithRetry does for the app's user). */
    public static void imLogin(String uid, String userSig) {
        // A refused log-in fails the test from inside the callback.
        V2TIMManager.getInstance().login(uid, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError("IM log-in failed: " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
        // Runs the callback before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A text message as another user's app builds it. */
    public static MsgTable text(User from, String text) {
        return message(from, text, 1);
    }

    public static MsgTable message(User from, String text, int type) {
        MsgTable m = new MsgTable(text, type);
        m.setFromUser(new ChatUser(from.getUid(), from.getNickname(), from.getHead()));
        m.setUid(from.getUid()); // the sender's app stores the message (setting its uid) before sending it
        m.setTimestamp(DateUtils.currentTimestampSeconds());
        m.setmMsgStatus("SEND_SUCCEED");
        return m;
    }

    /** from sends m to the app's user through the IM stand-in, as from's app would; the app's user is logged in again. */
    public static void receive(User from, MsgTable m) {
        // Read before the switch to from's log-in below.
        String me = UserSession.getUserId();
        // Sending as from needs from logged in; the app's user is logged in again at the end.
        imLogin(from.getUid(), from.getUsersig());
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(
                TextCodec.encodeString(JSON.toJSONString(m)).getBytes());
        V2TIMManager.getMessageManager().sendMessage(msg, me, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError("IM send failed: " + desc);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        // Back to the app's user, so later steps act as it.
        imLogin(me, UserSession.getUserSig());
    }

    /** The conversation with a user, opened as a message box or a profile opens it. */
    public static ActivityController<ChatActivity> conversation(User with) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("uid", with.getUid());
        intent.putExtra("nickName", with.getNickname());
        intent.putExtra("userico", with.getHead());
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // Lets the conversation load its history before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** Types text into the chat input and taps its send button. */
    public static void sendText(ChatActivity chat, String text) {
        ((cn.galrovel.messages.MessageListActivity) chat).chatView.getChatInputView().getInputView().setText(text);
        // Found by its label text; a relabelled button trips the check below.
        View send = Screens.viewWithText(((cn.galrovel.messages.MessageListActivity) chat).chatView.getChatInputView(), "发送");
        assertNotNull("no send button", send);
        send.performClick();
    }
}
