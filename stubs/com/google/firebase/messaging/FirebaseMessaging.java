// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): there is no push
// service here, so asking for the registration token always fails; not the real library.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A task that has already failed: no push service gives out tokens. */
    public Task<String> getToken() {
        return Tasks.forException(new IllegalStateException("no push service"));
    }
}
