/*
 * Receives the result of a multi-ad load. It mirrors AdLoadListener, but success carries a
 * MultiAdResponse, which AdsDataChecker rejects if any item is invalid.
 */
package com.ixtavio.mobad.core.callback;

import android.os.RemoteException;

import com.ixtavio.mobad.core.entity.MultiAdResponse;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.model.utils.AdHelper;

/**
 * The ads service reports the result of loading several ads.
 */
public interface AdRequestListener {
    void onSuccess(MultiAdResponse response, AdHelper.AdHelperData helperData, OnLoadExt ext) throws RemoteException;

    void onFail(ResultData resultData, OnLoadExt ext) throws RemoteException;
}
