/*
 * Lists projects with their total interest and opens the accumulated-income screen for the tapped
 * project. getView reuses a recycled row's holder from its tag, or inflates a new row and binds a
 * new holder. It then rebinds the name and a styled interest string built from a label, the amount
 * and a trailing text. Unlike the received and unreceived lists, this holder has no repayment-type
 * view.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.mine.ActivityAccumulatedIncome;

import app.adapter.ObjectListAdapter;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class AdapterProjectTotalInterest extends ObjectListAdapter<GetDailyEarningsResponse.Project> {

	public static class ViewHolder {

		@BindView(R.id.text_project_name)
		public TextView mTextProjectName;

		@BindView(R.id.text_interest)
		public TextView mTextInterest;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		/**
		 * The amount comes from totalProjectInterest. The color and size resources match the
		 * received and unreceived lists, so all three rows look alike.
		 */
		public void bind(Context context, GetDailyEarningsResponse.Project item, int position) {
			mTextProjectName.setText(item.name);
			SpanBuilder spanBuilder = new SpanBuilder();
			spanBuilder.appendText("利息  ");
			spanBuilder.appendColoredSized(NumberFormatter.formatDefault(item.totalProjectInterest),
					context.getResources().getColor(2131099691),
					context.getResources().getDimensionPixelSize(2131165265));
			SpanBuilder.SpanStyle unitStyle = new SpanBuilder.SpanStyle();
			unitStyle.setSize(context.getResources().getDimensionPixelSize(2131165268));
			spanBuilder.appendStyled("元", unitStyle);
			mTextInterest.setText(spanBuilder.getText());
		}
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(2131493111, null);

			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final GetDailyEarningsResponse.Project item = getItem(position);

		viewHolder.bind(parent.getContext(), item, position);

		// Only the project id goes to the next screen, taken from the item captured for this call.
		convertView.setOnClickListener(v -> {
			Intent intent = new Intent(v.getContext(), ActivityAccumulatedIncome.class);
			intent.putExtra("projectId",item.id);
			v.getContext().startActivity(intent);
		});
		return convertView;
	}
}
