// Stand-in for Firebase Messaging's service: a message intent's work finishing stops the service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The work for intent is done. */
    public final void finishTask(Intent intent) {
        stopSelf();
    }
}
