// Stand-in for the app's backend (api-server): the endpoints of the stub server; not the real server.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * One small handler per endpoint, registered by path. Answers are shaped as the app's bean classes
 * read them with fastjson (property names as the beans' getters/setters give them: isSucceed, msg,
 * points, user, countrylist, userFieldList, lists, ...). To add an endpoint: write a method
 * (StubRequest, StubState) -> JSONObject and add one route line in registerAll.
 */
final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(StubServer s) {
        s.route("V2/Sys/init", Endpoints::sysInit);
        s.route("V2/Sys/GiftLists", Endpoints::giftLists);
        s.route("V2/Auth/register", Endpoints::register);
        s.route("V2/Auth/Login", Endpoints::login);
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
     * nickname, optional age, countrycode, city). The server makes account, password and token.
     */
    static JSONObject register(StubRequest req, StubState state) {
        String nickname = req.param("nickname");
        String gender = req.param("gender", req.param("sex"));
        String age = req.param("age", "");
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
}
