/*
 * Abstract callbacks for what the user does on an ad page, with WebListener adding the show and
 * close of a web page. Every method is declared to throw RemoteException, so callers must handle
 * it.
 */
package com.ixtavio.mobad.core.ipc;

import android.os.RemoteException;

import com.ixtavio.mobad.core.entity.ext.OnCloseExt;
import com.ixtavio.mobad.core.entity.ext.OnShowExt;

import java.util.Map;

/**
 * Callbacks for the user's actions on an ad page.
 */
public abstract class AdActionListener {

    public abstract void onInteract(Map interactParams) throws RemoteException;

    /**
     * A web page was shown or closed.
     */
    public abstract static class WebListener extends AdActionListener {
        public abstract void onWebShow(OnShowExt ext, ShowCallback callback) throws RemoteException;

        public abstract void onWebClose(OnCloseExt ext) throws RemoteException;
    }
}
