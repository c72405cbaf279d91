// Stand-in for NoHttp's RequestQueue (NoHttp is not on Maven Central): runs each request in turn with
// HttpURLConnection on a worker thread and hands the outcome to its listener on the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> void add(int what, Request<T> request, SimpleResponseListener<T> listener) {
        worker.execute(() -> {
            T result = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url()).openConnection();
                connection.setRequestMethod(request.getRequestMethod().name());
                if (connection.getResponseCode() < 400) {
                    try (InputStream in = connection.getInputStream()) {
                        result = request.parseResponse(in.readAllBytes());
                    }
                }
            } catch (IOException e) {
                // no answer: refused, unknown host or cut off
            }
            Response<T> response = new Response<>(result);
            boolean succeeded = result != null;
            main.post(() -> {
                if (succeeded) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
            });
        });
    }
}
