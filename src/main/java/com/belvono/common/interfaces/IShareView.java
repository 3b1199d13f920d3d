/*
 * Share callbacks that deliver either a share URL or an error JSON string.
 */
package com.belvono.common.interfaces;

/**
 * 描述：分享。</br>
 */
public interface IShareView {
    void onGetShareUrlSuccess(String vUrl);

    void onGetShareUrlError(String vJson);
}
