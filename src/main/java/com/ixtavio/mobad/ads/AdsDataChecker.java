/*
 * Decides whether load results from the ads service may be used. Each overload treats null as
 * invalid, and the multi-ad check reuses the single-ad check on every item.
 */
package com.ixtavio.mobad.ads;

import android.text.TextUtils;

import com.ixtavio.mobad.core.entity.MultiAdResponse;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.model.utils.AdHelper;

/**
 * Checks whether the data the ads service returns can be used.
 */
public class AdsDataChecker {

    public static boolean isValid(CoreAdResponse response) {
        // A response counts only if status is 0, at least one ad came back and requestId is
        // non-empty; for example, status 0 with adCount 0 fails.
        return response != null && response.status == 0 && response.adCount > 0 && !TextUtils.isEmpty(response.requestId);
    }

    public static boolean isValid(MultiAdResponse response) {
        // A null or empty list is rejected, and one invalid item rejects the whole batch.
        if (response == null || response.responses == null || response.responses.isEmpty()) {
            return false;
        }
        for (CoreAdResponse item : response.responses) {
            if (!isValid(item)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValid(AdHelper.AdHelperData helperData) {
        // Only the presence of a requestId is checked; no other field of the helper data is looked
        // at.
        return helperData != null && !TextUtils.isEmpty(helperData.requestId);
    }
}
