/*
 * Runs on the main thread after cache clearing to show a short bottom toast and reset the loading
 * dialog.
 */
package app.services;

import app.util.AppToast;
import app.util.DialogManager;

public class CacheClearTask implements Runnable
{
	public final CacheCleanThread thread;

	public CacheClearTask(CacheCleanThread cacheCleanThread)
	{
		this.thread = cacheCleanThread;
	}

	@Override
	public void run()
	{
		AppToast.showBottomShort("已清空缓存！");
		DialogManager.resetLoading();
	}
}
