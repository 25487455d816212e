/*
 * Lists the investment details of a held project, one row per detail, with a name, the held
 * principal, a type label and a contract cell whose text and click behaviour depend on status.
 * getView reuses the row's holder through the view tag, calls bindData with the item and the
 * compact flag, then attaches two click handlers. The contract cell forwards to the listener set
 * through setContractListener, and the hint opens a plan detail screen for the item's loanId. Both
 * handlers are attached again on every bind, so recycled rows act on the item they now show.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetProjectInvestmentDetailsResponse;
import com.bratarel.licai.ui.invest.ProjectDetailsRisePlanActivity;

import app.adapter.ObjectListAdapter;
import app.util.NumberFormatter;

public class AdapterProjectHolderDetail extends ObjectListAdapter<GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView> {
    /**
     * Read at each getView, so a change reaches only rows bound after it.
     */
    public boolean compact;

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_rise_plan_schedule, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView view = getItem(position);
        holder.bindData(parent.getContext(), view, position, compact);
        holder.viewContractTextView.setOnClickListener(v -> {
            // Rows with status -1 or 1 show placeholder text in the contract cell and ignore
            // clicks; any other status forwards to contractListener, which is read into a local so
            // that a null listener is skipped.
            if (view.status != -1 && view.status != 1) {
                ContractClickListener listener = contractListener;
                if (null != listener) {
                    listener.onContractClick(v.getContext(), view, position);
                }
            }
        });
        holder.mTextContractHint.setOnClickListener(v -> {
            // bindData hides the hint when loanId is 0, and the click returns early in that case
            // as well.
            if (view.loanId == 0) return;
            Intent intent = new Intent(v.getContext(), ProjectDetailsRisePlanActivity.class);
            intent.putExtra("loanId", view.loanId);
            v.getContext().startActivity(intent);
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_project_name)
        public TextView projectNameTextView;
        @BindView(R.id.text_money)
        public TextView moneyTextView;
        @BindView(R.id.text_type)
        public TextView mTextType;
        @BindView(R.id.text_status)
        public TextView statusTextView;
        @BindView(R.id.tv_status_hint)
        public TextView tvStatusHint;
        @BindView(R.id.tv_contract)
        public TextView viewContractTextView;
        @BindView(R.id.text_contract_hint)
        public TextView mTextContractHint;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView view, int position, boolean compact) {
            // Three cases on status: -1 shows a fixed name and "--" for type and contract, 1 shows
            // the item's name with a plain contract label, and any other value shows a colored
            // underlined link; the principal text is the same in all three.
            if (view.status == -1) {
                projectNameTextView.setText("匹配中");
                moneyTextView.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(view.holdPrincipal)));
                mTextType.setText("--");
                viewContractTextView.setText(Html.fromHtml("<font color='#313233'>--</font>"));
            } else if (view.status == 1) {
                projectNameTextView.setText(view.name);
                moneyTextView.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(view.holdPrincipal)));
                // A type of 0 picks one label, and every other type value picks the other.
                mTextType.setText(view.type == 0 ? "新标" : "债转标");
                viewContractTextView.setText(Html.fromHtml("<font color='#313233'>待生成</font>"));
            } else {
                projectNameTextView.setText(view.name);
                moneyTextView.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(view.holdPrincipal)));
                mTextType.setText(view.type == 0 ? "新标" : "债转标");
                viewContractTextView.setText(Html.fromHtml("<font color='#4A90E2'><u>查看</u></font>"));
            }
            mTextContractHint.setVisibility(view.loanId == 0 ? View.GONE : View.VISIBLE);
        }

    }

    public interface ContractClickListener {
        void onContractClick(Context context, GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView view, int position);
    }

    public ContractClickListener contractListener;

    public void setContractListener(ContractClickListener contractListener) {
        this.contractListener = contractListener;
    }

}
