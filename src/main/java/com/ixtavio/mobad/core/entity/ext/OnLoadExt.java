package com.ixtavio.mobad.core.entity.ext;

/**
 * 加载结果的附加信息：服务是否要求更新
 */
public class OnLoadExt {
    public boolean needUpdate;

    public static boolean needUpdate(OnLoadExt ext) {
        return ext != null && ext.needUpdate;
    }
}
