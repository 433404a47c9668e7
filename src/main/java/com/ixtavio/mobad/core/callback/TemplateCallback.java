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
 * 广告服务回报模板渲染的事件，并请求打开网页
 */
public interface TemplateCallback {
    void onSurfaceReady(OnSurfaceReadyExt ext) throws RemoteException;

    void onShow(OnShowExt ext) throws RemoteException;

    void onShowFail(ResultData data, OnShowExt ext) throws RemoteException;

    void onClick(OnClickExt ext) throws RemoteException;

    void onClose(OnCloseExt ext) throws RemoteException;

    void onFeedBack(OnFeedBackExt ext) throws RemoteException;

    boolean doWebShow(DoShowExt ext);

    boolean doVideoWebShow(DoShowExt ext);

    boolean doPermissionShow(DoShowExt ext);

    boolean doPrivacyShow(DoShowExt ext);

    boolean doAppDescShow(DoShowExt ext);
}
