package com.ixtavio.mobad.core.entity.ext;

/**
 * Extra information of a close event.
 */
public class OnCloseExt {
}
