/*
 * Reports an HTTP timeout as a status exception whose code is always 408.
 */
package com.bytedance.applog.network;

import http.HttpStatusException;

import androidx.annotation.Keep;

@Keep
public class RangersHttpTimeoutException extends HttpStatusException {
    public RangersHttpTimeoutException(String str) {
        super(408, str);
    }
}
