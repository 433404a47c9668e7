// Stand-in for the ads app, whose service the ad SDK reaches through the process bridge (an ad
// service, not rebuilt here). It starts with the app, as a content provider, and sets the
// delegates that answer AdServer and AdPrivacyServer.
package com.ixtavio.ads.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ixtavio.mobad.core.svc.AdPrivacyServer;
import com.ixtavio.mobad.core.svc.AdServer;

public class AdServiceProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        AdServer.getInstance(getContext()).setDelegate(new LocalAdServerDelegate());
        AdPrivacyServer.getInstance(getContext()).setDelegate(new LocalAdPrivacyDelegate());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
