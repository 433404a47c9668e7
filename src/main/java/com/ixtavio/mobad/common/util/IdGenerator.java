package com.ixtavio.mobad.common.util;

import java.util.UUID;

/**
 * 生成唯一 id
 */
public class IdGenerator {
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
