package com.fenvatia.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.GetUserInfobean;
import com.dratelor.publicutils.entity.Loginbean;
import com.dratelor.publicutils.entity.User;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.core.Prefs;
import app.core.UserSession;
import app.data.ApiConfig;
import app.net.HttpClient;
import app.request.FileParam;
import app.response.ResponseCallback;
import stubserver.StubServer;
import stubserver.StubState;

/**
 * Shared steps of the Robolectric tests: waiting for the server, users registered on the stub server and logged in
 * as the app keeps them, the server's view of a user, what a screen shows, what it opened.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper once. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads), at most 15 s. */
    public static void idleUntil(String what, Callable<Boolean> condition) {
        // The deadline is wall-clock time. The condition is checked once more after the loop, so a
        // pass right at the deadline still counts.
        long deadline = System.currentTimeMillis() + 15000;
        // Idling before the first check lets an answer already queued count without a pause.
        idle();
        while (!holds(condition) && System.currentTimeMillis() < deadline) {
            // The short sleep lets the HTTP and stub server threads make progress between looper
            // runs.
            pause();
            idle();
        }
        assertTrue("timed out waiting for " + what, holds(condition));
    }

    /** idleUntil for a condition with no name. */
    public static void waitFor(Callable<Boolean> condition) {
        idleUntil("the condition", condition);
    }

    /** Runs the main looper and moves its clock on until the condition holds (timers fire), at most 15 s. */
    public static void tickUntil(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!holds(condition) && System.currentTimeMillis() < deadline) {
            // Moves the looper's clock on 100 ms per turn, so delayed posts and timers run. Real
            // time also passes through pause.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
        }
        assertTrue("timed out", holds(condition));
    }

    /**
     * Runtime exceptions and errors pass through as they are. Checked exceptions become
     * AssertionError, so callers need not declare them.
     */
    private static boolean holds(Callable<Boolean> condition) {
        try {
            return condition.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // The interrupt flag is set again before failing, so callers can still see it.
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }

    /** The init data (countries, regions, user fields) the app fetches when it starts. */
    public static void awaitInitData() {
        // The init data counts as fetched once it is saved under KEY_APP_INIT.
        idleUntil("the init data", () -> Prefs.getString(Prefs.KEY_APP_INIT) != null);
    }

    /** Posts through the app's HttpClient and runs the main looper until the answer is in; returns its body. */
    public static String post(String url, Map<String, String> params) {
        return post(url, params, null);
    }

    /** Posts with these files (none: a plain post) and returns the answer's body. */
    public static String post(String url, Map<String, String> params, List<FileParam> files) {
        // Filled by the callback and read by the loop below. Atomic references keep the value
        // visible even if the callback runs on another thread.
        AtomicReference<String> body = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        ResponseCallback cb = new ResponseCallback() {
            @Override
            public void onSuccess(int code, String answer) {
                body.set(answer);
            }

            @Override
            public void onFailure(String msg) {
                failure.set(msg);
            }
        };
        if (files == null) {
            HttpClient.postWithCallback(url, params, cb);
        } else {
            HttpClient.postWithFiles(url, params, files, cb);
        }
        // Waits for either outcome, then fails with the URL if it was a failure. The answer's code
        // is not checked.
        idleUntil(url, () -> body.get() != null || failure.get() != null);
        assertNull(url + " failed", failure.get());
        return body.get();
    }

    /** The fields as a map: name, value, name, value... */
    public static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        // An odd count throws on the last name, which has no value. A repeated name keeps its last
        // value.
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A new user on the stub server, registered with these fields (name, value...) as the register screen sends them. */
    public static Loginbean registerWith(String... fields) {
        String body = post(ApiConfig.registerUrl, map(fields));
        Loginbean answer = JSON.parseObject(body, Loginbean.class);
        // Only isSucceed "1" passes; otherwise the body is the failure message.
        assertTrue(body, "1".equals(answer.getIsSucceed()));
        return answer;
    }

    /** A new user on the stub server (the app keeps nothing). */
    public static Loginbean registerOnServer(String nickname) {
        return registerWith("gender", "0", "nickname", nickname);
    }

    /** A user registered on the stub server and kept in UserSession as the register screen keeps it. */
    public static Loginbean registeredUser(String nickname) {
        Loginbean answer = registerOnServer(nickname);
        UserSession.saveUser(answer.getUser());
        return answer;
    }

    /** A user (25, in California) registered as the register screen does; the app keeps nothing. */
    public static User register(String nickname, String gender) {
        return registerWith("nickname", nickname, "gender", gender, "countrycode", "US", "city", "1001", "age", "25")
                .getUser();
    }

    /** register, then kept in UserSession as the log-in screen does (user, token, password). */
    public static User logIn(String nickname, String gender) {
        User user = register(nickname, gender);
        logIn(user);
        // logIn(User) keeps only the user and token; the password is kept here as well.
        UserSession.savePassword(user.getPassword());
        return user;
    }

    /** The user is the logged-in one, as log-in keeps it (user and token). */
    public static User logIn(User user) {
        UserSession.saveUser(user);
        UserSession.saveToken(user.getToken());
        return user;
    }

    /** The registered user is the logged-in one (user and token kept). */
    public static Loginbean logIn(Loginbean answer) {
        logIn(answer.getUser());
        return answer;
    }

    /** A user (25) on the stub server whom the app does not keep (another member). */
    public static User otherUser(String nickname) {
        return registerWith("gender", "1", "nickname", nickname, "age", "25").getUser();
    }

    /** otherUser, logged in as the log-in screen leaves it (user and token kept). */
    public static User loggedIn(String nickname) {
        return logIn(otherUser(nickname));
    }

    /** The user uid as the server now has it (V2/Space/userInfo). */
    public static User serverUser(String uid) {
        return JSON.parseObject(post(ApiConfig.userInfoUrl, Collections.singletonMap("uid", uid)),
                GetUserInfobean.class).getUser();
    }

    /** The stub server's record of a user. */
    public static StubState.UserRecord record(String uid) {
        // The same shared stub server the app's requests reach.
        return StubServer.startShared().getState().userById(uid);
    }

    /** A handler that closes the connection unanswered, as a request fails when the network is down. */
    public static final StubServer.Handler DROP = (req, st) -> {
        // Throwing from a handler makes the request fail.
        throw new AssertionError("connection dropped");
    };

    /** Runs body while the stub server answers path (as "V2/Space/follow") with handler, then puts its own back. */
    @SuppressWarnings("unchecked")
    public static void rerouted(String path, StubServer.Handler handler, Runnable body) throws Exception {
        // routes is private, so it is read by reflection to keep the current handler. It is looked
        // up lower-case, as the map's keys are.
        java.lang.reflect.Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        StubServer server = StubServer.startShared();
        StubServer.Handler real = ((Map<String, StubServer.Handler>) routes.get(server)).get(path.toLowerCase());
        server.route(path, handler);
        try {
            body.run();
        } finally {
            // Put back in finally, so a failing body still leaves the real route for later tests.
            server.route(path, real);
        }
    }

    /** How many requests path gets while open runs and for 2 s after, each failing as when the network is down. */
    public static int requestsWhileDown(String path, Runnable open) throws Exception {
        java.util.concurrent.atomic.AtomicInteger calls = new java.util.concurrent.atomic.AtomicInteger();
        rerouted(path, (req, st) -> {
            calls.incrementAndGet();
            return DROP.handle(req, st);
        }, () -> {
            open.run();
            long end = System.currentTimeMillis() + 2000;
            // Keeps ticking 2 s after open, so retries scheduled on timers are counted too.
            tickUntil(() -> System.currentTimeMillis() > end);
        });
        return calls.get();
    }

    /** The activity the screen started next, of that class. */
    public static Intent nextStarted(Activity activity, Class<?> cls) {
        // Each call takes the next started intent off the queue, so a second call sees the one
        // after.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        // Compares exact class names, so a subclass of cls does not match.
        assertTrue("opened " + next.getComponent(), next.getComponent().getClassName().equals(cls.getName()));
        return next;
    }

    /** The popup shown last (a float menu, a chooser). */
    public static PopupWindow latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    /** The first view under root with exactly this text (shown or not), or null. */
    public static View viewWithText(View root, String text) {
        // Depth-first in child order; visibility is not checked, unlike findText.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with that text under root. */
    public static void tapText(View root, String text) {
        View v = viewWithText(root, text);
        assertNotNull("no '" + text + "'", v);
        v.performClick();
    }

    /** The first shown TextView under root with exactly this text, or null. */
    public static TextView findText(View root, String text) {
        // isShown also requires every ancestor to be visible and the view to be attached to a
        // window.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown view under root has exactly this text (a Snackbar, a popup's content). */
    public static boolean showsText(View root, String text) {
        return findText(root, text) != null;
    }
}
