/*
 * Lazily created singleton that counts the installed services answering the ads server action and
 * stores the kit code and version code the service reports in private preferences.
 */
package com.ixtavio.mobad.core.helper;

import android.content.Context;
import android.content.Intent;

import com.ixtavio.mobad.ads.AdsConstants;
import com.ixtavio.mobad.core.entity.KitInfo;

/**
 * The ads service's kits: how many are usable, and saving the kit info that the service reports.
 */
public class KitManager {
    private static KitManager instance;
    private final Context context;

    private KitManager(Context context) {
        // Keeps the application context, so the singleton never holds an activity; the context
        // passed by the first caller is the one used from then on.
        this.context = context.getApplicationContext();
    }

    public static synchronized KitManager getInstance(Context context) {
        if (instance == null) {
            instance = new KitManager(context);
        }
        return instance;
    }

    /**
     * The services installed that answer the ads server action.
     */
    public int getKitCount() {
        // Returns 0 when no installed service matches the action.
        return context.getPackageManager().queryIntentServices(new Intent(AdsConstants.SERVER_ACTION), 0).size();
    }

    public void saveKitInfo(KitInfo kitInfo) {
        context.getSharedPreferences("mobad_kit", Context.MODE_PRIVATE).edit()
                .putInt("code", kitInfo.getCode()).putInt("versionCode", kitInfo.getVersionCode()).apply();
    }
}
