/*
 * Backs a list of investment contracts with one row per contract, showing the contract's name.
 * Tapping the name opens that contract's preview page through ContractClickListener. The adapter
 * holds a single list reference: setContracts replaces it and appendContracts extends it, and
 * neither method calls notifyDataSetChanged. Rows are recycled through a tag that holds the name
 * view.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;

import java.util.List;

public class ContractAdapter
        extends BaseAdapter {
    public Context context;
    public List<SearchMyInvestListResponse.InvestContract> contracts;

    public ContractAdapter(Context paramContext, List<SearchMyInvestListResponse.InvestContract>
            paramList) {
        this.context = paramContext;
        this.contracts = paramList;
    }

    public static Context getContext(ContractAdapter adapter) {
        return adapter.context;
    }

    public void setContracts(List<SearchMyInvestListResponse.InvestContract> paramList) {
        this.contracts = paramList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        if (this.contracts == null) {
            return 0;
        }
        return this.contracts.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.contracts == null) {
            return null;
        }
        return this.contracts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View paramViewGroup, ViewGroup paramViewGroup2) {
        ContractViewHolder viewHolder;
        // A new row is inflated only when no recycled view is passed in; the holder is stored as
        // the view's tag so reuse skips findViewById.
        if (paramViewGroup == null) {
            paramViewGroup = View.inflate(this.context, R.layout.my_investment_item, null);
            viewHolder = new ContractViewHolder();
            viewHolder.nameView = ((TextView) paramViewGroup.findViewById(R.id.contract_name));
            paramViewGroup.setTag(viewHolder);
        }else{
            viewHolder = (ContractViewHolder) paramViewGroup.getTag();
        }
        // The list view asks only for positions below getCount, and getCount is 0 while the list
        // is null.
        SearchMyInvestListResponse.InvestContract contract = contracts.get(position);
        // A null entry skips binding, so a reused row keeps whatever text and listener it last
        // had.
        if (contract!= null) {
            viewHolder.nameView.setText(contract.name);
            // Each bind installs a fresh listener, replacing the old one, so a recycled row opens
            // the contract now at its position.
            viewHolder.nameView.setOnClickListener(new ContractClickListener
                    (context, contract));

        }
        return paramViewGroup;

    }

    /**
     * With no list held yet, the given list object itself is adopted, so later appends add into
     * the caller's list; otherwise the new entries go to the end in their order.
     */
    public void appendContracts(List<SearchMyInvestListResponse.InvestContract> contracts) {
        if (this.contracts == null) {
            this.contracts = contracts;
            return;
        }
        this.contracts.addAll(contracts);
    }


    private static class ContractViewHolder {
        public TextView nameView;
    }
}
