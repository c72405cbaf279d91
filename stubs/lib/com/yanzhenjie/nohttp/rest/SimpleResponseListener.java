// Stand-in for NoHttp's SimpleResponseListener (NoHttp is not on Maven Central): called on the main thread.
package com.yanzhenjie.nohttp.rest;

public class SimpleResponseListener<T> {

    public void onSucceed(int what, Response<T> response) {
    }

    public void onFailed(int what, Response<T> response) {
    }
}
