/*
 * Turns a numeric show error code into a short English message for logs or listener callbacks.
 */
package com.ixtavio.mobad.ad;

/**
 * What the show error codes mean.
 */
public class ErrorCode {
    public static String getMessage(int code) {
        switch (code) {
            case 10003:
                return "ad expired";
            case 10006:
                return "no ad data, load first";
            case 10403:
                return "no network";
            case 10700:
                return "show timeout";
            // Any other code falls back to this text, including a local code such as -1 that only
            // ErrorMessages maps.
            default:
                return "Unknown error. ";
        }
    }
}
