// Stand-in for the app's backend (api-server): the endpoints of the stub server; not the real server.
package stubserver;

import com.android.billingclient.api.BillingClient;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubState.UserRecord;

/**
 * One small handler per endpoint, registered by path. Answers are shaped as the app's bean classes
 * read them with fastjson (property names as the beans' getters/setters give them: isSucceed, msg,
 * points, user, countrylist, userFieldList, lists, ...). To add an endpoint: write a method
 * (StubRequest, StubState) -> JSONObject and add one route line in registerAll.
 */
final class Endpoints {

    private Endpoints() {
    }

    /** A handler for a logged-in caller (me: the owner of the request's token). */
    interface Authed {
        JSONObject handle(StubRequest req, StubState state, UserRecord me);
    }

    /** Wraps a handler that needs the caller; an unknown or missing token gets a failure. */
    static StubServer.Handler auth(Authed h) {
        return (req, state) -> {
            UserRecord me = state.userByToken(req.token());
            return me == null ? StubServer.failure("Please log in again") : h.handle(req, state, me);
        };
    }

    static void registerAll(StubServer s) {
        s.route("V2/Sys/init", Endpoints::sysInit);
        s.route("V2/Sys/GiftLists", Endpoints::giftLists);
        s.route("Gift/Lists", Endpoints::giftLists);
        s.route("V2/Sys/countrylist", Endpoints::countryList);
        s.route("V2/sys/getpay", Endpoints::payConfig);
        s.route("V2/Sys/UpError", Endpoints::upError);
        s.route("Sys/UpError", Endpoints::upError);
        s.route("V2/Auth/register", Endpoints::register);
        s.route("V2/Auth/Login", Endpoints::login);
        s.route("V2/User/ChangeUserInfo", auth(Endpoints::changeUserInfo));
        s.route("V2/User/modifyPwd", auth(Endpoints::modifyPwd));
        s.route("V2/User/getUsersig", auth(Endpoints::userSig));
        s.route("Setting/getUsersig", auth(Endpoints::userSig));
        s.route("V2/User/delete_user", auth(Endpoints::deleteUser));
        s.route("V2/User/Report", auth(Endpoints::report));
        s.route("V2/Space/uploadaudio", auth(Endpoints::uploadAudio));
        s.route("V2/Space/userInfo", auth(Endpoints::userInfo));
        s.route("V2/Space/follow", auth((req, st, me) -> follow(req, st, me, true)));
        s.route("V2/Space/canFollow", auth((req, st, me) -> follow(req, st, me, false)));
        s.route("V2/Space/getFollowUser", auth(Endpoints::followList));
        s.route("V2/Space/mygiftslist", auth((req, st, me) -> giftsList(req, st, me, "to")));
        s.route("V2/Space/sendgiftslist", auth((req, st, me) -> giftsList(req, st, me, "from")));
        s.route("V2/Search/getUserList", auth(Endpoints::userList));
        s.route("V2/Search/getNearbyUser", auth(Endpoints::userList));
        s.route("V2/Search/tuijian", auth(Endpoints::recommend));
        s.route("V2/Photo/uploadImg", auth((req, st, me) -> uploadPicture(req, st, me, "head")));
        s.route("V2/Photo/uploadspaceimage", auth((req, st, me) -> uploadPicture(req, st, me, "spaceimage")));
        s.route("V2/Photo/uploadPhotos", auth(Endpoints::uploadPhotos));
        s.route("V2/Photo/deleteImg", auth(Endpoints::deletePhoto));
        s.route("V2/Photo/set_user_ico", auth(Endpoints::setAvatar));
        s.route("V2/Dynamic/get_list", auth((req, st, me) -> moments(req, st, me, false)));
        s.route("V2/Dynamic/get_my_list", auth((req, st, me) -> moments(req, st, me, true)));
        s.route("V2/Dynamic/add_support", auth(Endpoints::praise));
        s.route("V2/Dynamic/add_comment", auth(Endpoints::comment));
        s.route("V2/Dynamic/add", auth(Endpoints::addMoment));
        s.route("V2/Dynamic/delete", auth(Endpoints::deleteMoment));
        s.route("V2/ImMsg/SendMsg", auth(Endpoints::sendMsg));
        s.route("ImMsg/SendMsg", auth(Endpoints::sendMsg));
        s.route("V2/ImMsg/uploadfile", auth(Endpoints::uploadFile));
        s.route("ImMsg/uploadfile", auth(Endpoints::uploadFile));
        s.route("V2/Service/pay", auth(Endpoints::pay));
    }

