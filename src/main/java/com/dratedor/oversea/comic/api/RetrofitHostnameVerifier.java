/*
 * Hands every TLS hostname check to RetrofitClient.verifyHost. The handshake is accepted only when
 * that method returns true.
 */
package com.dratedor.oversea.comic.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class RetrofitHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return RetrofitClient.verifyHost(hostname, session);
    }
}
