/*
 * Shows extra descriptive text for an investment item passed in the launching intent. initViews
 * binds the views, reads the item and a page title from the intent, and calls loadDetail.
 * loadDetail sends a detail request through ApiClient, with an ActivitiesDescriptionCallback built
 * around this activity. showDetail then fills the views from a SearchLoanDeatailExtraResponse. The
 * two optional sections appear only when the response carries their text.
 */
package com.bratarel.licai.ui.invest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchInvestListResponse;
import com.bratarel.licai.fep.message.protocol.SearchLoanDeatailExtraRequest;
import com.bratarel.licai.fep.message.protocol.SearchLoanDeatailExtraResponse;
import app.network.ApiClient;
import com.bratarel.licai.ui.Activity_base;
import app.util.DialogManager;
import com.umeng.analytics.MobclickAgent;

public class ActivitiesDescriptionActivity extends Activity_base {
	private TextView activityTitleView;
	private TextView interestSecurityTitleView;
	private TextView riskWarningTitleView;
	private TextView actionDescriptionView;
	private TextView interestSecurityView;
	private TextView riskWarningView;
	private SearchInvestListResponse.ElementInvestList investItem;
	private String title;
	private View riskWarningLayout;
	private View interestSecurityLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews looks views up with findViewById, so it needs this layout to be set before it
		// runs.
		setContentView(R.layout.activitys_des_layout);
	}

	@Override
	protected void initViews() {
		activityTitleView = (TextView) findViewById(R.id.projec_com_ttitle);
		interestSecurityTitleView = (TextView) findViewById(R.id.projec_com_ttitle2);
		riskWarningTitleView = (TextView) findViewById(R.id.projec_com_ttitle3);
		actionDescriptionView = (TextView) findViewById(R.id.projec_com_content);
		interestSecurityView = (TextView) findViewById(R.id.projec_com_content2);
		riskWarningView = (TextView) findViewById(R.id.projec_com_content3);
        riskWarningLayout = findViewById(R.id.projec_com_view2);
        interestSecurityLayout = findViewById(R.id.projec_com_view);

		// If the "loanMap" extra is missing, investItem is null and loadDetail sends no request.
		investItem = (SearchInvestListResponse.ElementInvestList) getIntent().getSerializableExtra("loanMap");
		title = getIntent().getStringExtra("title");
		// An empty title falls back to the built-in default heading.
		setTitleText(title.length() > 0 ? title : "更多信息");

		MobclickAgent.onEvent(getApplicationContext(), "Browse_ActivitiesDescription");
		setupBackButton();

		loadDetail();
	}

	public void loadDetail() {
		// With no item there is nothing to query, so the screen keeps its bare layout.
		if (investItem != null) {
			SearchLoanDeatailExtraRequest request = new SearchLoanDeatailExtraRequest();
			request.setLoanid(investItem.getLoanid());
			request.setType(4);

            // The loading dialog is shown before the request is sent. Closing it is left to the
            // callback path.
            DialogManager.showDefaultLoading(this);
			ApiClient.getInstance(getContext2()).send(this, request, SearchLoanDeatailExtraResponse.class, new ActivitiesDescriptionCallback(this));
		}

	}

	/**
	 * The description text is always set. The interest-security and risk-warning blocks each make
	 * their title, content and container visible only when their response field is non-null. A
	 * null field leaves that block as the layout declares it.
	 */
	void showDetail(SearchLoanDeatailExtraResponse response) {
		activityTitleView.setText("活动说明");
		actionDescriptionView.setText(response.getActionDescription());
        if(response.getInterestSecurity()!=null) {
            interestSecurityTitleView.setVisibility(View.VISIBLE);
            interestSecurityView.setVisibility(View.VISIBLE);
            interestSecurityLayout.setVisibility(View.VISIBLE);
            interestSecurityTitleView.setText("本息保障");
            interestSecurityView.setText(response.getInterestSecurity());
        }
        if(response.getRiskWarning()!=null) {
            riskWarningTitleView.setVisibility(View.VISIBLE);
            riskWarningView.setVisibility(View.VISIBLE);
            riskWarningLayout.setVisibility(View.VISIBLE);
            riskWarningTitleView.setText("风险提示");
            riskWarningView.setText(response.getRiskWarning());
        }

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
