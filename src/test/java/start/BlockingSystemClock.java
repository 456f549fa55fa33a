package start;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The host's SystemClock.sleep blocks the calling thread as a device's does (Robolectric's own only moves the
 * clock on, so a ticker thread looping on it floods the main looper). Set up in robolectric.properties, for the
 * tests and the start. A sleep that spans the end of a test does not return: a screen's ticker thread that the test
 * left running posts nothing into later tests.
 */
@Implements(SystemClock.class)
public class BlockingSystemClock extends ShadowPausedSystemClock {

    /** How many tests have ended. */
    private static volatile int ended;

    @Implementation
    protected static void sleep(long millis) {
        int endedBefore = ended;
        try {
            Thread.sleep(millis);
            while (endedBefore != ended) {
                Thread.sleep(Long.MAX_VALUE);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Called as a test's application is torn down. */
    public static void endTest() {
        ended++;
    }
}
