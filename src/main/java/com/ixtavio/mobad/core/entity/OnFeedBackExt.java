package com.ixtavio.mobad.core.entity;

/**
 * 模板反馈（不感兴趣）事件的附加信息
 */
public class OnFeedBackExt {
}
