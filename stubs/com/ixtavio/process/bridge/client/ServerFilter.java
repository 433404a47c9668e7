// Stand-in for the ad SDK maker's process bridge (com.ixtavio.process.bridge), which no registry
// serves: decides whether the server in a package may answer.
package com.ixtavio.process.bridge.client;

public interface ServerFilter {
    boolean accept(String packageName);
}
