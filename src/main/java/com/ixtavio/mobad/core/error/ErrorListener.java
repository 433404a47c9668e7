package com.ixtavio.mobad.core.error;

/**
 * 展示调用失败的回调
 */
public interface ErrorListener {
    void onError(Throwable throwable);

    static void dispatch(ErrorListener listener, Throwable throwable) {
        if (listener != null) {
            listener.onError(throwable);
        }
    }
}
