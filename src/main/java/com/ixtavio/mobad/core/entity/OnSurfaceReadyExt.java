/*
 * Carries the size of a ready template surface and the package to embed.
 * SurfaceControlViewHost.SurfacePackage is an Android 11 (API level 30) type. All fields are
 * final.
 */
package com.ixtavio.mobad.core.entity;

import android.view.SurfaceControlViewHost;

/**
 * A template Surface is ready: its size and the SurfacePackage to embed (may be null).
 */
public class OnSurfaceReadyExt {
    public final int width;
    public final int height;
    /**
     * Can be null, so a receiver must check it before embedding.
     */
    public final SurfaceControlViewHost.SurfacePackage surfacePackage;

    public OnSurfaceReadyExt(int width, int height, SurfaceControlViewHost.SurfacePackage surfacePackage) {
        this.width = width;
        this.height = height;
        this.surfacePackage = surfacePackage;
    }
}
