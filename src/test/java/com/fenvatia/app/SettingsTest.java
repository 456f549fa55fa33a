/*
 * The switch test turns both alert switches off, stored as "0" under zhendong and lingsheng. It
 * then posts a message event to a home screen and checks the vibrator and sound pool shadows, and
 * checks them again after vibrate is turned back on. The password test goes through
 * ChangepasswordActivity with an empty, a refused and an accepted new password, checking each
 * result by logging in against the stub server. The tips test checks the URL GonglueActivity loads
 * and fetches that page.
 */
package com.fenvatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.Event.MessageEvent;
import com.dratelor.publicutils.entity.Basebean;
import com.dratelor.publicutils.entity.User;
import com.haboo.gihbbu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.core.Prefs;
import app.core.UserSession;
import app.data.ApiConfig;

/**
 * Settings (SheZhiActivity): the vibrate and sound switches that the home screen's message alerts obey;
 * changing the password (ChangepasswordActivity, V2/User/modifyPwd); and the dating tips page (GonglueActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void alertsObeyTheSwitches() throws Exception {
        Screens.logIn("Switch Tester", "1");
        SheZhiActivity settings = Robolectric.buildActivity(SheZhiActivity.class).setup().get();
        Switch vibrate = settings.findViewById(R.id.shezhi_zhendong);
        Switch sound = settings.findViewById(R.id.shezhi_lingsheng);
        // Both switches start on, and one tap each stores "0".
        assertTrue(vibrate.isChecked());
        assertTrue(sound.isChecked());
        vibrate.performClick();
        sound.performClick();
        assertEquals("0", Prefs.get("zhendong"));
        assertEquals("0", Prefs.get("lingsheng"));

        // The controller is kept so the home screen can be destroyed at the end of the test.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        newMessage();
        // With both switches off, the unread badge still shows, but the phone neither vibrates nor
        // plays the tip sound.
        assertTrue(main.findViewById(R.id.msgcount).getVisibility() == View.VISIBLE);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(playedTip(main));

        // A fresh settings screen turns vibrate back on while sound stays off, so the next message
        // vibrates but plays no sound.
        Robolectric.buildActivity(SheZhiActivity.class).setup().get().findViewById(R.id.shezhi_zhendong).performClick();
        assertEquals("1", Prefs.get("zhendong"));
        newMessage();
        assertTrue(shadowOf(vibrator).isVibrating());
        assertFalse(playedTip(main));
        home.destroy(); // stops its ticker and leaves the event bus
    }

    @Test
    public void changedPasswordIsStoredAndLogsIn() {
        User me = Screens.logIn("Password Tester", "1");
        SheZhiActivity settings = Robolectric.buildActivity(SheZhiActivity.class).setup().get();
        settings.findViewById(R.id.shezhi_xiugaimima).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        ChangepasswordActivity screen = Robolectric.buildActivity(ChangepasswordActivity.class, open).setup().get();
        assertEquals(me.getUid(), ((TextView) screen.findViewById(R.id.uid_TextView)).getText().toString());
        assertEquals(me.getPassword(), ((TextView) screen.findViewById(R.id.mima_TextView)).getText().toString());
        EditText input = screen.findViewById(R.id.xinmima_EditText);

        // nothing typed: a reminder, no request
        screen.findViewById(R.id.baocun).performClick();
        // An empty new password shows a dialog with the reminder text, and no request is made.
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertEquals(screen.getString(R.string.xiugaimimatishi),
                ((TextView) reminder.findViewById(android.R.id.message)).getText().toString());
        reminder.dismiss();
        Screens.waitFor(() -> true); // taps are taken again once the main looper has run
        // too short: the server refuses, the stored password stays
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The refusal is detected as one extra child view in the content frame that later goes
        // away, so the child count is taken before the tap.
        int shown = content.getChildCount();
        input.setText("abc");
        screen.findViewById(R.id.baocun).performClick();
        assertEquals(shown + 1, content.getChildCount());
        Screens.waitFor(() -> content.getChildCount() == shown);
        // After the refusal, the stored password is still the old one and the server does not
        // accept "abc".
        assertEquals(me.getPassword(), UserSession.getPassword());
        assertFalse(login(me.getUid(), "abc"));

        input.setText("secret123");
        screen.findViewById(R.id.baocun).performClick();
        Screens.waitFor(() -> "secret123".equals(UserSession.getPassword()));
        assertTrue(login(me.getUid(), "secret123"));
        // Once the change is accepted, the new password is kept and logs in, and the old one no
        // longer works.
        assertFalse(login(me.getUid(), me.getPassword()));
    }

    @Test
    public void tipsPageIsServed() throws Exception {
        GonglueActivity tips = Robolectric.buildActivity(GonglueActivity.class).setup().get();
        String url = shadowOf((WebView) tips.findViewById(R.id.webView)).getLastLoadedUrl();
        // The tips page is loaded from the server's base URL, and the stub server must answer it
        // with 200.
        assertEquals(ApiConfig.baseUrl + "gonglue.html", url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<h1>Dating tips</h1>"));
        }
    }

    private static void newMessage() {
        // Posts the event on the default bus that the home screen subscribes to, then runs the
        // main looper once, because waitFor idles before it first checks its condition.
        EventBus.getDefault().post(new MessageEvent(2, "{\"type\":1,\"text\":\"hi\"}"));
        Screens.waitFor(() -> true);
    }

    /** Whether the home screen's sound pool played its tip sound. */
    private static boolean playedTip(MainActivity main) throws Exception {
        // Reads the home screen's private soundPool by reflection so its shadow can tell whether
        // the tip sound was played.
        Field pool = MainActivity.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(main)).wasResourcePlayed(R.raw.tip);
    }

    /**
     * Posts the account and password straight to the login URL and returns whether isSucceed is
     * "1".
     */
    private static boolean login(String account, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        return "1".equals(JSON.parseObject(Screens.post(ApiConfig.loginUrl, params), Basebean.class).getIsSucceed());
    }
}
