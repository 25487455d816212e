/*
 * Clears the app cache off the main thread, then posts a CacheClearTask with no delay so the toast
 * and the loading reset run on the UI thread.
 */
package app.services;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.taskservice.CleanCacheService;

import app.util.CacheUtil;

public class CacheCleanThread extends Thread
{
	public final CleanCacheService service;

	public CacheCleanThread(CleanCacheService cleanCacheService)
	{
		super();
		this.service = cleanCacheService;
	}

	@Override
	public void run()
	{
		CacheUtil.clearCache(ZKBCApplication.getInstance());

		ZKBCApplication.getInstance().runDelayedOnMainThread(new CacheClearTask(this), 0);
	}
	
}
