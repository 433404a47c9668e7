/*
 * Application class that keeps a static reference to itself and sets up the database at start.
 */
package com.weltario.acount;

import android.app.Application;

import com.weltario.acount.db.DBManager;

public class MApp extends Application {

    private static MApp instance;

    public static MApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initDB, so code run during database setup can already reach getInstance;
        // before onCreate runs, getInstance returns null.
        instance = this;
        DBManager.initDB(this);
    }
}
