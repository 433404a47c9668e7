// Stand-in for the ad SDK maker's common library (com.ixtavio.cmn.an), which no registry serves:
// a transparent activity, started from any context, that hands its lifecycle to a callback.
package com.ixtavio.cmn.an.transactivity.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TransActivity extends Activity {
    private static final String EXTRA_KEY = "trans_callback";
    private static final Map<String, TransActivityCallback> CALLBACKS = new ConcurrentHashMap<>();
    private TransActivityCallback callback;

    public static void start(Context context, TransActivityCallback callback) {
        String key = UUID.randomUUID().toString();
        CALLBACKS.put(key, callback);
        context.startActivity(new Intent(context, TransActivity.class).putExtra(EXTRA_KEY, key)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = CALLBACKS.remove(String.valueOf(getIntent().getStringExtra(EXTRA_KEY)));
        if (callback != null) {
            callback.onCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callback != null) {
            callback.onResume(this);
        }
    }
}
