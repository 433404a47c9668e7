package com.ixtavio.mobad.core.ipc;

/**
 * 展示页面随展示事件交来的回调
 */
public interface ShowCallback {
}
