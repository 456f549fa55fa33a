package com.fenvatia.app;

import static com.fenvatia.app.Screens.idleUntil;
import static com.fenvatia.app.Screens.nextStarted;
import static com.fenvatia.app.Screens.showsText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.PopupWindow;

import com.haboo.gihbbu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StubServer;
import stubserver.StubState;

/**
 * Voice intro (YuyinActivity): hold the button to record, release to keep, slide up to cancel. A kept
 * record of 3 s or more is uploaded and the main screen opens; shorter ones are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceIntroTest.MicrophoneRecorder.class)
public class VoiceIntroTest {

    /** The microphone's sound: what a recording holds once it stops. */
    static final byte[] SOUND = "ID3 voice intro".getBytes(StandardCharsets.UTF_8);

    /**
     * Robolectric's MediaRecorder, which also writes the recorded sound to the output file when it stops. While the
     * microphone is busy it does not start, and stopping a recorder that is not recording fails, as on a device.
     */
    @Implements(MediaRecorder.class)
    public static class MicrophoneRecorder extends ShadowMediaRecorder {
        static String lastOutput;
        static boolean busy;

        @Override
        @Implementation
        protected void start() {
            if (busy) {
                throw new IllegalStateException("microphone busy");
            }
            super.start();
        }

        @Override
        @Implementation
        protected void stop() {
            if (getState() != STATE_RECORDING) {
                throw new IllegalStateException("not recording");
            }
            super.stop();
            lastOutput = getOutputPath();
            try (FileOutputStream out = new FileOutputStream(lastOutput)) {
                out.write(SOUND);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private YuyinActivity activity;
    private Button button;
    private String uid;

    @Before
    public void voiceIntroScreen() throws InterruptedException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        uid = Screens.registeredUser("Vera").getUser().getUid();
        MicrophoneRecorder.lastOutput = null;
        MicrophoneRecorder.busy = false;
        activity = Robolectric.buildActivity(YuyinActivity.class).setup().get();
        button = activity.findViewById(R.id.voice_send);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Holds the button for that long, then lets go. */
    private void record(long millis) {
        touch(MotionEvent.ACTION_DOWN, 10);
        assertEquals(activity.getString(R.string.loose_to_end), button.getText().toString());
        assertTrue(showsText(popup().getContentView(), activity.getString(R.string.slideup_to_cancel)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        touch(MotionEvent.ACTION_UP, 10);
        assertEquals(activity.getString(R.string.press_to_speak), button.getText().toString());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The screen stays, and no voice intro reaches the server. */
    private void assertNothingSent() throws InterruptedException {
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(onServer().profile.get("audio"));
    }

    private StubState.UserRecord onServer() {
        return StubServer.startShared().getState().userById(uid);
    }

    @Test
    public void keptRecordIsUploadedAndMainOpens() throws Exception {
        record(4100);
        idleUntil("the main screen", activity::isFinishing);
        nextStarted(activity, MainActivity.class);
        // the server keeps the sound and its length in seconds
        assertEquals("4", onServer().profile.getString("audiotime"));
        try (InputStream in = new URL(onServer().profile.getString("audio")).openStream()) {
            assertArrayEquals(SOUND, in.readAllBytes());
        }
    }

    @Test
    public void shortRecordsAreRefused() throws InterruptedException {
        // under a second: the popup says it is too short and the record is deleted
        record(500);
        assertTrue(showsText(popup().getContentView(), activity.getString(R.string.record_too_short)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(new File(MicrophoneRecorder.lastOutput).exists());
        assertFalse(popup().isShowing());

        // under three seconds: kept, but not sent
        record(2000);
        assertEquals(activity.getString(R.string.yuyintaiduan), ShadowToast.getTextOfLatestToast());
        assertNothingSent();
    }

    @Test
    public void slidingUpCancelsTheRecord() throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        touch(MotionEvent.ACTION_MOVE, -150);
        assertTrue(showsText(popup().getContentView(), activity.getString(R.string.loose_to_cancel)));
        touch(MotionEvent.ACTION_UP, -150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(new File(MicrophoneRecorder.lastOutput).exists());
        assertFalse(popup().isShowing());
        // the next take is timed alone: two seconds are still too short
        record(2000);
        assertEquals(activity.getString(R.string.yuyintaiduan), ShadowToast.getTextOfLatestToast());
        assertNothingSent();
    }

    @Test
    public void aRecordThatDidNotStartIsNotSent() throws InterruptedException {
        MicrophoneRecorder.busy = true;
        record(4100);
        assertEquals(activity.getString(R.string.send_fail), ShadowToast.getTextOfLatestToast());
        assertNothingSent();
    }

    @Test
    public void aTakeRightAfterACancelIsTimedAlone() {
        touch(MotionEvent.ACTION_DOWN, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        touch(MotionEvent.ACTION_MOVE, -150);
        touch(MotionEvent.ACTION_UP, -150);
        record(2000);
        assertEquals(activity.getString(R.string.yuyintaiduan), ShadowToast.getTextOfLatestToast());
    }
}
