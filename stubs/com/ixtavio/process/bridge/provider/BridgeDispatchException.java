// Stand-in for the ad SDK maker's process bridge (com.ixtavio.process.bridge), which no registry
// serves: the call could not reach its target.
package com.ixtavio.process.bridge.provider;

public class BridgeDispatchException extends BridgeException {
    public BridgeDispatchException(String message, int code) {
        super(message, code);
    }
}
