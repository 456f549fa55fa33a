package com.fenvatia.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.Loginbean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.core.Prefs;
import app.core.UserSession;
import app.data.ApiConfig;
import app.net.HttpClient;
import app.response.ResponseCallback;

/** Shared steps of the account screen tests: waiting for the server, a registered user, what a screen shows. */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds (the server answers on other threads), at most 15 s. */
    static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The init data (countries, regions, user fields) the app fetches when it starts. */
    static void awaitInitData() throws InterruptedException {
        idleUntil("the init data", () -> Prefs.getString(Prefs.KEY_APP_INIT) != null);
    }

    /** The activity the screen started next, of that class. */
    static Intent nextStarted(Activity activity, Class<?> cls) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertTrue("opened " + next.getComponent(), next.getComponent().getClassName().equals(cls.getName()));
        return next;
    }

    /** A user registered on the stub server and kept in UserSession as the register screen keeps it. */
    static Loginbean registeredUser(String nickname) throws InterruptedException {
        Loginbean answer = registerOnServer(nickname);
        UserSession.saveUser(answer.getUser());
        return answer;
    }

    /** A new user on the stub server (the app keeps nothing). */
    static Loginbean registerOnServer(String nickname) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("gender", "0");
        params.put("nickname", nickname);
        AtomicReference<String> body = new AtomicReference<>();
        HttpClient.postWithCallback(ApiConfig.registerUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String answer) {
                body.set(answer);
            }

            @Override
            public void onFailure(String msg) {
                body.set("failed: " + msg);
            }
        });
        idleUntil("register", () -> body.get() != null);
        Loginbean answer = JSON.parseObject(body.get(), Loginbean.class);
        assertTrue(body.get(), "1".equals(answer.getIsSucceed()));
        return answer;
    }

    /** Whether a shown view under root has exactly this text (a Snackbar, a popup's content). */
    static boolean showsText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
