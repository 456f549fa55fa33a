package start;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The host's SystemClock.sleep blocks the calling thread as a device's does (Robolectric's own only moves the
 * clock on, so a ticker thread looping on it floods the main looper). Set up in robolectric.properties, for the
 * tests and the start.
 */
@Implements(SystemClock.class)
public class BlockingSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
