/*
 * Phone-state listener bound to CoreService that broadcasts the signal level only when it differs
 * from the level CoreService has stored.
 */
package app.services;

import android.Manifest;
import android.content.pm.PackageManager;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import android.support.v4.content.ContextCompat;

import com.bratarel.licai.taskservice.CoreService;

import app.util.BroadcastSender;
import app.util.PermissionRequester;

public class SignalStrengthListener extends PhoneStateListener
{
	public final CoreService service;

	public SignalStrengthListener(CoreService coreService)
	{
		super();
		this.service = coreService;
	}

	@Override
	public void onServiceStateChanged(ServiceState serviceState)
	{
		super.onServiceStateChanged(serviceState);
	}

	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength)
	{
		super.onSignalStrengthsChanged(signalStrength);

		// Without READ_PHONE_STATE the event is dropped after asking for the permission, and later
		// callbacks check again.
		if (ContextCompat.checkSelfPermission(service.getApplicationContext(),
				Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			PermissionRequester.with(service).request(
					new String[]{Manifest.permission.READ_PHONE_STATE});
			return;
		}

		// getLevel gives a coarse level from 0 to 4; with 3 stored, a new 3 returns early, while a
		// new 2 is broadcast and then stored.
		int signalstrength = signalStrength.getLevel();

		if(CoreService.getSignalState(service) == signalstrength)
		{
			return;
		}

		BroadcastSender.sendSingleChange(service.getApplicationContext(), signalstrength);

		CoreService.setSignalState(service, signalstrength);
	}

}
