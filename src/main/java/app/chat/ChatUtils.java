/*
 * Wraps chat-related server calls and a locally stored list of nicknames. deleteImage, follow and
 * unfollow share one reply rule: a parsed reply whose isSucceed field is exactly "1" counts as
 * success and any other as failure. In either case a non-null message is decoded and shown as a
 * toast. The nickname list lives in Prefs under one key as a comma-terminated string;
 * addScrollName appends to it and getScrollNames splits it back. sendGreeting converts a User into
 * a ChatUser and hands it to MessageSender.
 */
package app.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenvatia.base.BaseApplication;
import com.dratelor.publicutils.entity.Basebean;
import com.dratelor.publicutils.entity.ChatUser;
import com.dratelor.publicutils.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ListUtils;
import app.common.ToastHelper;
import app.data.ApiConfig;
import app.data.MessageSender;
import app.net.HttpClient;
import app.response.ResponseCallback;
import app.core.Prefs;

public class ChatUtils {
    /**
     * Fire-and-forget: a null id sends nothing, and no result comes back to the caller.
     */
    public static void reportChannel(String id) {
        if(id==null){return;}
        Map<String, String> params = new HashMap<>();
        params.put("channelid",id);
        HttpClient.postAndLog(ApiConfig.changeUserInfoUrl,params);
    }


    public static void deleteImage(String imgId, ResultCallback callback) {
        // Starts from the platform info map rather than an empty one, so the image id is sent
        // along with those fields.
        Map<String, String> params = ApiConfig.buildPlatformInfo();
        params.put("imgId", imgId);
        HttpClient.postWithCallback(ApiConfig.deleteImageUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {

                // An empty reply, or one that parses to null, calls neither callback method.
                if (!TextUtils.isEmpty(response)) {
                    Basebean basebean = JSON.parseObject(response, Basebean.class);
                    if (basebean != null) {
                        if (TextUtils.isEmpty(basebean.getIsSucceed()) || !"1".equals(basebean.getIsSucceed())) {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        } else {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                        if (basebean.getMsg() != null) {
                            ToastHelper.show(BaseApplication.getInstance(), ListUtils.decode(basebean.getMsg()));
                        }
                    }
                }
            }

            // Transport failures reach the caller as onFailure here, unlike in follow and
            // unfollow.
            @Override
            public void onFailure(String errorMessage) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    public static void follow(String userId, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        HttpClient.postWithCallback(ApiConfig.followUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {

                if (!TextUtils.isEmpty(response)) {
                    Basebean basebean = JSON.parseObject(response, Basebean.class);
                    if (basebean != null) {
                        if (TextUtils.isEmpty(basebean.getIsSucceed()) || !"1".equals(basebean.getIsSucceed())) {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        } else {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                        if (basebean.getMsg() != null) {
                            ToastHelper.show(BaseApplication.getInstance(), ListUtils.decode(basebean.getMsg()));
                        }
                    }
                }
            }

            // A transport failure calls no callback, so a caller waiting on the result never hears
            // back.
            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * Drops the final character, the trailing comma, before splitting, so "Ann,Bob," becomes
     * ["Ann", "Bob"]. Gives an empty list when nothing is stored.
     */
    public static List<String> getScrollNames() {
        List<String> list = new ArrayList<>();
        String names = Prefs.get("gundong_nickName");
        if (names != null && !TextUtils.isEmpty(names)) {
            names = names.substring(0, names.length() - 1);
            String[] split = names.split(",");
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            return list;
        }
        return list;
    }

    /**
     * callback is invoked without a null check, so it must not be null.
     */
    public static void sendGreeting(User user,Context context, ResultCallback callback) {
        ChatUser chatUser = new ChatUser();
        chatUser.setId(user.getUid());
        chatUser.setDisplayName(user.getNickname());
        if (user.getHead() != null && user.getHead() != null) {
            chatUser.setAvatarFilePath(user.getHead());
        }
        // An empty value becomes 0, while text that is not an integer makes Integer.parseInt throw
        // NumberFormatException.
        chatUser.setVip(TextUtils.isEmpty(user.getVipdays()) ? 0 : Integer.parseInt(user.getVipdays()));
        chatUser.setPoints(TextUtils.isEmpty(user.getPoints()) ? 0 : Integer.parseInt(user.getPoints()));
        MessageSender.sendGreeting(chatUser, new MessageSender.MessageCallback() {
            @Override
            public void onSuccess(Basebean base_bean) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(Basebean base_bean) {
                callback.onFailure();
            }


        });
    }


    /**
     * Ignores empty names; duplicates are kept.
     */
    public static void addScrollName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String names = Prefs.get("gundong_nickName");
        if (names != null) {
            // String.split drops trailing empty strings, so "a,b," counts as 2 entries. Once 200
            // are stored, new names are silently dropped.
            String[] split = names.split(",");
            if (split.length < 200) {
                // Each name is stored followed by a comma, which getScrollNames relies on when it
                // strips the last character.
                names = names + name;
                Prefs.put("gundong_nickName", names + ",");
            }
        } else {
            names = name + ",";
            Prefs.put("gundong_nickName", names);
        }
    }

    public static void unfollow(String userId, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        HttpClient.postWithCallback(ApiConfig.unfollowUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {

                if (!TextUtils.isEmpty(response)) {
                    Basebean basebean = JSON.parseObject(response, Basebean.class);
                    if (basebean != null) {
                        if (TextUtils.isEmpty(basebean.getIsSucceed()) || !"1".equals(basebean.getIsSucceed())) {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        } else {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                        if (basebean.getMsg() != null) {
                            ToastHelper.show(BaseApplication.getInstance(), ListUtils.decode(basebean.getMsg()));
                        }
                    }
                }
            }

            // As in follow, a transport failure reaches no callback.
            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * Result of a server action that carries no data; onFailure covers rejected replies and, in
     * deleteImage, transport errors too.
     */
    public interface ResultCallback {
        void onSuccess();

        void onFailure();
    }

}
