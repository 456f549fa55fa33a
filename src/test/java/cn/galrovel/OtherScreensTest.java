package cn.galrovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.fenvatia.app.UserActivity;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens nothing else opens: TestActivity and UserActivity show their screens. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void testActivityShowsToolbarAndItsButtonShowsTheMessage() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertNotNull("the toolbar is the action bar", activity.getSupportActionBar());

        View fab = activity.findViewById(R.id.fab);
        fab.performClick();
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
}
