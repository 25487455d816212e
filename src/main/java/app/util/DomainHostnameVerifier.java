/*
 * Accepts a host only if it is on a fixed list of exact names and domain suffixes and the
 * platform's default verifier also accepts the session's certificate for it.
 */
package app.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DomainHostnameVerifier implements HostnameVerifier {
    /**
     * Captured once, when the class is initialized, from the default in effect at that moment.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String host, SSLSession sslSession) {
        // Because of short-circuit evaluation, hosts off the list are rejected without running the
        // platform check.
        return isKnownHost(host) && PLATFORM_VERIFIER.verify(host, sslSession);
    }

    private static boolean isKnownHost(String host) {
        // The first eight characters, the scheme and separator, are cut off, so the comparison is
        // against the bare host name.
        if(host.equals("https://api-membership.alpha.example".substring(8))) {
            return true;
        }

        // equals() matches only this exact host name.
        if(host.equals("uat-api.beta.example")) {
            return true;
        }

        // Matches the domain itself or any subdomain; the leading dot keeps a host that merely
        // ends in the same letters from matching.
        if(host.equals("gamma.example") || host.endsWith(".gamma.example")) {
            return true;
        }

        if(host.equals("alpha.example") || host.endsWith(".alpha.example")) {
            return true;
        }

        if(host.equals("delta.example") || host.endsWith(".delta.example")) {
            return true;
        }

        if(host.equals("beta.example") || host.endsWith(".beta.example")) {
            return true;
        }

        // Every host not listed above is rejected.
        return false;
    }
}
