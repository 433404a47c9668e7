// Stand-in for the ad SDK maker's process bridge (com.ixtavio.process.bridge), which no registry
// serves: marks a method that the bridge can call, by its id.
package com.ixtavio.process.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BridgeMethod {
    int methodId();
}
