package app.core;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.User;

/**
 * The logged-in user, kept in Prefs: the user as the server last sent it, its token and IM signature.
 * Points and VIP days live in the stored user and change with purchases and gifts.
 */
public class UserSession {
    /**
     * These are keys in Prefs, so changing one leaves values saved under the old key unread.
     */
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_SIG = "usersig";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_HIDE_EXCHANGE = "hideexchange";
    private static final String KEY_REMAINING_COUNT = "remainingcount";

    /** Another account's user drops the token, password and signature saved for the one kept before. */
    public static void saveUser(User user) {
        // This is read before the new user is written, so the id compared is that of the user
        // stored before.
        String userId = getUserId();
        // Nothing is cleared when no user is stored or the uid is the same. A new user with a null
        // uid still clears everything.
        if (userId != null && !userId.equals(user.getUid())) {
            saveToken(null);
            savePassword(null);
            saveUserSig(null);
        }
        Prefs.putString(KEY_USER, JSON.toJSONString(user));
    }

    public static String getUserJson() {
        return Prefs.getString(KEY_USER);
    }

    public static User getUser() {
        String json = getUserJson();
        // Null while no user is stored. Each call parses a new object, so edits persist only
        // through saveUser.
        return json == null ? null : JSON.parseObject(json, User.class);
    }

    public static String getUserId() {
        User user = getUser();
        return user == null ? null : user.getUid();
    }

    /** The account the user logs in with: the user id. */
    public static String getAccount() {
        return getUserId();
    }

    public static void savePassword(String password) {
        Prefs.putString(KEY_PASSWORD, password);
    }

    /** The password last typed or changed, else the one the server sent with the user. */
    public static String getPassword() {
        String password = Prefs.getString(KEY_PASSWORD);
        User user = getUser();
        // A stored password takes precedence. Without one, the stored user's password is used, and
        // the result is null when there is no user.
        return password != null || user == null ? password : user.getPassword();
    }

    public static String getNickname() {
        User user = getUser();
        return user == null ? null : user.getNickname();
    }

    public static String getHead() {
        User user = getUser();
        return user == null ? null : user.getHead();
    }

    /**
     * Does nothing while no user is stored.
     */
    public static void setHead(String head) {
        User user = getUser();
        if (user != null) {
            user.setHead(head);
            saveUser(user);
        }
    }

    public static void setSpaceImage(String spaceImage) {
        User user = getUser();
        if (user != null) {
            user.setSpaceimage(spaceImage);
            saveUser(user);
        }
    }

    public static String getGender() {
        User user = getUser();
        return user == null ? null : user.getGender();
    }

    public static String getAge() {
        User user = getUser();
        return user == null ? null : user.getAge();
    }

    public static String getVipdays() {
        User user = getUser();
        // A missing user or missing days read as "0", so toInt always gets text.
        return user == null || user.getVipdays() == null ? "0" : user.getVipdays();
    }

    /** "1" while the user has VIP days left, else "0". */
    public static String getVipFlag() {
        // Unparseable days count as 0 and give "0".
        return toInt(getVipdays()) > 0 ? "1" : "0";
    }

    /**
     * "1" hides the points exchange on the gifts screen; kept under Prefs "hideexchange", "0" (shown)
     * while nothing is kept.
     */
    public static String getHideExchangeFlag() {
        String flag = Prefs.getString(KEY_HIDE_EXCHANGE);
        return flag == null ? "0" : flag;
    }

    /** The signature last saved, else the one the server sent with the user (as log-in does). */
    public static String getUserSig() {
        String userSig = Prefs.getString(KEY_USER_SIG);
        User user = getUser();
        return userSig != null || user == null ? userSig : user.getUsersig();
    }

    public static void saveToken(String token) {
        Prefs.putString(KEY_TOKEN, token);
    }

    /** The token last saved, else the one the server sent with the user (as register does). */
    public static String getToken() {
        String token = Prefs.getString(KEY_TOKEN);
        User user = getUser();
        return token != null || user == null ? token : user.getToken();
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
        // Non-numeric values count as 0: "12" plus "abc" stores "12". A sum past Integer.MAX_VALUE
        // wraps negative. Nothing changes without a stored user.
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
        // Same rule as addPoints: "3" plus "7" stores "10", and nothing changes without a stored
        // user.
        setVip(String.valueOf(toInt(getVipdays()) + toInt(days)));
    }

    /**
     * How many more moments posts the user may make without VIP; kept under Prefs "remainingcount",
     * "0" while nothing is kept.
     */
    public static String getRemainingCount() {
        String count = Prefs.getString(KEY_REMAINING_COUNT);
        return count == null ? "0" : count;
    }

    /**
     * Null, empty, decimal or out-of-int-range text gives 0, for example "12.5" and "3000000000".
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
