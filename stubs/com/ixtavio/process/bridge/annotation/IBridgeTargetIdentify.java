// Stand-in for the ad SDK maker's process bridge (com.ixtavio.process.bridge), which no registry
// serves: names which instance of a target a call is for.
package com.ixtavio.process.bridge.annotation;

public interface IBridgeTargetIdentify {
}
