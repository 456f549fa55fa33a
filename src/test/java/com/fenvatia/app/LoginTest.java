package com.fenvatia.app;

import static com.fenvatia.app.Screens.idleUntil;
import static com.fenvatia.app.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratelor.publicutils.entity.Loginbean;
import com.fenvatia.adapter.QieHuanUserAdapter;
import com.fenvatia.entity.QieHuanUserBean;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.core.UserSession;

/**
 * Log in (DengluActivity): the account and password of a registered user open the main screen and are kept;
 * the forgot-password link and the account switch list show the account, not the password; empty fields and a
 * wrong password are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A new screen each call, so a second one shows what the first log-in kept.
     */
    private static DengluActivity loginScreen() {
        return Robolectric.buildActivity(DengluActivity.class).setup().get();
    }

    /** Types the account and password on the log-in screen and taps log in. */
    static void logIn(DengluActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.account)).setText(account);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.denglu).performClick();
    }

    @Test
    public void logsInKeepsCredentialsAndOpensMain() throws InterruptedException {
        Loginbean registered = Screens.registerOnServer("Nora");
        String uid = registered.getUser().getUid();
        String password = registered.getUser().getPassword();
        // the user's text form, as a log shows it, leaves out the password and token
        String shown = registered.getUser().toString();
        // Both secrets are checked, since either one leaking in the text form would show in logs.
        assertFalse(shown.contains(password) || shown.contains(registered.getUser().getToken()));

        DengluActivity activity = loginScreen();
        logIn(activity, uid, password);
        // Finishing marks a successful log-in; only then are the next screen and the kept values
        // checked.
        idleUntil("the main screen", activity::isFinishing);
        nextStarted(activity, MainActivity.class);
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        assertEquals(uid, UserSession.getUserId());
        assertEquals(password, UserSession.getPassword());
        assertTrue(UserSession.getToken().length() > 0);

        // the next log-in screen is filled in, and its forgot-password link shows the kept account, not the password
        DengluActivity again = loginScreen();
        assertEquals(uid, ((EditText) again.findViewById(R.id.account)).getText().toString());
        again.findViewById(R.id.tv_wangjimima).performClick();
        // The toast is R.string.zhanghaowei followed by the account alone.
        assertEquals(again.getString(R.string.zhanghaowei) + uid, ShadowToast.getTextOfLatestToast());
        // nor does the account switch list
        QieHuanUserBean kept = new QieHuanUserBean();
        kept.setNickName("Nora");
        kept.setAccount(uid);
        kept.setPassword(password);
        // The bean holds the password, but the row must show only the nickname and account, on two
        // lines.
        View row = new QieHuanUserAdapter(again, Collections.singletonList(kept)).getView(0, null, null);
        assertEquals("Nora\n" + uid, ((TextView) row.findViewById(R.id.gift_name)).getText().toString());
        // and it leads to register
        again.findViewById(R.id.ll_zhuce).performClick();
        nextStarted(again, ZhuceActivity.class);
    }

    @Test
    public void refusesEmptyFieldsAndWrongPassword() throws InterruptedException {
        Loginbean registered = Screens.registerOnServer("Omar");
        DengluActivity activity = loginScreen();
        logIn(activity, "", "");
        assertEquals(activity.getString(R.string.kong), ShadowToast.getTextOfLatestToast());

        // The "not-" prefix makes the password always differ from the right one.
        logIn(activity, registered.getUser().getUid(), "not-" + registered.getUser().getPassword());
        idleUntil("the server's answer", () -> "Incorrect account or password".equals(ShadowToast.getTextOfLatestToast()));
        // Drains what is posted after the toast, so a late move to the main screen would still be
        // caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
