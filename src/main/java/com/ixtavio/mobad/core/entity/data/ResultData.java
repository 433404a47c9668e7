package com.ixtavio.mobad.core.entity.data;

/**
 * 一次调用的结果：错误码与说明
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
        return "ResultData{" + code + ", " + msg + "}";
    }
}
