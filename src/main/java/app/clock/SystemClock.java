/*
 * Clock backed by System.currentTimeMillis, so now returns milliseconds since the Unix epoch. A
 * single instance is created on the first getInstance call and returned on every later call.
 */
package app.clock;

public class SystemClock implements Clock {
    private static SystemClock systemClock;

    private SystemClock() {
    }

    public static SystemClock getInstance() {
        if (systemClock == null) {
            systemClock = new SystemClock();
        }
        return systemClock;
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
