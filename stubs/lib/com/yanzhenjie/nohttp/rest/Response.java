// Stand-in for NoHttp's Response (NoHttp is not on Maven Central): the parsed body, null when none came.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final T result;

    public Response(T result) {
        this.result = result;
    }

    public T get() {
        return result;
    }
}
