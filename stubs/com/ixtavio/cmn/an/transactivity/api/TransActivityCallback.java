// Stand-in for the ad SDK maker's common library (com.ixtavio.cmn.an), which no registry serves:
// what a TransActivity hands its lifecycle to.
package com.ixtavio.cmn.an.transactivity.api;

import android.app.Activity;
import android.os.Bundle;

public class TransActivityCallback {
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onResume(Activity activity) {
    }
}
