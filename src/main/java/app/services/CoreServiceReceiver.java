/*
 * Broadcast receiver that, for any intent it receives, asks the owning CoreService to refresh its
 * listening through updateListening with the receiving context.
 */
package app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bratarel.licai.taskservice.CoreService;

public class CoreServiceReceiver extends BroadcastReceiver
{
	public final CoreService service;

	public CoreServiceReceiver(CoreService coreService)
	{
		super();
		this.service = coreService;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		service.updateListening(context);
	}

}
