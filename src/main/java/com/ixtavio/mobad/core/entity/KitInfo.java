/*
 * Immutable pair of a status code and a version code, with a readable toString for logs.
 */
package com.ixtavio.mobad.core.entity;

/**
 * The ads service's kit info. Code 0 means usable.
 */
public class KitInfo {
    private final int code;
    private final int versionCode;

    public KitInfo(int code, int versionCode) {
        this.code = code;
        this.versionCode = versionCode;
    }

    public int getCode() {
        return code;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public String toString() {
        // For example, code 0 with version 3 prints KitInfo{code=0, versionCode=3}.
        return "KitInfo{code=" + code + ", versionCode=" + versionCode + "}";
    }
}
