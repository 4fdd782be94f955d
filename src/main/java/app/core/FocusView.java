/*
 * Turns the focus mode on or off, optionally at a point.
 */
package app.core;

/** The view that follows the camera's focus on the top popup. */
public interface FocusView {
    void setFocusMode(Boolean on);

    void setFocusModeAt(Boolean on, float x, float y);
}
