package com.ixtavio.mobad.core.entity;

import android.view.SurfaceControlViewHost;

/**
 * 模板 Surface 就绪：尺寸与要嵌入的 SurfacePackage（可为空）
 */
public class OnSurfaceReadyExt {
    public final int width;
    public final int height;
    public final SurfaceControlViewHost.SurfacePackage surfacePackage;

    public OnSurfaceReadyExt(int width, int height, SurfaceControlViewHost.SurfacePackage surfacePackage) {
        this.width = width;
        this.height = height;
        this.surfacePackage = surfacePackage;
    }
}
