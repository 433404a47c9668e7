/*
 * Extra data sent with a load result; needUpdate defaults to false.
 */
package com.ixtavio.mobad.core.entity.ext;

/**
 * Extra information of a load result: whether the service asks for an update.
 */
public class OnLoadExt {
    public boolean needUpdate;

    /**
     * Null-safe: a missing ext counts as no update request.
     */
    public static boolean needUpdate(OnLoadExt ext) {
        return ext != null && ext.needUpdate;
    }
}
