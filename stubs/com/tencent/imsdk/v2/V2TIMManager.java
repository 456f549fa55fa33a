// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process relay in place of the IM cloud;
// not the real library.
// A custom message sent to user X is handed to the V2TIMSimpleMsgListeners of this process while X is the
// logged-in user; if X is not logged in, it is kept and handed over when X logs in. Callbacks run on the
// main looper, as the real SDK calls back on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    /** Messages waiting for their receiver to log in, by receiver user id. */
    private final Map<String, List<Delivery>> pending = new HashMap<>();
    private volatile String loginUser;
    private long lastMsgSeq;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    /**
     * sdkAppID and config are ignored here and the connection always succeeds, while the real SDK
     * connects to the IM service for that app ID.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        if (listener != null) {
            post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    public void login(final String userID, String userSig, final V2TIMCallback callback) {
        // Any non-empty userSig is accepted here. The real SDK has the server check it and fails
        // login when it is invalid.
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty"));
            return;
        }
        List<Delivery> waiting;
        synchronized (this) {
            loginUser = userID;
            waiting = pending.remove(userID);
        }
        post(callback::onSuccess);
        if (waiting != null) {
            for (Delivery d : waiting) {
                deliver(d);
            }
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    /** Relays a C2C message from the logged-in user to receiver; called by V2TIMMessageManager.sendMessage. */
    String relay(final V2TIMMessage message, String receiver, boolean onlineUserOnly,
                 final V2TIMSendCallback<V2TIMMessage> callback) {
        String sender = loginUser;
        if (sender == null) {
            post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return null;
        }
        if (TextUtils.isEmpty(receiver) || message == null) {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, "receiver or message is empty"));
            return null;
        }
        synchronized (this) {
            message.msgID = sender + "-" + System.currentTimeMillis() / 1000 + "-" + (++lastMsgSeq);
        }
        Delivery d = new Delivery(message.msgID, sender, receiver, message.customData);
        if (!onlineUserOnly || receiver.equals(loginUser)) {
            deliver(d);
        }
        post(() -> callback.onSuccess(message));
        return message.msgID;
    }

    /** Hands d to the listeners on the main looper if its receiver is logged in then, else keeps it. */
    private void deliver(final Delivery d) {
        post(() -> {
            synchronized (V2TIMManager.this) {
                if (!d.receiver.equals(loginUser)) {
                    List<Delivery> list = pending.get(d.receiver);
                    if (list == null) {
                        list = new ArrayList<>();
                        pending.put(d.receiver, list);
                    }
                    list.add(d);
                    return;
                }
            }
            for (V2TIMSimpleMsgListener l : simpleMsgListeners) {
                l.onRecvC2CCustomMessage(d.msgID, new V2TIMUserInfo(d.sender), d.data.clone());
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static final class Delivery {
        final String msgID;
        final String sender;
        final String receiver;
        final byte[] data;

        Delivery(String msgID, String sender, String receiver, byte[] data) {
            this.msgID = msgID;
            this.sender = sender;
            this.receiver = receiver;
            this.data = data;
        }
    }
}
