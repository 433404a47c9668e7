package com.ixtavio.mobad.core.entity.ext;

/**
 * Extra information of a click event.
 */
public class OnClickExt {
}
