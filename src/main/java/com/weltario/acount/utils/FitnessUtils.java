/*
 * Reads a whole file at the given path into a String, but only while external storage is mounted;
 * otherwise, or for an empty file, it returns an empty string.
 */
package com.weltario.acount.utils;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FitnessUtils {
    public static String readExternal(String url) throws IOException {

        StringBuilder mBuild = new StringBuilder();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Decoded as one stream, so a character split across two reads stays whole.
            InputStreamReader inputStream = new InputStreamReader(new FileInputStream(url));
            char[] buffer = new char[1024];
            int hasRead = 0;
            // read returns -1 at end of stream, which ends the loop, and only the hasRead
            // characters actually filled are appended.
            while ((hasRead = inputStream.read(buffer)) > 0) {
                mBuild.append(buffer, 0, hasRead);
            }
            inputStream.close();


        }
        return mBuild.toString();
    }
}
