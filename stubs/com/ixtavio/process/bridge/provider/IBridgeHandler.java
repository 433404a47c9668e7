// Stand-in for the ad SDK maker's process bridge (com.ixtavio.process.bridge), which no registry
// serves: a target of bridge calls; its class holds a static FACTORY that gives the instance.
package com.ixtavio.process.bridge.provider;

import android.content.Context;

import com.ixtavio.process.bridge.annotation.IBridgeTargetIdentify;

public interface IBridgeHandler {

    interface Factory {
        IBridgeHandler getInstance(Context context, IBridgeTargetIdentify targetIdentify);
    }
}
