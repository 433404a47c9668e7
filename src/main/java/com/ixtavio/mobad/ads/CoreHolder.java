package com.ixtavio.mobad.ads;

/**
 * 广告服务是否可达；调用分发失败后置为不可用，服务要求更新时恢复
 */
public class CoreHolder {
    private volatile boolean available = true;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
