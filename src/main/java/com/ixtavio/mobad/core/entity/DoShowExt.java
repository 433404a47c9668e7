package com.ixtavio.mobad.core.entity;

import android.os.Bundle;

/**
 * 模板要求打开网页时附带的参数
 */
public class DoShowExt {
    public final Bundle extra;

    public DoShowExt(Bundle extra) {
        this.extra = extra;
    }
}