    /**
     * Appinitbean: countrylist [{id,name,regionlist:[{id,name}]}], countrylistmd5 (md5 of that list's
     * JSON), the option lists (workList, incomeList, ... from the user-field config) and, for
     * UserFieldList/UserFieldUtils, userFieldList [UserFieldBean with fieldvalue [{id,name,code}]].
     */
    static JSONObject sysInit(StubRequest req, StubState state) {
        JSONObject out = StubServer.success("");
        JSONArray countrylist = state.countrylistJson();
        out.put("countrylist", countrylist);
        out.put("countrylistmd5", StubState.md5(countrylist.toJSONString()));
        out.put("workList", state.fieldOptions("worklist"));
        out.put("incomeList", state.fieldOptions("incomelist"));
        out.put("bloodList", state.fieldOptions("bloodlist"));
        out.put("areaList", state.fieldOptions("arealist"));
        out.put("starList", state.fieldOptions("starlist"));
        out.put("educationList", state.fieldOptions("educationlist"));
        out.put("interestList", state.fieldOptions("interestlist"));
        out.put("marriageList", state.fieldOptions("marriagelist"));
        out.put("wantBabyList", state.fieldOptions("wantbabylist"));
        out.put("hunqianTongjuList", state.fieldOptions("hunqiantongjulist"));
        out.put("userFieldList", state.userFieldListJson());
        return out;
    }

    /** GetGiftListBean: lists [GiftBean]. */
    static JSONObject giftLists(StubRequest req, StubState state) {
        JSONObject out = StubServer.success("");
        out.put("lists", state.giftListJson());
        return out;
    }

    /**
     * Loginbean for a new user made from the register params (ZhuceActivity: gender "0"/"1",
     * nickname, optional age, countrycode, city). The server makes account, password and token; a user
     * registered without an age gets the youngest age the app offers, 18, as the lists show every user's age.
     */
    static JSONObject register(StubRequest req, StubState state) {
        String nickname = req.param("nickname");
        String gender = req.param("gender", req.param("sex"));
        String age = req.param("age", "18");
        if (nickname == null || nickname.isEmpty()) {
            return StubServer.failure("Please enter a nickname");
        }
        if (!"0".equals(gender) && !"1".equals(gender)) {
            return StubServer.failure("Please choose a gender");
        }
        if (!age.isEmpty() && !age.matches("\\d{1,3}")) {
            return StubServer.failure("Invalid age");
        }
        String country = req.param("countrycode", req.platformInfo.get("country"));
        StubState.UserRecord rec = state.newUser(nickname, gender, age, country, req.param("city"));
        String product = req.platformInfo.get("product");
        if (product != null && !product.isEmpty()) {
            rec.profile.put("product", product);
        }
        return loginAnswer(state, rec, "Registration successful");
    }

