/*
 * Builds a TLS SSLSocketFactory whose trust manager passes every client and server certificate
 * check on to the platform's default X509 trust manager. Each call also installs
 * LenientHostVerifier as the process-wide default host name verifier for HttpsURLConnection. The
 * trust manager array is created once and reused, while each call creates a new SSLContext.
 */
package com.bratarel.licai.util;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {

    private static final X509Certificate[] emptyCertificates = new X509Certificate[0];
    
    /**
     * Created on the first createSslSocketFactory call and shared by every context built after it.
     */
    private static TrustManager[] trustManagers;
    
    public static SSLSocketFactory createSslSocketFactory() {
        
        // This runs on every call and sets the default verifier for all later HttpsURLConnection
        // instances in the process, not only those that use the returned factory.
        HttpsURLConnection.setDefaultHostnameVerifier(new LenientHostVerifier());
        
        if (trustManagers == null) {
            trustManagers = new TrustManager[] { new TrustAllManager() };
        }
        
        // Create SSL socket factory.
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslContext.getSocketFactory();
    }

    // Certificate checks are delegated to the platform's default trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // The factory is looked up again on every certificate check; a null KeyStore makes it
            // use the system's default trust store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; if there is none, a CertificateException
            // is thrown, so the check fails instead of passing.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are wrapped so that callers only see CertificateException.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] arg0, String arg1)
            throws CertificateException {
        platformTrustManager().checkClientTrusted(arg0, arg1);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] arg0, String arg1)
            throws CertificateException {
        platformTrustManager().checkServerTrusted(arg0, arg1);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Reports no accepted issuers and returns the same shared empty array each time, whatever
        // the platform trust store holds.
        return emptyCertificates;
    }
}
