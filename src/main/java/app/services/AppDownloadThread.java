/*
 * Downloads a URL to filePath on its own thread and reports the outcome to DownloadAppService
 * through onDownloadResult, with 1 for success and -1 for failure. HTTPS URLs first get
 * DownloadAppService.initSsl and a per-connection hostname verifier. IO failures are logged and
 * reported to analytics, and the stream, file and connection are released in the finally block on
 * every path.
 */
package app.services;

import com.bratarel.licai.taskservice.DownloadAppService;

import app.util.Logger;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class AppDownloadThread extends Thread
{
	public final String url;
	public final String filePath;
	public final DownloadAppService service;

	public AppDownloadThread(DownloadAppService downloadAppService, String url, String filePath)
	{
		super();
		this.service = downloadAppService;
		this.url = url;
		this.filePath = filePath;
	}

	@Override
	public void run()
	{
		URL url_ = null;
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream fos = null;
		try {
			url_ = new URL(url);
			// The protocol is compared case-insensitively, so both HTTPS and https take the HTTPS
			// branch.
			boolean useHttps = "https".equals(url_.getProtocol().toLowerCase());
			if (useHttps) {
				DownloadAppService.initSsl();
				HttpsURLConnection httpsConn = (HttpsURLConnection) url_
						.openConnection();
				httpsConn.setHostnameVerifier(new AllowAllHostnameVerifier(this));
				conn = httpsConn;
			} else {
				conn = (HttpURLConnection) url_.openConnection();
			}

			in = conn.getInputStream();
			long length = conn.getContentLength();

			if (in != null) {

                // Checked only after the connection is open, so a null path still costs a request
                // before -1 is reported.
                if(filePath == null){
                    service.onDownloadResult(-1, 0);
                    return;
                }

				File file = new File(filePath);

				if (!file.exists()) {
					file.createNewFile();
					// Passing false for ownerOnly makes the new file readable by all users, not
					// just this app.
					file.setReadable(true, false);
				}

				fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len = 0;
				int totalLen = 0;
				while ((len = in.read(buffer)) != -1) {
					fos.write(buffer, 0, len);

					// Counts bytes written so far; with a Content-Length of 2048 and full
					// 1024-byte reads, the loop stops right after the second write.
					totalLen += len;

					// Stop at the announced length; an unknown length (-1) reads to the end
					if (length >= 0 && length <= totalLen) {
						break;
					}
				}
			}

			if (fos != null) {
				fos.flush();
				fos.close();
			}

            service.onDownloadResult(1, 0);

		} catch (IOException e) {

			service.onDownloadResult(-1, 0);

			Logger.error( e.getMessage());
			MobclickAgent.reportError(service.getApplicationContext(), e);
		} finally {
			if (fos != null) {
				try { fos.close(); } catch (IOException ignored) { }
			}
			if (in != null) {
				try { in.close(); } catch (IOException ignored) { }
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
}
