/*
 * Callback contract for reporting a total step count and a run step count.
 */
package com.weltario.acount.utils;

public interface OnStepCounterListener {
    void onChangeStepCounter(int tatalStep);
    void onChangeRunStepCounter(int runStep);
}
