// Stand-in for NoHttp's Request (NoHttp is not on Maven Central): a URL, a method and how to read the body.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public abstract T parseResponse(byte[] body);
}
