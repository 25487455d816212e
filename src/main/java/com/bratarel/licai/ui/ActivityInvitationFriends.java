package com.bratarel.licai.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.fep.message.protocol.GetInviteRequest;
import com.bratarel.licai.fep.message.protocol.GetInviteResponse;
import app.network.ApiClient;
import com.bratarel.licai.system.ZKBCApplication;
import app.util.DialogManager;
import app.share.ui.SharePopup;

/**
 * Invite screen. On open it loads the user's invite data and the "InviteComments" list. Sharing
 * works only after the invite image has been requested.
 */
public class ActivityInvitationFriends extends Activity_base {

	ImageView iconImage;
	ImageView codeImage;
	TextView giftRuleText;
	SharePopup loadingDialog;

	GetInviteResponse inviteResponse;

	private Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_friends);
		setTitleText("邀请好友");
		setupBackButton();
		requestInviteInfo();
		requestComments();
	}

	@Override
	protected void initViews() {
		iconImage = (ImageView) findViewById(R.id.iv_icon);
		codeImage = (ImageView) findViewById(R.id.iv_code);
		nextButton = (Button) findViewById(R.id.btn_next);
		giftRuleText = (TextView) findViewById(R.id.invite_gift_rule);
		findViewById(R.id.tv_invite_friends).setOnClickListener(new InvitationListClickListener(this));
	}


	@Override
	public void onStart() {
		super.onStart();
		// The share popup is closed and dropped every time the screen starts again, so each share
		// builds a new one.
		if (loadingDialog != null) {
			loadingDialog.release2();
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void requestInviteInfo() {
		GetInviteRequest ir = new GetInviteRequest();
		// Assumes the application already holds a user, since it reads that user's mobile number.
		ir.mobile = ZKBCApplication.getInstance().getUserInfo().mobile;
		DialogManager.showDefaultLoading(this);
		ApiClient.getInstance(this).send(this,
				ir, GetInviteResponse.class,
				new InviteResponseCallback(this),
				new ApiClient.DefaultErrorHandler());
	}

	/**
	 * Must run only after inviteResponse is set, because it reads inviteResponse.icon.
	 */
	final void loadShareImage() {
		com.common.android.image.loader.ImageLoadHelper.initImageLoadConfiguration(getContext2());
		com.common.android.image.loader.ImageLoadHelper.display(iconImage,
				inviteResponse.icon, 0, 0, new QrCodeLoadListener(this));
		// The next button gets its click listener only here, so it does nothing until invite info
		// has arrived.
		nextButton.setOnClickListener(new ShareDialogClickListener(this));
	}

	private void requestComments() {
		final GetAgreementListRequest request = new GetAgreementListRequest("InviteComments");
		DialogManager.showDefaultLoading(this);
		ApiClient.getInstance(this)
				.send(this, request, GetAgreementListResponse.class,
						new InvitationAgreementResponseListener(this),
						new InvitationAgreementErrorListener(this));
	}
}
