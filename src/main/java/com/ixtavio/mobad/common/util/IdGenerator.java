/*
 * Returns a new random UUID string on every call.
 */
package com.ixtavio.mobad.common.util;

import java.util.UUID;

/**
 * Generates unique ids.
 */
public class IdGenerator {
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
