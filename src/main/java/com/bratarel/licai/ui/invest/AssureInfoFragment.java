/*
 * Shows the guarantor name, description, voucher image and logo for the loan passed in the host
 * activity's intent. initFragment binds the views, reads the loan and registers with ListenerHub,
 * and loadData sends one extra-detail request whose accepted reply goes to showAssureInfo. A tap
 * on the voucher image opens the voucher URL stored there in PhotoBrowseActivity. The hub
 * registration is undone in onDestroy.
 */
package com.bratarel.licai.ui.invest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchInvestListResponse;
import com.bratarel.licai.fep.message.protocol.SearchLoanDeatailExtraRequest;
import com.bratarel.licai.fep.message.protocol.SearchLoanDeatailExtraResponse;
import app.chart.BaseFragment;
import app.network.ApiClient;
import com.bratarel.licai.ui.listeners.ListenerHub;

public class AssureInfoFragment extends BaseFragment implements ListenerHub.Listener {

	private ListenerHub lazyLoadManager;
	private TextView titleView1;
	private TextView contentView1;

	private TextView titleView2;
	private TextView contentView2;
	private TextView titleView3;
	private TextView contentView3;
	private ImageView voucherImage;
	private ImageView logoImage;
	private SearchInvestListResponse.ElementInvestList loanInfo;
	/**
	 * Reported by shouldRefresh; it stays true until loadData has queued a request, and nothing
	 * here sets it back to true.
	 */
	private boolean loadPending=true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.project_com_layout, container, false);
		return rootView;
	}


	@Override
	public void initFragment(Bundle savedInstanceState) {
		super.initFragment(savedInstanceState);
		lazyLoadManager = ListenerHub.getInstance();
		lazyLoadManager.addListener(this);
		setHasOptionsMenu(true);

		titleView1 = (TextView) findViewByIdSafe(R.id.projec_com_ttitle);
		titleView2 = (TextView) findViewByIdSafe(R.id.projec_com_ttitle2);
		titleView3 = (TextView) findViewByIdSafe(R.id.projec_com_ttitle3);
		contentView1 = (TextView) findViewByIdSafe(R.id.projec_com_content);
		contentView2 = (TextView) findViewByIdSafe(R.id.projec_com_content2);
		contentView3 = (TextView) findViewByIdSafe(R.id.projec_com_content3);
		voucherImage = (ImageView) findViewByIdSafe(R.id.projec_com_voucher_img);
		logoImage=(ImageView) findViewByIdSafe(R.id.projec_com_logo_img);
		// The third content view is never filled here, so it is hidden; the third title shows only
		// when a voucher image exists.
		contentView3.setVisibility(View.GONE);
		// Without a serialized loan under this key, loanInfo stays null and loadData sends
		// nothing.
		loanInfo=(SearchInvestListResponse.ElementInvestList) getActivity().getIntent().getSerializableExtra("loanMap");
		voucherImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// assurePicUrl is set only by showAssureInfo, so taps before a reply arrives, or
				// when the reply has no voucher URL, do nothing.
				if (assurePicUrl!=null&&assurePicUrl.length()>0) {
					Intent intent=new Intent(getActivity(), PhotoBrowseActivity.class);
					intent.putExtra("ImgUrl",assurePicUrl);
					startActivity(intent);
				}

			}
		});

	}

	@Override
	public boolean shouldRefresh() {
		return loadPending;
	}

	@Override
	public void loadData() {
		// This fragment's setup does not call loadData, so the request waits for an outside call.
		if (loanInfo!=null) {
			SearchLoanDeatailExtraRequest sld=new SearchLoanDeatailExtraRequest();
			sld.setLoanid(loanInfo.getLoanid());
			// ProjectDescriptionFragment sends this request class with type 1; here type 3 is sent
			// and only the guarantor fields of the reply are read.
			sld.setType(3);
			ApiClient.getInstance(getContext()).send(this,sld,SearchLoanDeatailExtraResponse.class,new com.android.volley.Response.Listener<SearchLoanDeatailExtraResponse>() {

				@Override
				public void onResponse(SearchLoanDeatailExtraResponse res) {
					if (ApiClient.checkResponse(getContext(),res,null,true)) {
						showAssureInfo(res);
					}
				}
			});
			// Cleared as soon as the request is queued, not on reply, so a rejected or failed
			// reply still leaves shouldRefresh false.
			loadPending=false;
		}
	}

	private void showAssureInfo(SearchLoanDeatailExtraResponse res) {
		assurePicUrl=res.getAssurePic();
		titleView1.setText("\u4fdd\u969c\u673a\u6784");
		contentView1.setText((res.getAssureName()!=null&&res.getAssureName().length()>0)?res.getAssureName():"\u65e0");
		titleView2.setText("\u4fdd\u969c\u673a\u6784\u7b80\u4ecb");
		contentView2.setText((res.getAssureDesc()!=null&&res.getAssureDesc().length()>0)?res.getAssureDesc():"\u65e0");
		titleView3.setText("\u94f6\u884c\u98ce\u9669\u5907\u4ed8\u91d1\u4f59\u989d");
		// The third title and the voucher image share one test: both show only when the reply
		// carries a non-empty voucher URL.
		titleView3.setVisibility((res.getAssurePic()!=null&&res.getAssurePic().length()>0)?View.VISIBLE:View.GONE);
		voucherImage.setVisibility((res.getAssurePic()!=null&&res.getAssurePic().length()>0)?View.VISIBLE:View.GONE);
		logoImage.setVisibility((res.getAssureLogo()!=null&&res.getAssureLogo().length()>0)?View.VISIBLE:View.GONE);
		// The loader configuration is set up before the display calls below; any exception those
		// calls throw is printed, and the text already set remains.
		com.common.android.image.loader.ImageLoadHelper.initImageLoadConfiguration(getContext());
		//加载保障凭证图片
		try
		{
			com.common.android.image.loader.ImageLoadHelper.display(voucherImage, res.getAssurePic(), 0, 0);
			com.common.android.image.loader.ImageLoadHelper.display(logoImage, res.getAssureLogo(), 0, 0);
		}catch (Exception e){
            e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ListenerHub.getInstance().removeListener(this);
	}

	String assurePicUrl;
	@Override
	public String getTitle() {
		return AssureInfoFragment.class.getName();
	}
}
