package com.ixtavio.mobad.core.ipc;

import android.os.RemoteException;

import com.ixtavio.mobad.core.entity.ext.OnCloseExt;
import com.ixtavio.mobad.core.entity.ext.OnShowExt;

import java.util.Map;

/**
 * 广告页面上用户操作的回调
 */
public abstract class AdActionListener {

    public abstract void onInteract(Map interactParams) throws RemoteException;

    /**
     * 网页的展示与关闭
     */
    public abstract static class WebListener extends AdActionListener {
        public abstract void onWebShow(OnShowExt ext, ShowCallback callback) throws RemoteException;

        public abstract void onWebClose(OnCloseExt ext) throws RemoteException;
    }
}
