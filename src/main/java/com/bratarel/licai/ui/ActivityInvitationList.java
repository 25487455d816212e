package com.bratarel.licai.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetInviteListRequest;
import com.bratarel.licai.fep.message.protocol.GetInviteListResponse;
import app.network.ApiClient;
import app.util.DateUtils;
import app.util.DialogManager;
import com.bratarel.licai.util.TextHelper;

/**
 * Lists everyone the user invited in a single request (page 1, size Integer.MAX_VALUE), so there
 * is no paging.
 */
public class ActivityInvitationList extends Activity_base {

	private LinearLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitefriends);
		setTitleText("邀请记录");
		setupBackButton();
		requestInviteList();
	}

	@Override
	protected void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.content);
	}


	private void requestInviteList() {
		GetInviteListRequest request = new GetInviteListRequest();
		request.pageno = 1;
		request.pagesize = Integer.MAX_VALUE;
		DialogManager.showDefaultLoading(this);
		ApiClient.getInstance(this).send(
				this, request,
				GetInviteListResponse.class,
				new InviteListResponseListener(this),
				new ApiClient.DefaultErrorHandler());
	}

	void showInvitors(GetInviteListResponse dataResponse) {
		// A null response or zero rows shows one blank invite_item row as the empty state.
		if (dataResponse == null || dataResponse.totalrows == 0) {
			LayoutInflater activityAdapterLayoutInflater = LayoutInflater.from(getContext2());
			View activityAdapterContentView = activityAdapterLayoutInflater.inflate(R.layout.invite_item, null);
			contentLayout.addView(activityAdapterContentView);
			return;
		}

		// Rows are only ever added, never cleared, so a second call would duplicate the list.
		for (GetInviteListResponse.InvitorItem i : dataResponse.inviteList) {
			LayoutInflater activityAdapterLayoutInflater = LayoutInflater.from(getContext2());
			View activityAdapterContentView = activityAdapterLayoutInflater.inflate(R.layout.invite_item, null);
			TextView invitor = (TextView) activityAdapterContentView.findViewById(R.id.tv_invitor);
			// Values recognized as mobile numbers are masked. Anything else is shown unchanged.
			if (TextHelper.isMobileNumber(i.mobile)) {
				invitor.setText(TextHelper.maskPhone(i.mobile));
			} else {
				invitor.setText(i.mobile);
			}

			TextView invitorName = (TextView) activityAdapterContentView.findViewById(R.id.tv_invitor_name);


			// The value "未实名认证" is shown as "暂无". Every other name is shown as received.
			if (!"未实名认证".equals(i.realName)) {
				invitorName.setText(i.realName);
			} else {
				invitorName.setText("暂无");
			}

			TextView invitorTime = (TextView) activityAdapterContentView.findViewById(R.id.tv_invite_time);
			invitorTime.setText(DateUtils.formatDateTimeToDate(i.registDate));
			contentLayout.addView(activityAdapterContentView);
		}
	}
}
