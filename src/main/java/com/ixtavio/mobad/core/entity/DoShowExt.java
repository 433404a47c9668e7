/*
 * Wraps the Bundle of parameters that a template sends with a page-open request. The Bundle
 * reference is fixed, but its contents are not.
 */
package com.ixtavio.mobad.core.entity;

import android.os.Bundle;

/**
 * The parameters that come with a template's request to open a web page.
 */
public class DoShowExt {
    public final Bundle extra;

    public DoShowExt(Bundle extra) {
        this.extra = extra;
    }
}
