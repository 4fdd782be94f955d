/*
 * Callers pass a Callback with each logged event. Callback declares no methods, so it only marks
 * the listener.
 */
package services;

/** Analytics: events with a value, and scores. */
public interface Tracker {
    void logEvent(String name, int value, Callback callback);

    void logScore(String name, long score);

    /** Told when an event has been logged. */
    interface Callback {
    }
}
