/*
 * The show screen reports each stage of an ad's display to the host side through these methods.
 * Every method may throw RemoteException. Failures carry a ResultData with code and message, and
 * video progress events carry an OnVideoPlayExt with the play position.
 */
package com.ixtavio.mobad.core.bridge;

import android.os.RemoteException;

import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnClickExt;
import com.ixtavio.mobad.core.entity.ext.OnCloseExt;
import com.ixtavio.mobad.core.entity.ext.OnRenderExt;
import com.ixtavio.mobad.core.entity.ext.OnRewardExt;
import com.ixtavio.mobad.core.entity.ext.OnShowExt;
import com.ixtavio.mobad.core.entity.ext.OnVideoPlayExt;
import com.ixtavio.mobad.core.ipc.ShowCallback;

import java.util.Map;

/**
 * The show screen reports each event of an ad's show.
 */
public interface AdShowListener {
    void onPrepared() throws RemoteException;

    void onRender(OnRenderExt renderExt, ResultData result) throws RemoteException;

    /**
     * The ShowCallback comes with the show event, for the receiver to use.
     */
    void onShow(OnShowExt extInfo, ShowCallback callback) throws RemoteException;

    void onShowFail(OnShowExt extInfo, ResultData result) throws RemoteException;

    void onClick(OnClickExt extInfo) throws RemoteException;

    void onClose(OnCloseExt extInfo) throws RemoteException;

    void onReward(OnRewardExt extInfo) throws RemoteException;

    /**
     * The onProcess methods cover video playback: start, error, complete and close.
     */
    void onProcessStart(OnVideoPlayExt extInfo) throws RemoteException;

    void onProcessError(OnVideoPlayExt extInfo, ResultData result) throws RemoteException;

    void onProcessComplete(OnVideoPlayExt extInfo) throws RemoteException;

    void onProcessClose(OnVideoPlayExt extInfo) throws RemoteException;

    /**
     * Takes a raw Map whose key and value types are not declared.
     */
    void onInteract(Map interactParams) throws RemoteException;
}
