// Replacement for okhttputils' PostStringBuilder (not served here): the content string is the POST body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // No mediaType means no Content-Type here; okhttputils defaults to text/plain UTF-8.
        return new RequestCall(newRequest().url(url).post(RequestBody.create(mediaType, content)).build());
    }
}
