/*
 * Contract with a single no-argument release method.
 */
package app.picker;

public interface Releasable {
    void release();
}
