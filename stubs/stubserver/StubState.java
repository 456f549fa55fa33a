// Stand-in for the app's backend (api-server): the in-memory state of the stub server; not the real server.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Everything the stub server knows: users (with account, password, token and profile), countries with
 * their regions, the user-field config, gifts and uploaded files. It starts from seed.json and
 * changes with each request. All access goes through the server's lock (StubServer synchronizes on
 * this object).
 */
public class StubState {

    /** One user. The profile holds the User bean's fields (all strings, plus the list fields). */
    public static class UserRecord {
        public final int uid;
        public String account;
        public String password;
        public String token;
        public final JSONObject profile = new JSONObject(true);

        UserRecord(int uid) {
            this.uid = uid;
        }

        public String uidString() {
            return String.valueOf(uid);
        }
    }

    /** One uploaded file, served back under /files/<name>. */
    public static class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] data;
        public final int ownerUid;

        StoredFile(String name, String contentType, byte[] data, int ownerUid) {
            this.name = name;
            this.contentType = contentType;
            this.data = data;
            this.ownerUid = ownerUid;
        }
    }

    /** The profile fields of the User bean that are plain strings, in its order. */
    static final String[] USER_STRING_FIELDS = {
            "uid", "nickname", "head", "gender", "vipdays", "points", "usertype", "age", "height", "weight",
            "birthday", "monologue", "product", "bindemail", "bindemailstate", "channelid", "countrycode", "city",
            "spaceimage", "usersig", "onlinestate", "isfollow", "issayhello"};

    private final SecureRandom random = new SecureRandom();
    final Map<Integer, UserRecord> users = new LinkedHashMap<>();
    final Map<String, UserRecord> byToken = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Countries as seeded: id, name, regions [{id,name}]. */
    final JSONArray countries;
    /** User-field config as seeded: each with its options [{id,name}]. */
    final JSONArray userFields;
    final JSONArray gifts;
    final String defaultCountry;
    final int newUserPoints;
    final String product;
    private int nextUid;
    private int nextFileId = 1;
    /** Base URL of the running server, for URLs of stored files. */
    String baseUrl = "";

    StubState(JSONObject seed) {
        JSONObject settings = seed.getJSONObject("settings");
        countries = seed.getJSONArray("countries");
        userFields = seed.getJSONArray("userFields");
        gifts = seed.getJSONArray("gifts");
        defaultCountry = settings.getString("defaultCountry");
        newUserPoints = settings.getIntValue("newUserPoints");
        product = "20303";
        nextUid = settings.getIntValue("firstUid");
        JSONArray seedUsers = seed.getJSONArray("users");
        for (int i = 0; i < seedUsers.size(); i++) {
            JSONObject u = seedUsers.getJSONObject(i);
            UserRecord rec = newUser(u.getString("nickname"), u.getString("gender"), u.getString("age"),
                    u.getString("countrycode"), u.getString("city"));
            rec.account = u.getString("account");
            rec.password = u.getString("password");
            for (String key : new String[]{"height", "weight", "monologue", "head", "usertype"}) {
                if (u.containsKey(key)) {
                    rec.profile.put(key, u.getString(key));
                }
            }
            if (u.containsKey("userfieldinput")) {
                rec.profile.put("userfieldinput", u.getJSONArray("userfieldinput"));
            }
        }
    }

    static StubState loadSeed() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/seed.json is not on the classpath");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new StubState(JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    // ---- users ----

    /**
     * Creates a user with a fresh uid, account (the uid), password and token. Unknown countries fall
     * back to the default country; an unknown or missing region to the country's first region.
     */
    UserRecord newUser(String nickname, String gender, String age, String countrycode, String city) {
        UserRecord rec = new UserRecord(nextUid++);
        rec.account = rec.uidString();
        rec.password = randomDigits(6);
        String country = findCountry(countrycode) != null ? countrycode : defaultCountry;
        String region = findRegion(country, city) != null ? city : firstRegion(country);
        JSONObject p = rec.profile;
        p.put("uid", rec.uidString());
        p.put("nickname", nickname);
        p.put("head", "");
        p.put("gender", gender);
        p.put("vipdays", "0");
        p.put("points", String.valueOf(newUserPoints));
        p.put("usertype", "1");
        p.put("age", age);
        p.put("height", "");
        p.put("weight", "");
        p.put("birthday", birthdayFor(age));
        p.put("monologue", "");
        p.put("product", product);
        p.put("bindemail", "");
        p.put("bindemailstate", "0");
        p.put("channelid", "");
        p.put("countrycode", country);
        p.put("city", region);
        p.put("spaceimage", "");
        p.put("listimage", new JSONArray());
        p.put("userfieldinput", new JSONArray());
        p.put("matcherinfo", new JSONObject(true));
        p.put("onlinestate", "1");
        p.put("isfollow", "0");
        p.put("issayhello", "0");
        users.put(rec.uid, rec);
        issueToken(rec);
        return rec;
    }

    /** Gives the user a new token; the old one stops working. */
    void issueToken(UserRecord rec) {
        if (rec.token != null) {
            byToken.remove(rec.token);
        }
        rec.token = randomHex(16);
        byToken.put(rec.token, rec);
        rec.profile.put("usersig", userSig(rec));
    }

    UserRecord userByToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    UserRecord userById(String uid) {
        try {
            return uid == null ? null : users.get(Integer.parseInt(uid.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    UserRecord userByAccount(String account) {
        if (account == null) {
            return null;
        }
        for (UserRecord rec : users.values()) {
            if (account.equals(rec.account)) {
                return rec;
            }
        }
        return null;
    }

    /**
     * The user as the User bean reads it. The own view (self) adds token and password, as the app
     * saves them from the login answer; other users never see them.
     */
    JSONObject userJson(UserRecord rec, UserRecord viewer) {
        JSONObject out = new JSONObject(true);
        for (String key : USER_STRING_FIELDS) {
            Object v = rec.profile.get(key);
            out.put(key, v == null ? "" : String.valueOf(v));
        }
        out.put("listimage", rec.profile.get("listimage"));
        out.put("userfieldinput", rec.profile.get("userfieldinput"));
        out.put("matcherinfo", rec.profile.get("matcherinfo"));
        if (viewer != null && viewer.uid == rec.uid) {
            out.put("token", rec.token);
            out.put("password", rec.password);
            out.put("account", rec.account);
        } else {
            out.put("token", "");
            out.put("password", "");
        }
        return out;
    }

    // ---- countries and fields ----

    JSONObject findCountry(String id) {
        if (id == null) {
            return null;
        }
        for (int i = 0; i < countries.size(); i++) {
            JSONObject c = countries.getJSONObject(i);
            if (id.equalsIgnoreCase(c.getString("id"))) {
                return c;
            }
        }
        return null;
    }

    JSONObject findRegion(String countryId, String regionId) {
        JSONObject c = findCountry(countryId);
        if (c == null || regionId == null) {
            return null;
        }
        JSONArray regions = c.getJSONArray("regions");
        for (int i = 0; i < regions.size(); i++) {
            JSONObject r = regions.getJSONObject(i);
            if (regionId.equals(r.getString("id"))) {
                return r;
            }
        }
        return null;
    }

    String firstRegion(String countryId) {
        JSONObject c = findCountry(countryId);
        if (c == null || c.getJSONArray("regions").isEmpty()) {
            return "";
        }
        return c.getJSONArray("regions").getJSONObject(0).getString("id");
    }

    /** Countries as Countrylist reads them: id, name, regionlist [{id,name}]. */
    JSONArray countrylistJson() {
        JSONArray out = new JSONArray();
        for (int i = 0; i < countries.size(); i++) {
            JSONObject c = countries.getJSONObject(i);
            JSONObject o = new JSONObject(true);
            o.put("id", c.getString("id"));
            o.put("name", c.getString("name"));
            o.put("regionlist", idNameList(c.getJSONArray("regions")));
            out.add(o);
        }
        return out;
    }

    /** The user-field config as UserFieldBean reads it; options become fieldvalue [{id,name,code}]. */
    JSONArray userFieldListJson() {
        JSONArray out = new JSONArray();
        for (int i = 0; i < userFields.size(); i++) {
            JSONObject f = userFields.getJSONObject(i);
            JSONObject o = new JSONObject(true);
            for (String key : new String[]{"id", "name", "code", "defaultvalue", "fieldtype", "inputtype",
                    "showwanshan", "showedit", "showspace", "vipshow", "valuesize"}) {
                o.put(key, f.getString(key) == null ? "" : f.getString(key));
            }
            o.put("product", product);
            o.put("status", "1");
            JSONArray values = new JSONArray();
            JSONArray options = f.getJSONArray("options");
            for (int k = 0; options != null && k < options.size(); k++) {
                JSONObject opt = options.getJSONObject(k);
                JSONObject v = new JSONObject(true);
                v.put("id", opt.getString("id"));
                v.put("name", opt.getString("name"));
                v.put("code", f.getString("code"));
                values.add(v);
            }
            o.put("fieldvalue", values);
            out.add(o);
        }
        return out;
    }

    /** The options of the field with that code as UserExtend items, or an empty list. */
    JSONArray fieldOptions(String code) {
        for (int i = 0; i < userFields.size(); i++) {
            JSONObject f = userFields.getJSONObject(i);
            if (code.equals(f.getString("code"))) {
                return idNameList(f.getJSONArray("options"));
            }
        }
        return new JSONArray();
    }

    private static JSONArray idNameList(JSONArray src) {
        JSONArray out = new JSONArray();
        for (int i = 0; src != null && i < src.size(); i++) {
            JSONObject s = src.getJSONObject(i);
            JSONObject o = new JSONObject(true);
            o.put("id", s.getString("id"));
            o.put("name", s.getString("name"));
            out.add(o);
        }
        return out;
    }

    // ---- gifts ----

    /** Gifts as GiftBean reads them: id, title, img, price, goodsvga, product. */
    JSONArray giftListJson() {
        JSONArray out = new JSONArray();
        for (int i = 0; i < gifts.size(); i++) {
            JSONObject g = gifts.getJSONObject(i);
            JSONObject o = new JSONObject(true);
            o.put("id", g.getString("id"));
            o.put("title", g.getString("title"));
            o.put("img", g.getString("img") == null ? "" : g.getString("img"));
            o.put("price", g.getIntValue("price"));
            o.put("goodsvga", g.getString("goodsvga") == null ? "" : g.getString("goodsvga"));
            o.put("product", g.getString("product") == null ? product : g.getString("product"));
            out.add(o);
        }
        return out;
    }

    // ---- files ----

    /** Keeps an uploaded file and returns the URL it is served under. */
    String storeFile(StubRequest.UploadedFile f, int ownerUid) {
        String safe = f.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (nextFileId++) + "_" + safe;
        files.put(name, new StoredFile(name, f.contentType, f.data, ownerUid));
        return baseUrl + "files/" + name;
    }

    StoredFile file(String name) {
        return files.get(name);
    }

    // ---- helpers ----

    static String birthdayFor(String age) {
        try {
            int years = Integer.parseInt(age);
            return (Calendar.getInstance().get(Calendar.YEAR) - years) + "-01-01";
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    private String userSig(UserRecord rec) {
        return md5(rec.uid + ":" + rec.token);
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
