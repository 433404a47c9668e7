/*
 * The ads service calls these methods while it renders a template. The on methods report surface,
 * show, click, close and feedback events, and may throw RemoteException. The do methods ask the
 * implementor to open a page and return a boolean to the caller; they declare no checked
 * exception.
 */
package com.ixtavio.mobad.core.callback;

import android.os.RemoteException;

import com.ixtavio.mobad.core.entity.DoShowExt;
import com.ixtavio.mobad.core.entity.OnFeedBackExt;
import com.ixtavio.mobad.core.entity.OnSurfaceReadyExt;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnClickExt;
import com.ixtavio.mobad.core.entity.ext.OnCloseExt;
import com.ixtavio.mobad.core.entity.ext.OnShowExt;

/**
 * The ads service reports template render events and asks for web pages to be opened.
 */
public interface TemplateCallback {
    /**
     * The ext carries the surface size and a SurfacePackage that may be null.
     */
    void onSurfaceReady(OnSurfaceReadyExt ext) throws RemoteException;

    void onShow(OnShowExt ext) throws RemoteException;

    void onShowFail(ResultData data, OnShowExt ext) throws RemoteException;

    void onClick(OnClickExt ext) throws RemoteException;

    void onClose(OnCloseExt ext) throws RemoteException;

    void onFeedBack(OnFeedBackExt ext) throws RemoteException;

    /**
     * All five do requests take a DoShowExt whose extra Bundle holds their parameters.
     */
    boolean doWebShow(DoShowExt ext);

    boolean doVideoWebShow(DoShowExt ext);

    boolean doPermissionShow(DoShowExt ext);

    boolean doPrivacyShow(DoShowExt ext);

    boolean doAppDescShow(DoShowExt ext);
}
