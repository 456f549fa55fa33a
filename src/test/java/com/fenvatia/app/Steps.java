package com.fenvatia.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.Loginbean;
import com.dratelor.publicutils.entity.User;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.core.UserSession;
import app.data.ApiConfig;
import app.net.HttpClient;
import app.response.ResponseCallback;
import stubserver.StubServer;
import stubserver.StubState;

/** Shared steps of the home and finding-people tests: a logged-in user, waiting for answers, texts on screen. */
public final class Steps {
    private Steps() {
    }

    /** Registers a user and keeps it in UserSession as the log-in screen does; returns it. */
    public static User logIn(String nickname, String gender) {
        User user = register(nickname, gender);
        UserSession.saveUser(user);
        UserSession.saveToken(user.getToken());
        UserSession.savePassword(user.getPassword());
        return user;
    }

    /** Registers a user (25, in California) as the register screen does; returns it. */
    public static User register(String nickname, String gender) {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("countrycode", "US");
        params.put("city", "1001");
        params.put("age", "25");
        final String[] body = new String[1];
        HttpClient.postWithCallback(ApiConfig.registerUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String text) {
                body[0] = text;
            }

            @Override
            public void onFailure(String msg) {
                body[0] = "";
            }
        });
        waitFor(() -> body[0] != null);
        return JSON.parseObject(body[0], Loginbean.class).getUser();
    }

    /** The stub server's record of a user. */
    public static StubState.UserRecord record(String uid) {
        return StubServer.startShared().getState().userById(uid);
    }

    /** Runs the main looper (its clock too) until the condition holds, at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The first shown TextView under root with exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
