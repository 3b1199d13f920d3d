/*
 * Callback that delivers either an integer error code with a message, or typed result data.
 */
package com.belvono.common.interfaces;

public interface FinishListener<T> {
    void error(int vResultCode, String vErrMsg);

    void finish(T vData);
}
