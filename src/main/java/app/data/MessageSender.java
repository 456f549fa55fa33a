/*
 * Receives and sends chat messages over the IM SDK (V2TIMManager) and mirrors them into the local
 * message store. init sets up the SDK in the main process and registers a listener that decodes
 * each custom message from another user and passes it to handleMessage. handleMessage filters
 * blacklisted senders, applies gift rewards, saves messages and downloads their media, then either
 * shows a notification or posts an EventBus event. Outgoing messages are posted to the server by
 * uploadMessage and then sent over IM by sendCustomMessage. The static currentUser and appContext
 * are shared across the methods, so init and a filled-in currentUser must come before login or
 * message handling.
 */
package app.data;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.DbManager.BlackUserTable;
import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.Event.MessageEvent;
import com.dratelor.publicutils.entity.Basebean;
import com.dratelor.publicutils.entity.ChatUser;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import app.api.ErrorReporter;
import app.api.UserApi;
import app.response.ResponseCallback;
import app.common.DateUtils;
import app.common.FileDownloader;
import app.common.Logger;
import app.common.AppStateUtils;
import app.common.NotificationHelper;
import app.net.HttpClient;
import app.core.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageSender {
    public interface MessageCallback {
        void onFailure(Basebean bean);

        void onSuccess(Basebean bean);
    }

    public interface ImCallback {
        void onError(int code, String desc);

        void onSuccess();
    }

    /**
     * Small icon resource passed to each notification; set by init.
     */
    public static int notificationIcon;
    public static String LOG_TAG = "TimInstance";
    /**
     * Logged-in user whose id and signature login and loginWithRetry read; a refreshed signature
     * is written back here.
     */
    public static ChatUser currentUser = new ChatUser();
    public static Map<String, String> params = new HashMap<>();
    /**
     * Application context set by init; handleMessage uses it for app-state checks and
     * notifications, so init must run first.
     */
    public static Context appContext = null;

    /**
     * Sends the same text under both the thread and throwable keys to the error reporter.
     */
    public static void reportError(String errorMessage) {
        Map<String, String> map = new HashMap<>();
        map.put("thread", errorMessage);
        map.put("throwable", errorMessage);
        ErrorReporter.report(map);
    }

    /**
     * Processes one decoded incoming message. msgTable stays null unless a non-gift message from a
     * non-blacklisted sender was saved, and only then is the user notified below.
     */
    public static void handleMessage(String messageData) {
        List<BlackUserTable> blackUsers = MessageStore.getBlackUsers();
        MsgTable msgTable = null;
        // Null or empty input skips all handling.
        if (!(messageData == null || TextUtils.isEmpty(messageData))) {
            MsgTable message = JSON.parseObject(messageData, MsgTable.class);
            if (message != null) {
                boolean isBlacklisted = false;
                if (blackUsers != null) {
                    Iterator<BlackUserTable> it = blackUsers.iterator();
                    while (it.hasNext()) {
                        // Any blacklist entry with the sender's uid marks the message; the loop
                        // does not stop early.
                        if (it.next().getUid().equals(message.getUid())) {
                            isBlacklisted = true;
                        }
                    }
                }

                // Type 21 is handled as a gift and is neither stored nor shown, whether or not the
                // sender is blacklisted.
                if (message.getType() == 21) {
                    // 处理礼物消息
                    if (message.getGiftimg() != null && message.getGiftimg().equals("1") &&
                            message.getGiftcount() != null && message.getGiftid() != null) {
                        String giftcount = message.getGiftcount();
                        // Gift id "1" credits the count as points; any other id credits it as
                        // days.
                        if (message.getGiftid().equals("1")) {
                            UserSession.addPoints(giftcount);
                        } else {
                            UserSession.addDays(giftcount);
                        }
                        EventBus.getDefault().post(new MessageEvent(8));
                    }
                } else if (!isBlacklisted) {
                    // Nonzero incoming types are shifted up by one, so an incoming 2 is stored as
                    // 3; type 0 stays 0.
                    if (message.getType() != 0) {
                        message.setType(message.getType() + 1);
                    }
                    // The media path starts as the server path and is replaced by the local file
                    // path once downloadMedia succeeds.
                    message.setMediaFilePath(message.getMediaFileServerPath());
                    // Saved under the sender before the download begins; the download later
                    // updates the path by message id.
                    MessageStore.saveReceivedMessage(message, message.getFromUser(), UserSession.getUserId());
                    // Messages carrying a media file fetch it from the server
                    if (message.getType() != 4 && message.getType() != 3) {
                        // Together with the outer check, types 3 and 4 download in its else
                        // branch, 7 and 8 in this else branch, and 5 and 6 here, so shifted types
                        // 3 to 8 fetch media. An incoming 4 becomes 5 and downloads; an incoming 0
                        // does not.
                        if (message.getType() != 7 && message.getType() != 8) {
                            if (message.getType() == 5 || message.getType() == 6) {
                                downloadMedia(message, appContext);
                            }
                        } else {
                            downloadMedia(message, appContext);
                        }
                    } else {
                        downloadMedia(message, appContext);
                    }
                    msgTable = message;
                }
            }
        }

        if (msgTable != null) {
            // In the background a notification opens the chat screen for the sender; in the
            // foreground an event is posted instead.
            if (AppStateUtils.isAppInBackground(appContext)) {
                try {
                    // The activity class is looked up by name; if it is missing the exception is
                    // only printed and no notification appears.
                    Intent intent = new Intent(appContext, Class.forName("com.fenvatia.app.ChatActivity"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("uid", msgTable.getFromUser().getId());
                    intent.putExtra("nickName", msgTable.getFromUser().getDisplayName());
                    intent.putExtra("userico", msgTable.getFromUser().getAvatarFilePath());
                    // The notification id comes from the message box id, so messages in the same
                    // box share one id.
                    new NotificationHelper(appContext).showNotification(msgTable.getFromUser().getDisplayName(), msgTable.getText(), intent, notificationId(msgTable.getMsgBoxID()), notificationIcon);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            } else {
                Logger.log("SendMsg13" + msgTable.toString());
                // Event 2 goes out when another screen is on top and event 6 when the chat
                // activity is on top, both carrying the message as JSON.
                if (!AppStateUtils.getTopActivityClassName(appContext).equals("com.fenvatia.app.ChatActivity")) {
                    EventBus.getDefault().post(new MessageEvent(2, JSON.toJSONString(msgTable)));

                } else {
                    EventBus.getDefault().post(new MessageEvent(6, JSON.toJSONString(msgTable)));
                }
            }
        }
    }

    /**
     * A numeric box id is used as is, so "42" gives 42. Any other text uses its hash code, and
     * null gives 0, since parseInt throws NumberFormatException on null.
     */
    private static int notificationId(String msgBoxId) {
        try {
            return Integer.parseInt(msgBoxId);
        } catch (NumberFormatException e) {
            return msgBoxId == null ? 0 : msgBoxId.hashCode();
        }
    }

    /**
     * Logs in with the stored id and signature only when no user is logged in, and does nothing if
     * either is null. Failures at attempts up to 5 retry at once, a failure at attempt 6 fetches a
     * new signature and retries as 7, and a failure at 7 or later stops. Starting at 1, that gives
     * six tries with the old signature plus one with a fresh one.
     */
    public static void loginWithRetry(final int attempt) {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(loginUser) || loginUser == null) {
            String id = currentUser.getId();
            String userSig = currentUser.getUserSig();
            if (id != null && userSig != null) {
                V2TIMManager.getInstance().login(id, userSig, new V2TIMCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Logger.log(LOG_TAG + "IM登录失败" + errorCode + errorMessage);
                        // From attempt 5 onward each failure is also reported.
                        if (attempt > 4) {
                            reportError("第" + attempt + "次登录失败： " + errorCode + errorMessage);

                        }
                        if (attempt <= 5) {

                            loginWithRetry(attempt + 1);

                        } else if (attempt > 5 && attempt < 7) {
                            fetchUserSig(currentUser.getId(), new MessageCallback() {
                                @Override
                                public void onFailure(Basebean data) {
                                    if (data != null) {
                                        reportError("获取getUsersig失败 " + data.toString());
                                    }
                                }

                                @Override
                                public void onSuccess(Basebean data) {
                                    // The new signature is read from the points field and saved to
                                    // the session and to currentUser before the next attempt. A
                                    // null value or a failed fetch ends the retries.
                                    if (data.getPoints() != null) {
                                        UserSession.saveUserSig(data.getPoints());
                                        currentUser.setUserSig(data.getPoints());
                                        loginWithRetry(attempt + 1);

                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess() {
                        Logger.log(LOG_TAG + "IM登录成功");

                        if (attempt > 4) {
                            reportError("第" + attempt + "次登录成功 ");

                        }
                        // Old stored messages are cleared only after a successful login.
                        MessageStore.clearOldMessages();
                    }
                });
            }
        }

    }

    /**
     * Single-shot login. It succeeds at once if a user is already logged in and fails with -1 if
     * the id or signature is missing; otherwise it forwards the SDK result.
     */
    public static void login(ImCallback imCallback) {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(loginUser) || loginUser == null) {
            String id = currentUser.getId();
            String userSig = currentUser.getUserSig();
            if (id != null && userSig != null) {
                V2TIMManager.getInstance().login(id, userSig, new V2TIMCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        imCallback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess() {
                        imCallback.onSuccess();

                    }
                });
            } else {
                imCallback.onError(-1, "no IM user id or sig");
            }
        } else {
            imCallback.onSuccess();
        }
    }

    /**
     * Flattens the message's JSON fields into form parameters next to to_uid. A to_uid field from
     * the message would replace it, since putAll runs second.
     */
    public static void uploadMessage(MsgTable msgTable, String userId, MessageCallback messageCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("to_uid", userId);
        map.putAll(TextCodec.parseJsonToMap(JSON.toJSONString(msgTable)));
        HttpClient.postWithCallback(ApiConfig.sendMsgUrl, map, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
                Basebean basebean = JSON.parseObject(body, Basebean.class);
                // Only isSucceed "1" counts as success. A rejected reply passes its parsed bean,
                // possibly null, and a transport failure passes null.
                if (basebean != null && "1".equals(basebean.getIsSucceed())) {
                    messageCallback.onSuccess(basebean);
                } else {
                    messageCallback.onFailure(basebean);
                }
            }

            @Override
            public void onFailure(String error) {
                messageCallback.onFailure(null);
            }
        });
    }

    /**
     * Builds a type 19 "Hi!" message stamped with the current time in seconds and marked as sent,
     * posts it to the server, and sends it over IM only after the server accepts it.
     */
    public static void sendGreeting(ChatUser chatUser, MessageCallback messageCallback) {
        final MsgTable msgTable = new MsgTable("Hi!", 19);
        msgTable.setTimestamp(DateUtils.currentTimestampSeconds());
        msgTable.setFromUser(currentUser);
        msgTable.setTimeString(DateUtils.formatRelativeTime(msgTable.getTimestamp()));
        msgTable.setmMsgStatus("SEND_SUCCEED");
        uploadMessage(msgTable, chatUser.getId(), new MessageCallback() {
            @Override
            public void onFailure(Basebean data) {
                messageCallback.onFailure(data);
            }

            @Override
            public void onSuccess(Basebean data) {
                // The caller is told of success before the IM send, whose result is ignored; the
                // IM copy carries the server's returned msg as its text.
                messageCallback.onSuccess(data);
                msgTable.setText(data.getMsg());
                sendCustomMessage(chatUser, msgTable, new ImCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });

            }
        });
    }

    public static void sendCustomMessage(ChatUser chatUser, MsgTable msgTable, ImCallback imCallback) {
        // Stores the message locally before sending, so it is saved even if the IM send fails.
        MessageStore.saveReceivedMessage(msgTable, chatUser, UserSession.getUserId());
        // The payload is the message JSON passed through TextCodec; the receiving listener in init
        // reverses this with decodeString.
        String encodedMessage = TextCodec.encodeString(JSON.toJSONString(msgTable));
        V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(encodedMessage.getBytes());
        String id = chatUser.getId();
        // With no group id this is a one-to-one send to the user's id, at default priority, not
        // limited to online users, and with no offline push info.
        V2TIMManager.getMessageManager().sendMessage(customMessage, id, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                imCallback.onSuccess();

            }

            @Override
            public void onError(int code, String desc) {
                imCallback.onError(code, desc);

            }

            @Override
            public void onProgress(int progress) {
                Logger.log(LOG_TAG + progress);

            }
        });
    }

    /**
     * Starts an asynchronous download and returns the same message at once, before its path
     * changes. On success the local path is set, saved by message id and announced as event 1;
     * failures are dropped.
     */
    public static MsgTable downloadMedia(MsgTable msgTable, Context context) {
        String mediaFileServerPath = msgTable.getMediaFileServerPath();

        FileDownloader.getInstance().download(mediaFileServerPath, new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(double progress) {

            }

            @Override
            public void onSuccess(String path) {

                if (path != null) {
                    msgTable.setMediaFilePath(path);
                    MessageStore.updateMediaPath(msgTable.getMsgId(), path);
                    EventBus.getDefault().post(new MessageEvent(1, JSON.toJSONString(msgTable)));

                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
        return msgTable;
    }

    /**
     * Requests a fresh IM signature for uid; success and failure follow the same isSucceed rule as
     * uploadMessage.
     */
    public static void fetchUserSig(String uid, final MessageCallback messageCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        UserApi.requestUserSig(map, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
                Basebean basebean = JSON.parseObject(body, Basebean.class);
                if (basebean != null && "1".equals(basebean.getIsSucceed())) {
                    messageCallback.onSuccess(basebean);
                } else {
                    messageCallback.onFailure(basebean);
                }
            }

            @Override
            public void onFailure(String error) {
                messageCallback.onFailure(null);

            }
        });
    }

    /**
     * The context and icon are stored in every process, but the SDK is set up and listened to only
     * in the main process.
     */
    public static void init(Application application, int notificationIcon) {
        appContext = application.getApplicationContext();
        MessageSender.notificationIcon = notificationIcon;
        if (SessionWrapper.isMainProcess(application)) {
            // The app id is stored encoded and decoded here; a non-numeric result makes parseInt
            // throw.
            int sdkAppId = Integer.parseInt(TextCodec.decodeString(ApiConfig.encodedSdkAppId));
            V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
            v2TIMSDKConfig.setLogLevel(4);
            // The listener only logs connection and account changes; being kicked offline triggers
            // no re-login here.
            V2TIMManager.getInstance().initSDK(appContext, sdkAppId, v2TIMSDKConfig, new V2TIMSDKListener() {
                @Override
                public void onConnectFailed(int code, String error) {
                    Logger.log(LOG_TAG + "连接腾讯云服务器失败");
                }

                @Override
                public void onConnectSuccess() {
                    Logger.log(LOG_TAG + "已经成功连接到腾讯云服务器");

                }

                @Override
                public void onConnecting() {
                    Logger.log(LOG_TAG + "正在连接到腾讯云服务器");

                }

                @Override
                public void onKickedOffline() {
                    Logger.log(LOG_TAG + "当前用户被踢下线");

                }

                @Override
                public void onSelfInfoUpdated(V2TIMUserFullInfo v2TIMUserFullInfo) {
                    Logger.log(LOG_TAG + "当前用户的资料发生了更新");

                }
            });
            V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
                @Override
                public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                    super.onRecvC2CCustomMessage(msgID, sender, customData);
                    // Custom data is decoded back to JSON, and messages whose sender is the
                    // current user are ignored.
                    String messageData = TextCodec.decodeString(new String(customData));
                    if (!sender.getUserID().equals(currentUser.getId())) {
                        handleMessage(messageData);
                    }
                }
            });
        }
    }
}
