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
import java.awt.image.BufferedImage;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Everything the stub server knows: users (with account, password, token, profile, follows and
 * greetings), countries with their regions, the user-field config, gifts, gifts sent, messages,
 * moments, reports, error reports, purchases and uploaded files. It starts from seed.json and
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
        /** Uids this user follows, and uids this user has said hello to. */
        public final Set<Integer> following = new LinkedHashSet<>();
        public final Set<Integer> greeted = new HashSet<>();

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
    /** The support account ("online service"): free to write to, left out of user lists. */
    final int serviceUid;
    /** Gifts sent: {from, to, giftid, count, time}. */
    final JSONArray giftLog = new JSONArray();
    /** Messages sent through SendMsg: {id, from, to, type, text, media, giftid, giftcount, time}. */
    final JSONArray messages = new JSONArray();
    /** Moments by id: {id, uid, content, imageUrls, videoUrls, time, praise [uid], comments [{uid, content}]}. */
    final Map<Integer, JSONObject> moments = new LinkedHashMap<>();
    final JSONArray reports = new JSONArray();
    final JSONArray errors = new JSONArray();
    final JSONArray purchases = new JSONArray();
    private final JSONArray seedUsers;
    private int nextUid;
    private int nextFileId = 1;
    private int nextId = 1;
    /** Base URL of the running server, for URLs of stored files; set by start(). */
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
        serviceUid = settings.getIntValue("serviceUid");
        seedUsers = seed.getJSONArray("users");
        for (int i = 0; i < seedUsers.size(); i++) {
            JSONObject u = seedUsers.getJSONObject(i);
            UserRecord rec = newUser(u.containsKey("uid") ? u.getIntValue("uid") : nextUid++, u.getString("nickname"),
                    u.getString("gender"), u.getString("age"), u.getString("countrycode"), u.getString("city"));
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
            for (Object f : u.getJSONArray("following") == null ? new JSONArray() : u.getJSONArray("following")) {
                rec.following.add(Integer.parseInt(f.toString()));
            }
        }
    }

    /**
     * Sets the server's base URL; the first time, also makes the seed gifts' pictures and SVGA movies, the seed
     * users' pictures (solid-colour PNGs, served like uploads: the first photo is the avatar),
     * moments and gifts received, whose URLs need the base URL.
     */
    void start(String url) {
        boolean first = baseUrl.isEmpty();
        baseUrl = url;
        for (int i = 0; first && i < gifts.size(); i++) {
            JSONObject g = gifts.getJSONObject(i);
            if (g.containsKey("colour")) {
                g.put("img", storeBytes("gift.png", png(g.getString("colour")), 0));
            }
            if (!g.containsKey("goodsvga")) {
                g.put("goodsvga", storeBytes("gift" + g.getString("id") + ".svga", svga(40), 0));
            }
        }
        for (int i = 0; first && i < seedUsers.size(); i++) {
            JSONObject u = seedUsers.getJSONObject(i);
            UserRecord rec = userByAccount(u.getString("account"));
            for (Object colour : list(u, "photos")) {
                JSONObject img = addPhoto(rec, storeBytes(rec.uid + ".png", png(colour.toString()), rec.uid));
                if (rec.profile.getString("head").isEmpty()) {
                    rec.profile.put("head", img.getString("imageUrl"));
                }
            }
            for (Object o : list(u, "moments")) {
                JSONObject m = (JSONObject) o;
                List<String> urls = new ArrayList<>();
                for (Object colour : list(m, "photos")) {
                    urls.add(storeBytes("moment.png", png(colour.toString()), rec.uid));
                }
                addMoment(rec, m.getString("content"), urls, new ArrayList<>());
            }
            for (Object o : list(u, "giftsReceived")) {
                JSONObject g = (JSONObject) o;
                logGift(userByAccount(g.getString("from")), rec, g.getString("giftid"), g.getIntValue("count"));
            }
        }
    }

    private static JSONArray list(JSONObject o, String key) {
        return o.containsKey(key) ? o.getJSONArray(key) : new JSONArray();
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
        return newUser(nextUid++, nickname, gender, age, countrycode, city);
    }

    private UserRecord newUser(int uid, String nickname, String gender, String age, String countrycode, String city) {
        UserRecord rec = new UserRecord(uid);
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

    public UserRecord userById(String uid) {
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

    /** A whole-number profile field (points, vipdays); 0 when blank. */
    static int intOf(UserRecord rec, String key) {
        String v = rec.profile.getString(key);
        return v == null || !v.matches("-?\\d+") ? 0 : Integer.parseInt(v);
    }

    static void addTo(UserRecord rec, String key, int delta) {
        rec.profile.put(key, String.valueOf(intOf(rec, key) + delta));
    }

    /** Users other than me and the service account, in uid order. */
    List<UserRecord> others(UserRecord me) {
        List<UserRecord> out = new ArrayList<>();
        for (UserRecord u : users.values()) {
            if (u != me && u.uid != serviceUid) {
                out.add(u);
            }
        }
        return out;
    }

    /**
     * The user as the User bean reads it. Seen by another user, isfollow and issayhello say whether
     * the viewer follows this user and has said hello. The own view (self) adds token and password, as the app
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
        if (viewer != null && viewer != rec) {
            out.put("isfollow", viewer.following.contains(rec.uid) ? "1" : "0");
            out.put("issayhello", viewer.greeted.contains(rec.uid) ? "1" : "0");
        }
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
        return storeBytes(f.fileName, f.data, ownerUid);
    }

    /** Keeps bytes under a fresh name made from fileName; the type is guessed from the name. */
    String storeBytes(String fileName, byte[] data, int ownerUid) {
        String name = (nextFileId++) + "_" + (fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(name, new StoredFile(name, URLConnection.guessContentTypeFromName(name), data, ownerUid));
        return baseUrl + "files/" + name;
    }

    /**
     * A minimal SVGA 2.x movie: a zlib-deflated protobuf MovieEntity {1: version "2.0", 2: MovieParams {1: width
     * 300f, 2: height 300f, 3: fps 20, 4: frames}} with no images or sprites.
     */
    static byte[] svga(int frames) {
        java.nio.ByteBuffer params = java.nio.ByteBuffer.allocate(14).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        params.put((byte) 0x0D).putFloat(300f).put((byte) 0x15).putFloat(300f).put((byte) 0x18).put((byte) 20)
                .put((byte) 0x20).put((byte) frames);
        byte[] movie = {0x0A, 3, '2', '.', '0', 0x12, 14};
        byte[] raw = java.util.Arrays.copyOf(movie, movie.length + 14);
        System.arraycopy(params.array(), 0, raw, movie.length, 14);
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] out = new byte[256];
        int n = deflater.deflate(out);
        deflater.end();
        return java.util.Arrays.copyOf(out, n);
    }

    /** A 160x160 PNG of one colour ("#rrggbb"), for the seed users' pictures. */
    static byte[] png(String colour) {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(colour.substring(1), 16);
        for (int i = 0; i < 160 * 160; i++) {
            img.setRGB(i % 160, i / 160, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Adds a picture to the user's album (listimage) and returns it as Image: {id, imageUrl}. */
    JSONObject addPhoto(UserRecord rec, String url) {
        JSONObject img = image(url);
        rec.profile.getJSONArray("listimage").add(img);
        return img;
    }

    /** An Image {id, imageUrl} with a fresh id. */
    JSONObject image(String url) {
        JSONObject img = new JSONObject(true);
        img.put("id", String.valueOf(nextId++));
        img.put("imageUrl", url);
        return img;
    }

    // ---- gifts sent, messages, moments ----

    JSONObject findGift(String id) {
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.getJSONObject(i).getString("id").equals(id)) {
                return gifts.getJSONObject(i);
            }
        }
        return null;
    }

    void logGift(UserRecord from, UserRecord to, String giftid, int count) {
        giftLog.add(new JSONObject(true).fluentPut("from", from.uid).fluentPut("to", to.uid).fluentPut("giftid", giftid)
                .fluentPut("count", count).fluentPut("time", System.currentTimeMillis()));
    }

    int newId() {
        return nextId++;
    }

    JSONObject addMoment(UserRecord rec, String content, List<String> imageUrls, List<String> videoUrls) {
        int id = nextId++;
        JSONObject m = new JSONObject(true).fluentPut("id", id).fluentPut("uid", rec.uid).fluentPut("content", content)
                .fluentPut("imageUrls", imageUrls).fluentPut("videoUrls", videoUrls)
                .fluentPut("time", System.currentTimeMillis()).fluentPut("praise", new JSONArray())
                .fluentPut("comments", new JSONArray());
        moments.put(id, m);
        return m;
    }

    // ---- user fields ----

    /** The user-field config entry with that code, or null. */
    JSONObject userField(String code) {
        for (int i = 0; i < userFields.size(); i++) {
            if (userFields.getJSONObject(i).getString("code").equals(code)) {
                return userFields.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Null when value fits the field: an option id (type 1), a JSON array of at most valuesize
     * option ids (type 3), a text of at most valuesize characters (types 2 and 4); else the reason.
     */
    static String checkFieldValue(JSONObject field, String value) {
        int size = field.getIntValue("valuesize");
        String type = field.getString("fieldtype");
        List<Object> picked = new ArrayList<>();
        if ("1".equals(type)) {
            picked.add(value);
        } else if ("3".equals(type)) {
            try {
                picked = JSON.parseArray(value);
            } catch (RuntimeException e) {
                picked = null;
            }
            if (picked == null || picked.size() > size) {
                return "Choose at most " + size + " for " + field.getString("name");
            }
        } else if (value.length() > size) {
            return field.getString("name") + " is too long";
        }
        for (Object id : picked) {
            boolean known = false;
            for (Object o : list(field, "options")) {
                known |= ((JSONObject) o).getString("id").equals(String.valueOf(id));
            }
            if (!known) {
                return "Invalid choice for " + field.getString("name");
            }
        }
        return null;
    }

    /** Sets the user's userfieldinput entry {code, value} of that code. */
    static void setFieldInput(UserRecord rec, String code, String value) {
        JSONArray inputs = rec.profile.getJSONArray("userfieldinput");
        for (int i = 0; i < inputs.size(); i++) {
            if (code.equals(inputs.getJSONObject(i).getString("code"))) {
                inputs.getJSONObject(i).put("value", value);
                return;
            }
        }
        inputs.add(new JSONObject(true).fluentPut("code", code).fluentPut("value", value));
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
