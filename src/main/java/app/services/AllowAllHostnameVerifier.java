/*
 * Hostname verifier that AppDownloadThread sets on its HTTPS connections; verify hands each check
 * to the platform's default verifier, so results match a connection without a custom verifier.
 */
package app.services;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AllowAllHostnameVerifier implements HostnameVerifier
{
	public final AppDownloadThread downloadThread;

	public AllowAllHostnameVerifier(AppDownloadThread appDownloadThread)
	{
		 this.downloadThread = appDownloadThread;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		// Defer to the platform's standard hostname check
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

}
