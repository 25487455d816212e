/*
 * Builds a TLS socket factory whose trust manager passes server chain checks to the platform's
 * default trust manager. As a side effect, it installs DomainHostnameVerifier as the process-wide
 * default verifier for HttpsURLConnection. The trust manager array is created on the first call
 * and reused after that.
 */
package app.util;

import com.bratarel.licai.system.ZKBCApplication;

import com.umeng.analytics.MobclickAgent;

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

public class TrustAllCerts implements X509TrustManager {
    public static final X509Certificate[] acceptedIssuers = {};
    public static TrustManager[] trustManagers;

    public static SSLSocketFactory createSocketFactory() {
        // Runs on every call and replaces the global default verifier, which affects all
        // HttpsURLConnection use in the process, not only sockets from this factory.
        HttpsURLConnection.setDefaultHostnameVerifier(new DomainHostnameVerifier());
        // Created on the first call and kept in the static field for later factories.
        if (trustManagers == null)
            trustManagers = new TrustManager[]{new TrustAllCerts()};
        SSLContext sslContext = null;
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; SecureRandom supplies the
            // randomness for the context.
            instance.init(null, trustManagers, new SecureRandom());
            sslContext = instance;
        } catch (NoSuchAlgorithmException e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        } catch (KeyManagementException e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
        return sslContext.getSocketFactory();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // Each check builds a fresh platform trust manager and throws CertificateException if the
        // chain is not accepted by it.
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty issuer array.
        return acceptedIssuers;
    }

    // Server certificates are validated against the system's trusted CAs
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Algorithm and key store failures are wrapped so that callers only ever see
            // CertificateException.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }
}
