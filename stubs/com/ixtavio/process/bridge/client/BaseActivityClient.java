// Stand-in for the ad SDK maker's process bridge (com.ixtavio.process.bridge), which no registry
// serves: a call to a screen starts the activity that answers the client's first default action and
// hands it the call (target, method id, arguments); the screen takes it with takeCall and runs the
// method whose @BridgeMethod id matches.
package com.ixtavio.process.bridge.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseActivityClient extends BaseServiceClient {
    private static final String EXTRA_CALL = "bridge_call";
    private static final Map<String, PendingCall> CALLS = new ConcurrentHashMap<>();

    /** A call handed to a screen. */
    public static class PendingCall {
        public final String target;
        public final int methodId;
        public final Object[] args;

        PendingCall(String target, int methodId, Object[] args) {
            this.target = target;
            this.methodId = methodId;
            this.args = args;
        }
    }

    public BaseActivityClient(Context context, Bundle bundle) {
        super(context, null, bundle);
    }

    protected abstract String getTargetClass();

    protected void call(Activity activity, String target, int methodId, Object[] args) throws BridgeDispatchException {
        checkServer(activity);
        Intent intent = new Intent(defaultActions[0]);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new BridgeDispatchException("no screen for " + defaultActions[0], BridgeException.CODE_NO_TARGET);
        }
        String token = UUID.randomUUID().toString();
        CALLS.put(token, new PendingCall(target, methodId, args));
        activity.startActivity(intent.putExtra(EXTRA_CALL, token));
    }

    /** The call that started this screen, or null. */
    public static PendingCall takeCall(Intent intent) {
        String token = intent.getStringExtra(EXTRA_CALL);
        return token == null ? null : CALLS.remove(token);
    }
}
