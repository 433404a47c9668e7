/*
 * Receives the result of a single-ad load from the ads service. The success data can be passed to
 * AdsDataChecker, and OnLoadExt.needUpdate reads a possible update request from either outcome.
 */
package com.ixtavio.mobad.core.callback;

import android.os.RemoteException;

import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.model.utils.AdHelper;

/**
 * The ads service reports the result of loading one ad.
 */
public interface AdLoadListener {
    void onSuccess(CoreAdResponse response, AdHelper.AdHelperData helperData, OnLoadExt ext) throws RemoteException;

    void onFail(ResultData resultData, OnLoadExt ext) throws RemoteException;
}
