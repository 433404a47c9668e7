/*
 * The code and message of one call's result. Both fields stay mutable after construction.
 */
package com.ixtavio.mobad.core.entity.data;

/**
 * The result of one call: an error code and its message.
 */
public class ResultData {
    public int code;
    public String msg;

    public ResultData(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        // For example, code -1 with "internal error" prints ResultData{-1, internal error}.
        return "ResultData{" + code + ", " + msg + "}";
    }
}
