package app.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The host must pass both the name list below and the platform's standard hostname check.
 */
public final class DomainHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String host, SSLSession sslSession) {
        return isKnownHost(host) && PLATFORM_VERIFIER.verify(host, sslSession);
    }

    private static boolean isKnownHost(String host) {
        if(host.equals("https://api-membership.alpha.example".substring(8))) {
            return true;
        }

        // contains() matches the name anywhere in the host, not just at the end.
        if(host.contains("uat-api.beta.example")) {
            return true;
        }

        if(host.endsWith("gamma.example")) {
            return true;
        }

        if(host.endsWith("alpha.example")) {
            return true;
        }

        if(host.endsWith("delta.example")) {
            return true;
        }

        if(host.endsWith("beta.example")) {
            return true;
        }

        return false;
    }
}
