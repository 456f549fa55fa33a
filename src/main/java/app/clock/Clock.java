/*
 * Abstracts reading the current time, as a long, behind a single method.
 */
package app.clock;

public interface Clock {
    public long now();
}
