package app.core;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.User;

/**
 * The logged-in user, kept in Prefs: the user as the server last sent it, its token and IM signature.
 * Points and VIP days live in the stored user and change with purchases and gifts.
 */
public class UserSession {
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_SIG = "usersig";

    public static void saveUser(User user) {
        Prefs.putString(KEY_USER, JSON.toJSONString(user));
    }

    public static String getUserJson() {
        return Prefs.getString(KEY_USER);
    }

    public static User getUser() {
        String json = getUserJson();
        return json == null ? null : JSON.parseObject(json, User.class);
    }

    public static String getUserId() {
        User user = getUser();
        return user == null ? null : user.getUid();
    }

    public static void saveToken(String token) {
        Prefs.putString(KEY_TOKEN, token);
    }

    public static String getToken() {
        return Prefs.getString(KEY_TOKEN);
    }

    public static void saveUserSig(String userSig) {
        Prefs.putString(KEY_USER_SIG, userSig);
    }

    public static String getPoints() {
        User user = getUser();
        return user == null || user.getPoints() == null ? "0" : user.getPoints();
    }

    public static void setPoints(String points) {
        User user = getUser();
        if (user != null) {
            user.setPoints(points);
            saveUser(user);
        }
    }

    public static void addPoints(String points) {
        setPoints(String.valueOf(toInt(getPoints()) + toInt(points)));
    }

    public static void setVip(String vipDays) {
        User user = getUser();
        if (user != null) {
            user.setVipdays(vipDays);
            saveUser(user);
        }
    }

    public static void addDays(String days) {
        User user = getUser();
        setVip(String.valueOf((user == null ? 0 : toInt(user.getVipdays())) + toInt(days)));
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
