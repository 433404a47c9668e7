package com.ixtavio.mobad.ad;

/**
 * 本地错误码的说明
 */
public class ErrorMessages {
    public static String getMessage(int code) {
        switch (code) {
            case -1:
                return "internal error";
            default:
                return "Unknown error. ";
        }
    }
}
