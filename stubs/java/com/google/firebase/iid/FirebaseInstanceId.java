// Stand-in for Firebase's FirebaseInstanceId (com.google.firebase.iid): hands out a generated push
// token that stays the same until deleteInstanceId is called.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String mToken;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (mToken == null) {
            mToken = UUID.randomUUID().toString().replace("-", "");
        }
        return mToken;
    }

    /** Drops the token; the next getToken generates a new one. */
    public synchronized void deleteInstanceId() throws IOException {
        mToken = null;
    }
}
