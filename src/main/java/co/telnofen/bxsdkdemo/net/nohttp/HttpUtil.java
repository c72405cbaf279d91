/*
 * Sends every request through one queue owned by a single eagerly built instance; the what code
 * and listener pass to the queue unchanged.
 */
package co.telnofen.bxsdkdemo.net.nohttp;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

public class HttpUtil {
    private static final HttpUtil INSTANCE = new HttpUtil();
    private final RequestQueue queue = new RequestQueue();

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    public <T> void request(int what, Request<T> request, SimpleResponseListener<T> listener) {
        queue.add(what, request, listener);
    }
}
