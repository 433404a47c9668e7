/*
 * Holds the play position, in milliseconds, at the time of a video event. It is fixed when the
 * object is constructed.
 */
package com.ixtavio.mobad.core.entity.ext;

/**
 * Extra information of a video play event: the current play position (milliseconds).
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
