/*
 * Runs one Robolectric test over a fresh launch. It checks that BaseApplication exposes the
 * application object Robolectric built and that the manifest's launcher resolves to ZhuceActivity.
 * It then checks the register screen's starting state and that the log-in row opens DengluActivity
 * while finishing this screen.
 */
package com.fenvatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatia.base.BaseApplication;
import com.haboo.gihbbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts: its application is set up (TestBaseApplication, with the stub server), the launcher is the register
 * screen with its fields, and "already have an account" leads to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnRegisterScreenThatLeadsToLogIn() {
        Application app = RuntimeEnvironment.getApplication();
        // BaseApplication.getInstance() must return the very object Robolectric created, so its
        // static instance is already set when a test runs.
        assertSame(app, BaseApplication.getInstance());
        // The package manager answers from the manifest's launcher entry and returns null when no
        // activity has that category, hence the message on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", launch);
        assertEquals(ZhuceActivity.class.getName(), launch.getComponent().getClassName());

        ZhuceActivity activity = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        // Runs whatever the activity posted to the main looper during create, start and resume
        // before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.zhuce), ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.back_img).getVisibility());
        assertShown(activity.findViewById(R.id.xingbie_nan));
        assertShown(activity.findViewById(R.id.xingbie_nv));
        assertTrue(activity.findViewById(R.id.nicheng) instanceof EditText);
        assertShown(activity.findViewById(R.id.nicheng));
        assertTrue(activity.findViewById(R.id.juzhudi) instanceof EditText);
        assertShown(activity.findViewById(R.id.juzhudi));
        CheckBox agreement = activity.findViewById(R.id.zhucexieyiselect);
        assertShown(agreement);
        assertFalse(agreement.isChecked());
        assertShown(activity.findViewById(R.id.zhuce));

        activity.findViewById(R.id.ll_denglu).performClick();
        // The shadow records started intents; this takes the latest one, or null if the click
        // started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(DengluActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * isShown is true only if the view and every ancestor are VISIBLE and it sits in a window, so
     * a hidden parent fails it too.
     */
    private static void assertShown(View view) {
        assertNotNull(view);
        assertTrue(view.isShown());
    }
}
