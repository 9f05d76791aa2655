/*
 * Adapts a list of bank branch records to a list view, showing each branch name and reporting taps
 * through OnBranchClickListener. Filtering narrows what is shown: the filter copies the full list
 * once, matches each query against that copy, and swaps the adapter's list for the result, so
 * getCount, getItem and getView all read whichever list was last published. A lock guards the
 * copies made while filtering runs off the main thread; results are published on the main thread.
 */
package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.BankBranchInfoModel;

import java.util.ArrayList;
import java.util.List;

public class BankBranchAdapter extends BaseAdapter implements Filterable {
    private Context context;
    private List<BankBranchInfoModel> branches;
    private LayoutInflater inflater;
    /**
     * Copy of the list as it stood at the first filtering; later queries always search this full
     * copy, so widening a query brings back rows a narrower one removed.
     */
    private ArrayList<BankBranchInfoModel> filteredBranches;
    private BranchFilter branchFilter;
    /**
     * Guards creation and copying of filteredBranches across filtering runs.
     */
    private final Object lock = new Object();

    public BankBranchAdapter(Context context, List<BankBranchInfoModel> branches) {
        this.context = context;
        this.branches = branches;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts the currently published list, which after filtering is the matched subset.
        return branches.size() > 0 ? branches.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return branches.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Uses the position as the id, so an id points to a different branch once filtering
        // changes the list.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BranchViewHolder holder;
        // Inflates a row only when no recycled view is offered; recycled rows carry their holder
        // in the tag, which saves a findViewById on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_branch, parent, false);
            holder = new BranchViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (BranchViewHolder) convertView.getTag();
        }
        final BankBranchInfoModel branch = branches.get(position);
        holder.nameView.setText(branch.getBranch());
        // The listener is replaced on every bind so it captures this row's branch;
        // itemClickListener is read at tap time, so a listener set after binding still receives
        // taps.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBranchClick(branch);
                }
            }
        });
        return convertView;
    }

    public interface OnBranchClickListener {
        void onBranchClick(BankBranchInfoModel branchInfo);
    }

    public OnBranchClickListener itemClickListener;

    public void setOnBranchClickListener(OnBranchClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public Filter getFilter() {
        if (branchFilter == null) {
            branchFilter = new BranchFilter();
        }
        return branchFilter;
    }

    private class BranchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The snapshot is taken before any result replaces branches, so it holds the
            // unfiltered list.
            if (filteredBranches == null) {
                synchronized (lock) {
                    filteredBranches = new ArrayList<>(
                            branches);
                }
            }
            // A null or empty query returns a copy of the full list, bringing every branch back.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<BankBranchInfoModel> list;
                synchronized (lock) {
                    list = new ArrayList<>(
                            filteredBranches);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Case is ignored by lowercasing both the query and each name with the default
                // locale.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<BankBranchInfoModel> values;
                synchronized (lock) {
                    values = new ArrayList<>(filteredBranches);
                }

                final int count = values.size();
                final ArrayList<BankBranchInfoModel> newValues = new ArrayList<>();

                // A branch matches when its lowercased name contains the query anywhere, for
                // example "str" in "main street" at index 5; matches keep the snapshot's order.
                for (int i = 0; i < count; i++) {
                    final BankBranchInfoModel value = values.get(i);
                    final String valueText = value.getBranch().toString().toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString) != -1) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case valueText starts with space(s)
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        /**
         * Runs on the main thread and replaces the adapter's list with the filter output; an empty
         * result invalidates the data set instead of only signalling a change.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            branches = (List<BankBranchInfoModel>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    public class BranchViewHolder {
        TextView nameView;
    }
}
