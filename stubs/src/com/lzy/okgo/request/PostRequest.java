// Stands in for the OkGo 2.x library's PostRequest class.
package com.lzy.okgo.request;

import okhttp3.Request;

public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        return buildRequest("POST");
    }
}
