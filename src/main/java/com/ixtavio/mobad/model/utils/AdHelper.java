package com.ixtavio.mobad.model.utils;

/**
 * 广告服务随应答附带的辅助数据
 */
public class AdHelper {

    public static class AdHelperData {
        public final String requestId;

        public AdHelperData(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public String toString() {
            return "AdHelperData{" + requestId + "}";
        }
    }
}
