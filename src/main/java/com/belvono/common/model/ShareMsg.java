/*
 * Read-only share content: a heading, a target url and body text, filled by parsing because there
 * are no setters.
 */
package com.belvono.common.model;

/**
 * 分享内容
 */
public class ShareMsg extends BaseModel {
    private String headMsg;
    private String url;
    private String contentMsg;

    public String getHeadMsg() {
        return headMsg;
    }

    public String getUrl() {
        return url;
    }

    public String getContentMsg() {
        return contentMsg;
    }
}
