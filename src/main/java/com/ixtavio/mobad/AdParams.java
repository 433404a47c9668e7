package com.ixtavio.mobad;

import android.content.Context;

/**
 * 媒体的广告参数：上下文与加载超时（毫秒，0 表示默认）
 */
public class AdParams {
    public final Context context;
    public final long timeout;

    public AdParams(Context context, long timeout) {
        this.context = context;
        this.timeout = timeout;
    }
}
