package com.ixtavio.mobad.core.entity.ext;

/**
 * Extra information of a render event.
 */
public class OnRenderExt {
}
