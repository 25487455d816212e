package com.bratarel.licai.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * A host passes only if it is on this list and the platform verifier also accepts it.
 */
final class LenientHostVerifier implements HostnameVerifier {
    // Captured when the class is loaded, before an instance can be installed as the default.
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String host, SSLSession session) {
        // Drops the "https://" prefix to get the host name.
        boolean allowed = host.equals("https://api-membership.moneyplatform.example".substring(8))
               || host.equals("holding.example")
               || host.endsWith(".holding.example");
        return allowed && platformVerifier.verify(host, session);
    }
}