    /** Loginbean for account (or uid) and password; a fresh token each time. */
    static JSONObject login(StubRequest req, StubState state) {
        String account = req.param("account");
        String password = req.param("password");
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            return StubServer.failure("Please enter account and password");
        }
        StubState.UserRecord rec = state.userByAccount(account);
        if (rec == null) {
            rec = state.userById(account);
        }
        if (rec == null || !password.equals(rec.password)) {
            return StubServer.failure("Incorrect account or password");
        }
        state.issueToken(rec);
        return loginAnswer(state, rec, "Login successful");
    }

    /** Loginbean: isSucceed, msg, points, token, account, password and user (with token and password). */
    static JSONObject loginAnswer(StubState state, StubState.UserRecord rec, String msg) {
        JSONObject out = StubServer.success(msg);
        out.put("points", rec.profile.getString("points"));
        out.put("token", rec.token);
        out.put("account", rec.account);
        out.put("password", rec.password);
        out.put("user", state.userJson(rec, rec));
        return out;
    }

    // ---- system ----

    /** Countries as in init: countrylist, countrylistmd5. */
    static JSONObject countryList(StubRequest req, StubState state) {
        JSONArray countrylist = state.countrylistJson();
        return StubServer.success("").fluentPut("countrylist", countrylist)
                .fluentPut("countrylistmd5", StubState.md5(countrylist.toJSONString()));
    }

    /**
     * ShowPayBean, kept by MainActivity as "ShowOtherPay": openpaypal "1" and custempay, the web
     * recharge page PayPresenter opens when the store has no product (a page of this server that
     * takes no payment).
     */
    static JSONObject payConfig(StubRequest req, StubState state) {
        String page = state.baseUrl + "recharge.html";
        return StubServer.success("").fluentPut("status", "1").fluentPut("title", "Recharge").fluentPut("url", page)
                .fluentPut("urlzuan", page + "?type=3").fluentPut("custempay", page).fluentPut("openpaypal", "1");
    }

    /** Keeps an error report (its params less token and platformInfo). */
    static JSONObject upError(StubRequest req, StubState state) {
        JSONObject e = new JSONObject(true);
        e.putAll(req.params);
        e.remove("token");
        e.remove("platformInfo");
        state.errors.add(e.fluentPut("time", System.currentTimeMillis()));
        return StubServer.success("Recorded");
    }

    // ---- the caller's account ----

    /** Profile keys ChangeUserInfo sets as they are (after checks); user-field codes go to userfieldinput. */
    private static final List<String> PROFILE_KEYS = Arrays.asList("nickname", "monologue", "age", "height",
            "weight", "countrycode", "city", "channelid", "birthday");

    /**
     * Loginbean with the saved user. Params are profile keys (nickname, monologue, age, height,
     * weight, countrycode, city, channelid, birthday) and user-field codes (UserFieldFragment's
     * inputValues); other keys are ignored. All are checked before any is saved.
     */
    static JSONObject changeUserInfo(StubRequest req, StubState st, UserRecord me) {
        String country = req.param("countrycode", me.profile.getString("countrycode"));
        JSONObject plain = new JSONObject(true);
        JSONObject fields = new JSONObject(true);
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            String key = e.getKey();
            String v = e.getValue() == null ? "" : e.getValue().trim();
            JSONObject field = st.userField(key);
            String err = null;
            if (PROFILE_KEYS.contains(key)) {
                err = checkProfileValue(st, key, v, country);
                plain.put(key, v);
            } else if (field != null) {
                err = StubState.checkFieldValue(field, v);
                fields.put(key, v);
            }
            if (err != null) {
                return StubServer.failure(err);
            }
        }
        if (plain.containsKey("countrycode") && !plain.containsKey("city")) {
            plain.put("city", st.firstRegion(country));
        }
        me.profile.putAll(plain);
        if (plain.containsKey("age")) {
            me.profile.put("birthday", StubState.birthdayFor(plain.getString("age")));
        }
        fields.forEach((code, v) -> StubState.setFieldInput(me, code, (String) v));
        return StubServer.success("Saved").fluentPut("user", st.userJson(me, me));
    }

    private static String checkProfileValue(StubState st, String key, String v, String country) {
        switch (key) {
            case "nickname":
                return v.isEmpty() || v.length() > 30 ? "Please enter a nickname of at most 30 characters" : null;
            case "age":
                return v.matches("\\d{1,2}") && Integer.parseInt(v) >= 18 ? null : "Invalid age";
            case "height":
            case "weight":
                return v.matches("\\d{1,3}") ? null : "Invalid " + key;
            case "countrycode":
                return st.findCountry(v) == null ? "Unknown country" : null;
            case "city":
                return st.findRegion(country, v) == null ? "Unknown region" : null;
            case "monologue":
                return v.length() > 300 ? "The text is too long" : null;
            default:
                return null;
        }
    }

    /** newPassword (6 to 20 characters) replaces the password; oldPassword, when sent, must match. */
    static JSONObject modifyPwd(StubRequest req, StubState st, UserRecord me) {
        String old = req.param("oldPassword");
        String pwd = req.param("newPassword", "");
        if (old != null && !old.equals(me.password)) {
            return StubServer.failure("The old password is wrong");
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            return StubServer.failure("The password needs 6 to 20 characters");
        }
        me.password = pwd;
        return StubServer.success("Password changed");
    }

    /** The caller's IM signature, answered in the points field (MessageSender.fetchUserSig reads it there). */
    static JSONObject userSig(StubRequest req, StubState st, UserRecord me) {
        if (!me.uidString().equals(req.param("uid", me.uidString()))) {
            return StubServer.failure("Not your account");
        }
        return StubServer.success("").fluentPut("points", me.profile.getString("usersig"));
    }

    /** Deletes the caller's account; the token stops working, its posts go. */
    static JSONObject deleteUser(StubRequest req, StubState st, UserRecord me) {
        st.users.remove(me.uid);
        st.byToken.remove(me.token);
        st.moments.values().removeIf(m -> m.getIntValue("uid") == me.uid);
        return StubServer.success("Account deleted");
    }

    /** Keeps a report on user uid with its content (the reason). */
    static JSONObject report(StubRequest req, StubState st, UserRecord me) {
        UserRecord target = st.userById(req.param("uid"));
        String content = req.param("content", "");
        if (target == null || content.isEmpty()) {
            return StubServer.failure(target == null ? "User does not exist" : "Please choose a reason");
        }
        st.reports.add(new JSONObject(true).fluentPut("from", me.uid).fluentPut("uid", target.uid)
                .fluentPut("content", content).fluentPut("time", System.currentTimeMillis()));
        return StubServer.success("Report received");
    }

    /** Keeps the voice intro (first file part) with audiotime; answers its url. */
    static JSONObject uploadAudio(StubRequest req, StubState st, UserRecord me) {
        if (req.files.isEmpty()) {
            return StubServer.failure("No file");
        }
        String url = st.storeFile(req.files.get(0), me.uid);
        me.profile.put("audio", url);
        me.profile.put("audiotime", req.param("audiotime", "0"));
        return StubServer.success("Uploaded").fluentPut("url", url);
    }

    // ---- other users ----

    /** GetUserInfobean: user (uid) as the caller sees it (isfollow, issayhello). */
    static JSONObject userInfo(StubRequest req, StubState st, UserRecord me) {
        UserRecord u = st.userById(req.param("uid"));
        return u == null ? StubServer.failure("User does not exist")
                : StubServer.success("").fluentPut("user", st.userJson(u, me));
    }

    /** Space/follow follows uid, Space/canFollow stops following (as the app's follow buttons call them). */
    static JSONObject follow(StubRequest req, StubState st, UserRecord me, boolean on) {
        UserRecord u = st.userById(req.param("uid"));
        if (u == null || u == me) {
            return StubServer.failure("User does not exist");
        }
        if (on) {
            me.following.add(u.uid);
        } else {
            me.following.remove(u.uid);
        }
        return StubServer.success(on ? "Followed" : "Unfollowed");
    }

    /** GuanZhuListBean: the users the caller follows, 20 a page (pageNum). */
    static JSONObject followList(StubRequest req, StubState st, UserRecord me) {
        JSONArray list = new JSONArray();
        for (Integer uid : me.following) {
            if (st.users.containsKey(uid)) {
                list.add(st.userJson(st.users.get(uid), me));
            }
        }
        return StubServer.success("").fluentPut("listUser", page(list, req, 20))
                .fluentPut("pageNum", String.valueOf(req.intParam("pageNum", 1))).fluentPut("totalCount", String.valueOf(list.size()));
    }

    /**
     * ShouDaoGiftList: list [ShouDaoGift {giftid, gifCounts, gifttitle, giftimg, img, goodsvga}],
     * the gifts received (side "to") or sent ("from") by otheruid or the caller, counted per gift.
     */
    static JSONObject giftsList(StubRequest req, StubState st, UserRecord me, String side) {
        String uid = req.param("otheruid", me.uidString());
        JSONArray list = new JSONArray();
        for (Object o : st.giftListJson()) {
            JSONObject g = (JSONObject) o;
            int count = 0;
            for (int i = 0; i < st.giftLog.size(); i++) {
                JSONObject e = st.giftLog.getJSONObject(i);
                count += e.getString(side).equals(uid) && e.getString("giftid").equals(g.getString("id")) ? e.getIntValue("count") : 0;
            }
            if (count > 0) {
                list.add(new JSONObject(true).fluentPut("giftid", g.get("id")).fluentPut("gifCounts", String.valueOf(count))
                        .fluentPut("gifttitle", g.get("title")).fluentPut("giftimg", g.get("img")).fluentPut("img", g.get("img"))
                        .fluentPut("goodsvga", g.get("goodsvga")));
            }
        }
        return StubServer.success("").fluentPut("list", list);
    }

    /**
     * GetUserListbean for Search/getUserList and Search/getNearbyUser: listuser [UserList], 10 a page
     * (pageNum), the other users nearest first to countrycode/city (else the caller's place), those
     * whose nickname contains keyword (or nickname, as SouSuoActivity sends it; or whose uid is it).
     */
    static JSONObject userList(StubRequest req, StubState st, UserRecord me) {
        String keyword = req.param("keyword", req.param("nickname", "")).toLowerCase(Locale.ROOT);
        List<UserRecord> users = nearest(req, st, me);
        users.removeIf(u -> !u.profile.getString("nickname").toLowerCase(Locale.ROOT).contains(keyword)
                && !u.uidString().equals(keyword));
        return StubServer.success("").fluentPut("listuser", userListJson(req, st, me, page(users, req, 10)))
                .fluentPut("pageNum", req.intParam("pageNum", 1)).fluentPut("pageSize", 10)
                .fluentPut("totalCount", String.valueOf(users.size()));
    }

    /**
     * GetUserListbean for the home screen: listTuijian, up to 6 nearest users of the other gender the
     * caller has not said hello to; listGundong, the 20 newest users (their names scroll by).
     */
    static JSONObject recommend(StubRequest req, StubState st, UserRecord me) {
        List<UserRecord> picks = nearest(req, st, me);
        picks.removeIf(u -> me.greeted.contains(u.uid) || u.profile.getString("gender").equals(me.profile.getString("gender")));
        List<UserRecord> newest = st.others(me);
        Collections.reverse(newest);
        return StubServer.success("").fluentPut("listTuijian", userListJson(req, st, me, picks.subList(0, Math.min(6, picks.size()))))
                .fluentPut("listGundong", userListJson(req, st, me, newest.subList(0, Math.min(20, newest.size()))));
    }

    /** The other users, nearest first to the place asked (countrycode, city) or the caller's. */
    private static List<UserRecord> nearest(StubRequest req, StubState st, UserRecord me) {
        List<UserRecord> users = st.others(me);
        users.sort(Comparator.comparingInt(u -> distanceKm(req, me, u)));
        return users;
    }

    /** Km computed from the regions: same region 1-9, same country 20-319, else 1000 or more. */
    private static int distanceKm(StubRequest req, UserRecord me, UserRecord u) {
        int spread = (u.uid * 31 + me.uid) % 300;
        boolean sameCountry = req.param("countrycode", me.profile.getString("countrycode")).equalsIgnoreCase(u.profile.getString("countrycode"));
        if (sameCountry && req.param("city", me.profile.getString("city")).equals(u.profile.getString("city"))) {
            return 1 + spread % 9;
        }
        return sameCountry ? 20 + spread : 1000 + spread * 10;
    }

    /** UserList items: user, distance, issayhello, time, selected. */
    private static JSONArray userListJson(StubRequest req, StubState st, UserRecord me, List<UserRecord> users) {
        JSONArray out = new JSONArray();
        for (UserRecord u : users) {
            out.add(new JSONObject(true).fluentPut("user", st.userJson(u, me)).fluentPut("distance", String.valueOf(distanceKm(req, me, u)))
                    .fluentPut("issayhello", me.greeted.contains(u.uid) ? "1" : "0").fluentPut("time", "").fluentPut("selected", "0"));
        }
        return out;
    }

    /** One page (pageNum from 1) of a list. */
    private static <T> List<T> page(List<T> all, StubRequest req, int size) {
        int from = Math.min(all.size(), Math.max(0, req.intParam("pageNum", 1) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- pictures ----

    /**
     * Photo/uploadImg (the avatar: key "head") and Photo/uploadspaceimage (the cover: key
     * "spaceimage"): keeps the first file part, sets it on the user and answers UploadPhotobean's
     * image {id, imageUrl} and url.
     */
    static JSONObject uploadPicture(StubRequest req, StubState st, UserRecord me, String key) {
        if (req.files.isEmpty()) {
            return StubServer.failure("No file");
        }
        JSONObject img = st.image(st.storeFile(req.files.get(0), me.uid));
        me.profile.put(key, img.getString("imageUrl"));
        return StubServer.success("Uploaded").fluentPut("image", img).fluentPut("url", img.getString("imageUrl"));
    }

    /** ListPhotos: listImage, the new album photos (every file part) added to the user's listimage. */
    static JSONObject uploadPhotos(StubRequest req, StubState st, UserRecord me) {
        if (req.files.isEmpty()) {
            return StubServer.failure("No file");
        }
        JSONArray added = new JSONArray();
        for (StubRequest.UploadedFile f : req.files) {
            added.add(st.addPhoto(me, st.storeFile(f, me.uid)));
        }
        return StubServer.success("Uploaded").fluentPut("listImage", added);
    }

    /** Removes album photo imgId from the caller's listimage. */
    static JSONObject deletePhoto(StubRequest req, StubState st, UserRecord me) {
        String id = req.param("imgId", "");
        boolean removed = me.profile.getJSONArray("listimage").removeIf(o -> id.equals(((JSONObject) o).getString("id")));
        return removed ? StubServer.success("Deleted") : StubServer.failure("Photo not found");
    }

    /** Makes src, one of the caller's album photos, the avatar. */
    static JSONObject setAvatar(StubRequest req, StubState st, UserRecord me) {
        String src = req.param("src", "");
        for (Object o : me.profile.getJSONArray("listimage")) {
            if (src.equals(((JSONObject) o).getString("imageUrl"))) {
                me.profile.put("head", src);
                return StubServer.success("Avatar set");
            }
        }
        return StubServer.failure("Photo not found");
    }

    // ---- moments ----

    /**
     * FriendCircleBeanList: listdata, 10 a page (pageNum), newest first: every post (get_list) or the
     * posts of otheruid or the caller (get_my_list).
     */
    static JSONObject moments(StubRequest req, StubState st, UserRecord me, boolean one) {
        String owner = req.param("otheruid", me.uidString());
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : st.moments.values()) {
            if (st.users.containsKey(m.getIntValue("uid")) && (!one || m.getString("uid").equals(owner))) {
                list.add(0, m);
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject m : page(list, req, 10)) {
            out.add(momentJson(st, me, m));
        }
        return StubServer.success("").fluentPut("listdata", out);
    }

    /**
     * FriendCircleBean: id, userBean, content, imageUrls, videoUrls, txtLocation, otherInfoBean {time,
     * source}, product, viewType (0 text, 1 photos, 2 video), praiseBeans (and baseSupportBeans)
     * [{praiseUserId, praiseUserName}], baseCommentBeans [{commentType 0, commentContent, childUserId,
     * childUserName, parentUserId, parentUserName}].
     */
    private static JSONObject momentJson(StubState st, UserRecord me, JSONObject m) {
        JSONArray praise = new JSONArray();
        for (Object uid : m.getJSONArray("praise")) {
            UserRecord u = st.userById(uid.toString());
            if (u != null) {
                praise.add(new JSONObject(true).fluentPut("praiseUserId", u.uidString()).fluentPut("praiseUserName", u.profile.getString("nickname")));
            }
        }
        JSONArray comments = new JSONArray();
        for (Object o : m.getJSONArray("comments")) {
            UserRecord u = st.userById(((JSONObject) o).getString("uid"));
            if (u != null) {
                comments.add(new JSONObject(true).fluentPut("commentType", 0).fluentPut("commentContent", ((JSONObject) o).getString("content"))
                        .fluentPut("childUserId", u.uid).fluentPut("childUserName", u.profile.getString("nickname"))
                        .fluentPut("parentUserId", 0).fluentPut("parentUserName", ""));
            }
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(m.getLongValue("time")));
        return new JSONObject(true).fluentPut("id", m.getString("id")).fluentPut("userBean", st.userJson(st.userById(m.getString("uid")), me))
                .fluentPut("content", m.getString("content")).fluentPut("imageUrls", m.get("imageUrls")).fluentPut("videoUrls", m.get("videoUrls"))
                .fluentPut("txtLocation", "").fluentPut("otherInfoBean", new JSONObject(true).fluentPut("time", time).fluentPut("source", ""))
                .fluentPut("product", st.product)
                .fluentPut("viewType", m.getJSONArray("videoUrls").isEmpty() ? (m.getJSONArray("imageUrls").isEmpty() ? 0 : 1) : 2)
                .fluentPut("praiseBeans", praise).fluentPut("baseSupportBeans", praise).fluentPut("baseCommentBeans", comments);
    }

    private static JSONObject moment(StubRequest req, StubState st) {
        String id = req.param("danamicid", req.param("id", ""));
        return id.matches("\\d+") ? st.moments.get(Integer.parseInt(id)) : null;
    }

    /** Likes post danamicid, or takes the like back when isPraise is "true" (liked before the tap). */
    static JSONObject praise(StubRequest req, StubState st, UserRecord me) {
        JSONObject m = moment(req, st);
        if (m == null) {
            return StubServer.failure("The post is gone");
        }
        JSONArray praise = m.getJSONArray("praise");
        praise.remove((Object) me.uid);
        if (!"true".equals(req.param("isPraise"))) {
            praise.add(me.uid);
        }
        return StubServer.success("true".equals(req.param("isPraise")) ? "Like removed" : "Liked");
    }

    /** Adds the caller's comment content to post danamicid. */
    static JSONObject comment(StubRequest req, StubState st, UserRecord me) {
        JSONObject m = moment(req, st);
        String content = req.param("content", "");
        if (m == null || content.isEmpty()) {
            return StubServer.failure(m == null ? "The post is gone" : "Please enter a comment");
        }
        m.getJSONArray("comments").add(new JSONObject(true).fluentPut("uid", me.uid).fluentPut("content", content));
        return StubServer.success("Comment saved");
    }

    /** Posts content with its files: "jpg[]" parts are photos; an "mp4" part is the video (type "2"). */
    static JSONObject addMoment(StubRequest req, StubState st, UserRecord me) {
        List<String> photos = new ArrayList<>();
        List<String> videos = new ArrayList<>();
        for (StubRequest.UploadedFile f : req.files) {
            (f.field.equals("mp4") ? videos : photos).add(st.storeFile(f, me.uid));
        }
        if ("2".equals(req.param("type")) && videos.isEmpty()) {
            return StubServer.failure("No video");
        }
        if ("2".equals(req.param("type"))) {
            photos.clear();
        }
        if (req.param("content", "").isEmpty() && photos.isEmpty() && videos.isEmpty()) {
            return StubServer.failure("Please write something or add a picture");
        }
        return StubServer.success("Posted").fluentPut("id", st.addMoment(me, req.param("content", ""), photos, videos).getString("id"));
    }

    /** Deletes the caller's own post id. */
    static JSONObject deleteMoment(StubRequest req, StubState st, UserRecord me) {
        JSONObject m = moment(req, st);
        if (m == null || m.getIntValue("uid") != me.uid) {
            return StubServer.failure("The post is gone");
        }
        st.moments.remove(m.getIntValue("id"));
        return StubServer.success("Deleted");
    }

    // ---- chat ----

    /**
     * Keeps a message to to_uid (MsgTable's fields: type, text, mediaFileServerPath, giftid,
     * giftcount) and answers msg = its text (sendGreeting shows it). Rules the app's replies imply
     * (a refusal is isSucceed "0" with msg "1"): a gift (type 15) costs its price times giftcount in
     * points, refused when the points are too few; a greeting (19) and messages to or from the
     * service account are free; anything else (chat, asking for a gift 17) needs VIP days.
     */
    static JSONObject sendMsg(StubRequest req, StubState st, UserRecord me) {
        UserRecord to = st.userById(req.param("to_uid"));
        int type = req.intParam("type", 1);
        if (to == null || to == me) {
            return StubServer.failure("User does not exist");
        }
        JSONObject gift = st.findGift(req.param("giftid", ""));
        int count = Math.max(1, req.intParam("giftcount", 1));
        if (type == 15) {
            if (gift == null) {
                return StubServer.failure("Unknown gift");
            }
            if (StubState.intOf(me, "points") < gift.getIntValue("price") * count) {
                return StubServer.failure("1");
            }
            StubState.addTo(me, "points", -gift.getIntValue("price") * count);
            st.logGift(me, to, gift.getString("id"), count);
        } else if (type != 19 && to.uid != st.serviceUid && me.uid != st.serviceUid && StubState.intOf(me, "vipdays") < 1) {
            return StubServer.failure("1");
        }
        if (type == 19) {
            me.greeted.add(to.uid);
        }
        String text = req.param("text", "");
        st.messages.add(new JSONObject(true).fluentPut("id", st.newId()).fluentPut("from", me.uid).fluentPut("to", to.uid)
                .fluentPut("type", type).fluentPut("text", text).fluentPut("media", req.param("mediaFileServerPath", ""))
                .fluentPut("giftid", type == 15 || type == 17 ? req.param("giftid") : null).fluentPut("giftcount", count)
                .fluentPut("time", System.currentTimeMillis()));
        // the caller's points after the message (the app keeps them when a gift is sent)
        return StubServer.success(text).fluentPut("points", String.valueOf(StubState.intOf(me, "points")));
    }

    /** Uploadfile: keeps the first file part (photo, video, voice) and answers its url and image. */
    static JSONObject uploadFile(StubRequest req, StubState st, UserRecord me) {
        if (req.files.isEmpty()) {
            return StubServer.failure("No file");
        }
        JSONObject img = st.image(st.storeFile(req.files.get(0), me.uid));
        return StubServer.success("Uploaded").fluentPut("url", img.getString("imageUrl")).fluentPut("image", img);
    }

    // ---- purchases ----

    /**
     * Records a completed store purchase (the app calls this only after one): productId,
     * purchaseToken (each counted once, and only one the store issued: see BillingClient), type "3" adds points x quantity, else days adds VIP days.
     */
    static JSONObject pay(StubRequest req, StubState st, UserRecord me) {
        String token = req.param("purchaseToken", "");
        for (int i = 0; i < st.purchases.size(); i++) {
            if (token.equals(st.purchases.getJSONObject(i).getString("purchaseToken"))) {
                return StubServer.failure("Purchase already recorded");
            }
        }
        boolean points = "3".equals(req.param("type"));
        int amount = req.intParam(points ? "points" : "days", 0) * (points ? Math.max(1, req.intParam("quantity", 1)) : 1);
        if (token.isEmpty() || req.param("productId", "").isEmpty() || amount <= 0) {
            return StubServer.failure("Incomplete purchase");
        }
        if (!BillingClient.isIssuedPurchase(req.param("productId"), token)) {
            return StubServer.failure("The store issued no such purchase");
        }
        StubState.addTo(me, points ? "points" : "vipdays", amount);
        st.purchases.add(new JSONObject(true).fluentPut("uid", me.uid).fluentPut("productId", req.param("productId"))
                .fluentPut("purchaseToken", token).fluentPut("orderId", req.param("translateId")).fluentPut(points ? "points" : "days", amount)
                .fluentPut("time", System.currentTimeMillis()));
        return StubServer.success("Purchase recorded").fluentPut("user", st.userJson(me, me));
    }

    // ---- web pages ----

    /** Pages by name: title and text. Any other name gets a plain page with its name. */
    private static final String[][] PAGES = {
            {"agreement", "User agreement", "By using this app you agree to treat other members with respect and to share only what you may share."},
            {"xieyi", "User agreement and privacy policy", "We keep your profile, photos and messages to run the service and share them with no one else."},
            {"terms", "Terms of service", "Members must be 18 or older. Reported abuse leads to the account being closed."},
            {"gonglue", "Dating tips", "Complete your profile, add clear photos, say hello, and meet in public places."},
            {"recharge", "Recharge", "This server accepts no payment. Purchases are made in the app through the store only."}};

    /** A plain HTML page for GET of any "*.html" path; the (decoded) query is repeated on the page. */
    static String page(String path, String query) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        String[] page = {name, name, ""};
        for (String[] p : PAGES) {
            page = p[0].equals(name) ? p : page;
        }
        String asked = query == null ? "" : "<p>Asked: " + escape(query) + "</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[1] + "</title></head><body><h1>"
                + page[1] + "</h1><p>" + page[2] + "</p>" + asked + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
