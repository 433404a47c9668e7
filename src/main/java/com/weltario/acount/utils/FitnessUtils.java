package com.weltario.acount.utils;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.IOException;

public class FitnessUtils {
    /**
     * Reads the whole file at path url into a string. If external storage is not mounted, the file
     * is never opened and an empty result is returned.
     */
    public static String readExternal(String url) throws IOException {

        StringBuilder mBuild = new StringBuilder();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileInputStream inputStream = new FileInputStream(url);
            byte[] buffer = new byte[1024];
            int hasRead = 0;
            while ((hasRead = inputStream.read(buffer)) > 0) {
                mBuild.append(new String(buffer, 0, hasRead));
            }
            inputStream.close();


        }
        return mBuild.toString();
    }
}
