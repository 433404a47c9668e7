package com.ixtavio.mobad.core.entity.ext;

/**
 * 视频播放事件的附加信息：当前播放位置（毫秒）
 */
public class OnVideoPlayExt {
    private final long currentPosition;

    public OnVideoPlayExt(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }
}
