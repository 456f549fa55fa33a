/*
 * Checks HttpClient end to end against a StubServer started once for the class. Each test posts a
 * parameter map through postWithCallback, pumps the Robolectric main looper until the Answer
 * callback has run, and parses the body into the app's beans with fastjson's JSON. post wraps
 * answer and also fails the test when the callback reported a failure, so answer is called
 * directly only where a failure is the expected result. The register and login helpers build the
 * parameter maps. Users registered in one step are what a later login in the same test finds.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.Appinitbean;
import com.dratelor.publicutils.entity.Basebean;
import com.dratelor.publicutils.entity.Countrylist;
import com.dratelor.publicutils.entity.Loginbean;
import com.dratelor.publicutils.entity.UserFieldBean;
import com.dratelor.publicutils.entity.UserFieldList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.data.ApiConfig;
import app.response.ResponseCallback;
import stubserver.StubServer;

/**
 * HttpClient against the stub backend (stubs/stubserver): the request goes out as the app sends it
 * (multipart, params TextCodec-encoded in field K), the answer comes back decoded on the main looper
 * and parses into the app's beans.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * Static, so every test in the class talks to the same running server;
     * appIsPointedAtTheStubServer compares its URL and port with ApiConfig.
     */
    private static StubServer server;

    /** Must run before ApiConfig loads: its URLs are fixed from "api.base.url" at class load. */
    @BeforeClass
    public static void startServer() {
        server = StubServer.startShared();
    }

    /** Records the one callback HttpClient makes. */
    private static final class Answer implements ResponseCallback {
        /**
         * Set last by both callbacks, so the loop in answer stops on either outcome.
         */
        volatile boolean done;
        /**
         * Stays -1 when onFailure ran instead of onSuccess.
         */
        volatile int code = -1;
        /**
         * Fields are volatile so the polling loop in answer reads values written by whichever
         * thread delivers the callback.
         */
        volatile String body;
        volatile String failure;

        @Override
        public void onSuccess(int code, String body) {
            this.code = code;
            this.body = body;
            // Written after code and body, so once the loop sees done the other two volatile
            // fields are already visible.
            done = true;
        }

        @Override
        public void onFailure(String msg) {
            this.failure = msg;
            done = true;
        }
    }

    /** Posts and runs the main looper until the callback has run (at most 15 s). */
    private static Answer post(String url, Map<String, String> params) throws InterruptedException {
        Answer answer = answer(url, params);
        // The message carries the failure text, so a transport error shows up in the assertion
        // output.
        assertNull("request failed: " + answer.failure, answer.failure);
        return answer;
    }

    /** post, with a failure answer allowed. */
    private static Answer answer(String url, Map<String, String> params) throws InterruptedException {
        Answer answer = new Answer();
        HttpClient.postWithCallback(url, params, answer);
        // Wall-clock deadline of 15000 ms; each pass idles the main looper so posted callbacks
        // run, then sleeps 10 ms rather than spinning.
        long deadline = System.currentTimeMillis() + 15000;
        while (!answer.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If the deadline passed with no callback, the test fails here instead of returning an
        // empty Answer.
        assertTrue("no callback from " + url, answer.done);
        return answer;
    }

    private static Answer register(String nickname, String gender, String country, String city)
            throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("countrycode", country);
        params.put("city", city);
        // Uses post, so a registration that fails in transport fails the calling test at once.
        return post(ApiConfig.registerUrl, params);
    }

    private static Answer login(String account, String password) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        return post(ApiConfig.loginUrl, params);
    }

    @Test
    public void appIsPointedAtTheStubServer() {
        assertEquals(server.baseUrl(), ApiConfig.baseUrl);
        // Requests go to the loopback address on the server's own port, which ties ApiConfig's
        // URLs to this server.
        assertTrue(ApiConfig.loginUrl.startsWith("http://127.0.0.1:" + server.getPort() + "/"));
    }

    @Test
    public void registerThenLogIn() throws InterruptedException {
        Answer reg = register("Test Register", "1", "GB", "2002");
        assertEquals(200, reg.code);
        Loginbean registered = JSON.parseObject(reg.body, Loginbean.class);
        assertEquals("1", registered.getIsSucceed());
        assertNotNull(registered.getMsg());
        assertNotNull(registered.getUser());
        assertEquals("Test Register", registered.getUser().getNickname());
        assertEquals("1", registered.getUser().getGender());
        assertEquals("GB", registered.getUser().getCountrycode());
        assertEquals("2002", registered.getUser().getCity());
        String uid = registered.getUser().getUid();
        String password = registered.getUser().getPassword();
        assertFalse(uid.isEmpty());
        assertFalse(password.isEmpty());
        assertFalse(registered.getUser().getToken().isEmpty());
        // The account to log in with is read from the top-level "account" key of the raw JSON
        // rather than through Loginbean.
        String account = JSON.parseObject(reg.body).getString("account");
        assertNotNull(account);

        // Logs in with the password the server issued at registration.
        Answer in = login(account, password);
        Loginbean loggedIn = JSON.parseObject(in.body, Loginbean.class);
        assertEquals("1", loggedIn.getIsSucceed());
        assertEquals(uid, loggedIn.getUser().getUid());
        assertEquals("Test Register", loggedIn.getUser().getNickname());
        assertFalse(loggedIn.getUser().getToken().isEmpty());
        // Each login must hand out a fresh token, different from the one issued at registration.
        assertNotEquals(registered.getUser().getToken(), loggedIn.getUser().getToken());
    }

    @Test
    public void twoRegistrationsGetDifferentUsers() throws InterruptedException {
        Loginbean a = JSON.parseObject(register("First", "0", "US", "1002").body, Loginbean.class);
        Loginbean b = JSON.parseObject(register("Second", "1", "DE", "3001").body, Loginbean.class);
        assertNotEquals(a.getUser().getUid(), b.getUser().getUid());
        assertNotEquals(a.getUser().getToken(), b.getUser().getToken());
        // The second registration keeps its own fields; they are not taken from the first.
        assertEquals("DE", b.getUser().getCountrycode());
    }

    @Test
    public void registerWithoutNicknameIsRefused() throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("gender", "0");
        // Only gender is sent. The request still succeeds at transport level, and the refusal
        // appears only in the body.
        Loginbean bean = JSON.parseObject(post(ApiConfig.registerUrl, params).body, Loginbean.class);
        assertEquals("0", bean.getIsSucceed());
        assertNotNull(bean.getMsg());
        assertNull(bean.getUser());
    }

    @Test
    public void wrongPasswordIsRefused() throws InterruptedException {
        Loginbean registered = JSON.parseObject(register("Test Refused", "0", "US", "1001").body, Loginbean.class);
        // Here the uid is used as the account, unlike registerThenLogIn, which used the "account"
        // key.
        String account = registered.getUser().getUid();
        // Appending "x" makes a password that cannot match the issued one.
        String wrong = registered.getUser().getPassword() + "x";

        Loginbean refused = JSON.parseObject(login(account, wrong).body, Loginbean.class);
        assertEquals("0", refused.getIsSucceed());
        assertNotNull(refused.getMsg());
        assertNull(refused.getUser());

        // An account the server has never seen is refused the same way, with no user.
        Loginbean unknown = JSON.parseObject(login("no-such-account", "whatever").body, Loginbean.class);
        assertEquals("0", unknown.getIsSucceed());
        assertNull(unknown.getUser());
    }

    @Test
    public void initGivesCountriesRegionsAndUserFields() throws InterruptedException {
        // Posts with null params; the failure check in post shows a request without parameters
        // still succeeds.
        Answer init = post(ApiConfig.initUrl, null);
        Appinitbean bean = JSON.parseObject(init.body, Appinitbean.class);
        assertEquals("1", bean.getIsSucceed());
        assertNotNull(bean.getCountrylist());
        Countrylist us = null;
        // If the list holds several "US" entries, the last one is kept.
        for (Countrylist c : bean.getCountrylist()) {
            if ("US".equals(c.getId())) {
                us = c;
            }
        }
        assertNotNull(us);
        assertFalse(us.getRegionlist().isEmpty());
        assertNotNull(us.getRegionlist().get(0).getName());
        assertFalse(bean.getMarriageList().isEmpty());

        // The same body is parsed a second time, because the init answer carries fields read by
        // both Appinitbean and UserFieldList.
        UserFieldList fields = JSON.parseObject(init.body, UserFieldList.class);
        assertNotNull(fields.getUserFieldList());
        boolean marriage = false;
        for (UserFieldBean f : fields.getUserFieldList()) {
            assertNotNull(f.getShowwanshan());
            assertNotNull(f.getFieldtype());
            // Only the "marriagelist" field is required to be present and to carry values.
            if ("marriagelist".equals(f.getCode())) {
                marriage = true;
                assertFalse(f.getFieldvalue().isEmpty());
            }
        }
        assertTrue(marriage);
    }

    @Test
    public void unknownPathIsABasebeanFailure() throws InterruptedException {
        Answer answer = post(ApiConfig.baseUrl + "V2/No/such", null);
        // A 404 with a JSON body still reaches onSuccess, because post asserted no failure, and
        // the status arrives in code.
        assertEquals(404, answer.code);
        Basebean bean = JSON.parseObject(answer.body, Basebean.class);
        assertEquals("0", bean.getIsSucceed());
        assertNotNull(bean.getMsg());
    }

    @Test
    public void aPageThatIsNoAnswerIsAFailure() throws Exception {
        // a gateway in front of the server answers with its own error page
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A second server on an ephemeral port (0) that answers every path with a 502 HTML page.
        gateway.createContext("/", ex -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        try {
            // Calls answer, not post, because a failure is the expected outcome here.
            Answer answer = answer("http://127.0.0.1:" + gateway.getAddress().getPort() + "/V2/Sys/init", null);
            // Unlike the 404 JSON case, a page that isn't a JSON answer goes to onFailure and body
            // is never set.
            assertNotNull(answer.failure);
            assertNull(answer.body);
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            gateway.stop(0);
        }
    }
}
