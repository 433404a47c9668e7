package com.ixtavio.mobad.core.entity.ext;

/**
 * 关闭事件的附加信息
 */
public class OnCloseExt {
}
