/*
 * X509 trust manager that logs each check, then delegates client and server chain validation to
 * the platform's default trust manager, so a chain passes only when the system CAs accept it.
 */
package app.services;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager{

	@Override
	public void checkClientTrusted(X509Certificate[] chain , String authType)
        throws CertificateException{
		Log.i("trustAllHosts", "checkClientTrusted");
		systemTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain , String authType)
        throws CertificateException{
		Log.i("trustAllHosts", "checkServerTrusted");
		systemTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers(){
        // Reports no accepted issuers; chain checks do not depend on this list because they go to
        // the system manager.
        return new X509Certificate[0];
	}

	// The platform's default trust manager, which checks chains against the system CAs
	private static X509TrustManager systemTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialising with a null KeyStore loads the system's default CA set; the factory is
			// rebuilt on every check.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Setup errors surface as CertificateException, so callers see a rejected chain rather
			// than another exception type.
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager");
	}

}
