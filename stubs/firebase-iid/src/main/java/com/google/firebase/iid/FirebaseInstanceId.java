/*
 * Stand-in for Firebase's instance id (firebase-iid), whose push tokens come from Google's servers
 * through Play services, neither of which can be had. It has only the members that the SDK calls.
 * A token is made from its input: the app's Firebase application id and project, the sender id
 * and the scope, so that the same app, sender and scope always get the same token.
 */
package com.google.firebase.iid;

import android.util.Base64;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseInstanceId {

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return new FirebaseInstanceId(app);
    }

    /** "instance id:token", both made from the app's options, the sender id and the scope. */
    public String getToken(String senderId, String scope) throws IOException {
        if (senderId == null || senderId.isEmpty()) {
            throw new IOException("MISSING_SENDER");
        }
        FirebaseOptions options = app.getOptions();
        String instanceId = digest(options.getApplicationId() + "/" + options.getProjectId()).substring(0, 11);
        return instanceId + ":" + digest(instanceId + "/" + senderId + "/" + scope);
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
