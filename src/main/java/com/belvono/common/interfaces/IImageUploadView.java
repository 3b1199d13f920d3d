/*
 * Adds a progress hook with bytes written, total size, percent and network speed to the generic
 * request callbacks.
 */
package com.belvono.common.interfaces;

/**
 * 描述：图片上传回调。 </br>
 */
public interface IImageUploadView <T> extends IBaseView<T> {
    void upProgress(long bytesWritten,long totalSize,float percent,long networkSpeed);
}
