/*
 * Carries one image_url string, read-only once parsed.
 */
package com.belvono.common.model;

/**
 * 回单图片
 */
public class RtnFromimg extends BaseModel {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
