// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): there is no push
// service here, so nothing is ever pushed; asking for the registration token gives a random id made once
// for this installation and kept with the app's data; not the real library.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import app.data.AppContextHolder;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A completed task with this installation's token, made on the first call and kept in the app's data. */
    public synchronized Task<String> getToken() {
        SharedPreferences prefs = AppContextHolder.getAppContext()
                .getSharedPreferences("firebase_messaging", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
