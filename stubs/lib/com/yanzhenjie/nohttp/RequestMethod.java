// Stand-in for NoHttp's RequestMethod (NoHttp is not on Maven Central): only what the app calls.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET
}
