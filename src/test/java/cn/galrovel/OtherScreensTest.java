/*
 * Opens TestActivity and UserActivity directly with Robolectric and checks what they show and
 * start. TestActivity's fab must show a snackbar once the main looper is idled. UserActivity is
 * checked three ways. Its title comes from the nickName extra. Its chat and gift buttons work for
 * a uid the server does not know. And for a real user whose vipdays and points are emptied on the
 * server, its gift and hello buttons still run, with the hello recorded on the server.
 */
package cn.galrovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.dratelor.publicutils.entity.User;
import com.fenvatia.app.ChatActivity;
import com.fenvatia.app.MainActivity;
import com.fenvatia.app.Screens;
import com.fenvatia.app.UserActivity;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.UserSession;

/**
 * The screens nothing else opens: TestActivity and UserActivity show their screens; UserActivity's chat and gift
 * work before its profile has loaded, and with a profile that has no VIP days or points.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void testActivityShowsToolbarAndItsButtonShowsTheMessage() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertNotNull("the toolbar is the action bar", activity.getSupportActionBar());

        View fab = activity.findViewById(R.id.fab);
        fab.performClick();
        // The snackbar appears through the looper, so the looper is idled before its text is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(text);
        assertEquals("Replace with your own action", text.getText().toString());
    }

    @Test
    public void userActivityShowsTheUserItWasOpenedFor() {
        Intent intent = new Intent().putExtra("uid", "100001").putExtra("nickName", "Amy");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_text);
        assertEquals("Amy", title.getText().toString());
    }

    @Test
    public void userActivityChatAndGiftWorkWithoutTheProfile() {
        Screens.logIn("Vip Viewer", "0");
        // Gives the session 30 VIP days before the screen opens; with them, the chat click is
        // expected to start ChatActivity.
        UserSession.setVip("30");
        // no such user: the profile never loads
        Intent intent = new Intent().putExtra("uid", "999999").putExtra("nickName", "Gone").putExtra("userhead", "h.png");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        activity.findViewById(R.id.liwu).performClick();
        activity.findViewById(R.id.liaotian).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The profile never loaded, so the chat's icon can only come from the userhead extra
        // passed in.
        assertEquals("h.png", chat.getStringExtra("userico"));
    }

    @Test
    public void userActivityGiftAndHelloTakeAProfileWithoutVipDaysOrPoints() {
        User other = Screens.otherUser("Pia");
        // Empties both fields on the server record, so the profile the screen loads carries empty
        // strings for them.
        Screens.record(other.getUid()).profile.fluentPut("vipdays", "").put("points", "");
        User me = Screens.logIn("Gift Giver", "0");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent().putExtra("uid", other.getUid()).putExtra("nickName", "Pia");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        TextView nickname = activity.findViewById(R.id.tv_nicheng);
        // Waits for the profile to load, so the clicks act on the emptied values rather than on an
        // unloaded screen.
        Screens.waitFor(() -> "Pia".equals(nickname.getText().toString()));
        // neither the gift nor hello trips over the empty fields, and hello reaches the server
        activity.findViewById(R.id.liwu).performClick();
        activity.findViewById(R.id.dazhaohu).performClick();
        // The hello counts once the server's record for me lists the other user's uid, as an
        // Integer, among those greeted.
        Screens.waitFor(() -> Screens.record(me.getUid()).greeted.contains(Integer.valueOf(other.getUid())));
    }
}
