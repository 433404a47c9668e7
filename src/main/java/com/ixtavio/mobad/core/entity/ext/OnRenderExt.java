package com.ixtavio.mobad.core.entity.ext;

/**
 * 渲染事件的附加信息
 */
public class OnRenderExt {
}
