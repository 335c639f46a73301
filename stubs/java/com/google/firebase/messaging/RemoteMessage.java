// Stand-in for Firebase's RemoteMessage (com.google.firebase.messaging): a push's sender and data
// map. A run builds one from a Map and hands it to the service through toIntent, as the push
// service would deliver it.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    static final String ACTION = "com.google.firebase.MESSAGING_EVENT";
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_DATA = "data";

    private final String mFrom;
    private final Map<String, String> mData;

    public RemoteMessage(String from, Map<String, String> data) {
        mFrom = from;
        mData = new HashMap<>(data);
    }

    public String getFrom() {
        return mFrom;
    }

    public Map<String, String> getData() {
        return mData;
    }

    /** The intent that delivers this message to the service: startService it, or build the service with it. */
    public Intent toIntent(Context context, Class<? extends FirebaseMessagingService> service) {
        Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : mData.entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        return new Intent(context, service)
                .setAction(ACTION)
                .putExtra(EXTRA_FROM, mFrom)
                .putExtra(EXTRA_DATA, data);
    }

    static RemoteMessage fromIntent(Intent intent) {
        Map<String, String> data = new HashMap<>();
        Bundle bundle = intent.getBundleExtra(EXTRA_DATA);
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                data.put(key, bundle.getString(key));
            }
        }
        return new RemoteMessage(intent.getStringExtra(EXTRA_FROM), data);
    }
}
