/*
 * Builds the member registration message sent under the id "registerMember". The constructor fills
 * device data from the application singleton, then copies the phone number and password twice:
 * into top-level fields and into a credential of kind "Mobile". The same values therefore travel
 * twice in one request.
 */
package com.bratarel.licai.fep.message.protocol;

import com.bratarel.licai.system.ZKBCApplication;

import app.util.DeviceUtils;

public class RegisterMemberRequest extends RequestSupport  {

	public P2PLoginRequest.Device device;
	public String application;
	public String mobile;
	public String password;
	public String vericode;
	public String referee;
	public String channel;
	public P2PLoginRequest.MemberCredential credential;

	public RegisterMemberRequest(String phone, String password, String vericode, String referee) {
		super();
		setMessageId("registerMember");
		// Device id, channel and version name are all read from the application singleton, so that
		// instance has to be available when this constructor runs.
		this.device = new P2PLoginRequest.Device(
				"LiCai",
				"Mobile",
				DeviceUtils.getDeviceId(ZKBCApplication.getInstance()),
				ZKBCApplication.getInstance().getChannel(),
				ZKBCApplication.getInstance().getVersionName()
		);
		this.application = "LiCai";
		this.mobile= phone;
		this.password= password;
		this.vericode=vericode;
		this.referee=referee;
		this.channel= ZKBCApplication.getInstance().getChannel();
		this.credential = new P2PLoginRequest.MemberCredential();
		this.credential.code = phone;
		this.credential.password = password;
		this.credential.kind = "Mobile";
	}



}
