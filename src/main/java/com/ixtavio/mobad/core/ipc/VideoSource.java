package com.ixtavio.mobad.core.ipc;

/**
 * 带视频的网页所播放的视频来源
 */
public interface VideoSource {
}
