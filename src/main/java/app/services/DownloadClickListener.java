/*
 * Click handler that starts installing the downloaded package through
 * DownloadAppService.installApk, whichever view was clicked.
 */
package app.services;

import android.view.View;

import com.bratarel.licai.taskservice.DownloadAppService;

public class DownloadClickListener implements View.OnClickListener
{
	public final DownloadAppService service;

	public DownloadClickListener(DownloadAppService downloadAppService)
	{
		 this.service = downloadAppService;
	}

	@Override
	public void onClick(View v)
	{
		 service.installApk();
	}

}
