package com.ixtavio.mobad.core.entity.ext;

/**
 * 点击事件的附加信息
 */
public class OnClickExt {
}
