// Stand-in for Firebase Messaging's entry point: the process-wide instance and its auto-init setting.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The auto-init setting. */
    public final AutoInit autoInit = new AutoInit();

    /** The instance of the default app. */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Whether a token is fetched automatically at start (on unless turned off). */
    public static final class AutoInit {
        public volatile boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
