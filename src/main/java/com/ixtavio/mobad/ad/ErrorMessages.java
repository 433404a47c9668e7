/*
 * Maps local error codes to text. Only -1 has its own message.
 */
package com.ixtavio.mobad.ad;

/**
 * What the local error codes mean.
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
