/*
 * Names the three stages of a session: configured, started, released.
 */
package unnamed;

public enum SessionState {
    CONFIGURED,
    STARTED,
    RELEASED
}
