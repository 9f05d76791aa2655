/*
 * Feeds a pinned-section list of loans in which each LoanModel row is either a pinned header (item
 * type 1) or a loan row (any other type). For loan rows it binds the rate, term, minimum tender,
 * reward tag, status icon and progress. The list and PinnedSectionListView are linked through
 * getItemViewType and isItemViewTypePinned, so type 1 rows use the header layout and stay pinned.
 * refreshList swaps in the list held by a LoanListModel and asks the view to redraw. The section
 * index methods report one section that starts at position 0.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.LoanListModel;
import com.lorsator.licai.model.LoanModel;
import com.lorsator.licai.ui.view.PinnedSectionListView;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class RecommentAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter, SectionIndexer {

    private LayoutInflater inflater;
    private List<LoanModel> models;
    /**
     * Header titles indexed by a row's section id; with a single entry, header rows need section
     * id 0 for the lookup in getView to stay in range.
     */
    private String[] mSectionLetters = new String[]{"推荐金银宝产品"};

    public RecommentAdapter(Context context, List<LoanModel> models) {
        super();
        inflater = LayoutInflater.from(context);
        this.models = models;
        // The constructor reads models.size(), so it needs a non-null list, while getCount copes
        // with a null list later.
        Logs.v("tracer", "size----" + models.size());
    }

    /**
     * Replaces the list reference with whatever getList returns; notifyDataSetChanged makes the
     * ListView call getCount and getView again.
     */
    public void refreshList(LoanListModel loanListModel) {
        models = loanListModel.getList();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields an empty list view rather than an exception.
        return (null == models) ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the views of one inflated row. A header row fills only headText and a loan row fills
     * only the other fields, so a holder may only be reused with a row of the same item type.
     */
    private static class ViewHolder {
        TextView headText;

        ImageView loan_type_tag;
        TextView loan_right_time_tag;
        TextView loan_right_redbag_tag;
        TextView loan_expected_income_rate;
        TextView loan_name;
        TextView loan_limit_time;
        TextView loan_limit_money;
        ProgressBar progressBar;
        TextView rewardApr;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The item is fetched before the null check because its type decides which layout to
        // inflate.
        LoanModel loanModel = (LoanModel) getItem(position);
        // ListView hands back a recycled view only for the same getItemViewType, so a reused
        // convertView already carries a holder with the right fields set.
        if (null == convertView) {
            holder = new ViewHolder();
            Logs.v("tracer", "ItemType-----" + loanModel.getItemType());
            if (loanModel.getItemType() == 1) {
                convertView = inflater.inflate(R.layout.layout_stickeylist_head_view, null);
                holder.headText = (TextView) convertView.findViewById(R.id.stickey_list_head_text);
            } else {
                convertView = inflater.inflate(R.layout.adapter_loan_list, null);
                holder.loan_type_tag = (ImageView) convertView.findViewById(R.id.loan_type_tag);
                holder.loan_right_time_tag = (TextView) convertView.findViewById(R.id.loan_right_time_tag);
                holder.loan_right_redbag_tag = (TextView) convertView.findViewById(R.id.loan_right_redbag_tag);
                holder.loan_expected_income_rate = (TextView) convertView.findViewById(R.id.loan_expected_income_rate);
                holder.loan_name = (TextView) convertView.findViewById(R.id.loan_name);
                holder.loan_limit_time = (TextView) convertView.findViewById(R.id.loan_limit_time);
                holder.loan_limit_money = (TextView) convertView.findViewById(R.id.loan_limit_money);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.loan_list_progress);
                holder.rewardApr = (TextView) convertView.findViewById(R.id.loan_reward_apr);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Header rows show the title picked by section id; every other type is bound as a loan.
        if (loanModel.getItemType() == 1) {
            holder.headText.setText(mSectionLetters[models.get(position).getSectionId()]);
        } else {
            holder.loan_limit_money.setText(loanModel.getTender_min());
            holder.loan_expected_income_rate.setText(loanModel.getApr() + "%");
            holder.loan_name.setText(loanModel.getTitle());
            // The test compares text, so only the exact string "0.00" hides the extra rate.
            // INVISIBLE keeps its space so the row layout does not shift.
            if(!loanModel.getReward_apr().equals("0.00")){
                holder.rewardApr.setVisibility(View.VISIBLE);
                holder.rewardApr.setText("+" + loanModel.getReward_apr() + "%");
            }else{
                holder.rewardApr.setVisibility(View.INVISIBLE);
            }
            // A non-zero day count wins. Only when days is "0" is the term taken in months from
            // the deadline, e.g. days "0" with deadline "3" shows 3 followed by the month suffix.
            if (!loanModel.getDays().equals("0")) {
                holder.loan_limit_time.setText(loanModel.getDays() + "天");
            } else {
                holder.loan_limit_time.setText(loanModel.getDeadline() + "个月");
            }
            holder.loan_limit_money.setText(loanModel.getTender_min());
            // Status codes are compared as strings. Each of the four branches sets both tags, the
            // icon and the progress, because a recycled row keeps whatever the previous loan left
            // there.
            String status = loanModel.getStatus();
            // In this status a begin time, when present, replaces the type icon with a time tag
            // formatted by Utility.getMessageTime; progress is forced to 0.
            if ("35".equals(status)) {
                //begin_time
                String beginTime = loanModel.getTender_begindate();
                if (!TextUtils.isEmpty(beginTime)) {
                    holder.loan_right_time_tag.setVisibility(View.VISIBLE);
                    holder.loan_right_time_tag.setText(Utility.getMessageTime(beginTime));
                    holder.loan_type_tag.setVisibility(View.GONE);
                } else {
                    holder.loan_right_time_tag.setVisibility(View.GONE);
                    holder.loan_type_tag.setVisibility(View.GONE);
                }
                // Only one reward is shown, picked in the order amount, coupon, redbag: the first
                // whose text is not "0". For example, amount "0" with coupon "10" shows a gift of
                // 10, whatever the redbag holds.
                if (!loanModel.getReward_amount().equals("0")) {
                    holder.loan_right_redbag_tag.setVisibility(View.VISIBLE);
                    holder.loan_right_redbag_tag.setText("送" + loanModel.getReward_amount() + "元");
                } else if (!loanModel.getReward_coupon().equals("0")) {
                    holder.loan_right_redbag_tag.setVisibility(View.VISIBLE);
                    holder.loan_right_redbag_tag.setText("送" + loanModel.getReward_coupon() + "元");
                } else if (!loanModel.getReward_redbag().equals("0")) {
                    holder.loan_right_redbag_tag.setVisibility(View.VISIBLE);
                    holder.loan_right_redbag_tag.setText("送" + loanModel.getReward_redbag() + "元");
                } else {
                    holder.loan_right_redbag_tag.setVisibility(View.GONE);
                }
                holder.progressBar.setProgress(0);
                holder.loan_type_tag.setImageResource(R.drawable.solding_icon);
            } else if ("21".equals(status)) {
                holder.loan_right_time_tag.setVisibility(View.GONE);
                if (!loanModel.getReward_amount().equals("0")) {
                    holder.loan_right_redbag_tag.setVisibility(View.VISIBLE);
                    holder.loan_right_redbag_tag.setText("送" + loanModel.getReward_amount() + "元");
                    holder.loan_type_tag.setVisibility(View.GONE);
                } else if (!loanModel.getReward_coupon().equals("0")) {
                    holder.loan_right_redbag_tag.setVisibility(View.VISIBLE);
                    holder.loan_right_redbag_tag.setText("送" + loanModel.getReward_coupon() + "元");
                    holder.loan_type_tag.setVisibility(View.GONE);
                } else if (!loanModel.getReward_redbag().equals("0")) {
                    holder.loan_right_redbag_tag.setVisibility(View.VISIBLE);
                    holder.loan_right_redbag_tag.setText("送" + loanModel.getReward_redbag() + "元");
                    holder.loan_type_tag.setVisibility(View.GONE);
                } else {
                    holder.loan_right_redbag_tag.setVisibility(View.GONE);
                    holder.loan_type_tag.setVisibility(View.VISIBLE);
                }
                // Only rows in section 0 show real progress; other rows show 0. An empty progress
                // counts as 0, a decimal one is cut to its whole part.
                if (loanModel.getSectionId() == 0) {
                    holder.progressBar.setProgress(Utility.isEmpty(loanModel.getProgress()) ? 0 : (int) Double.parseDouble(loanModel.getProgress()));
                } else {
                    holder.progressBar.setProgress(0);
                }
                holder.loan_type_tag.setImageResource(R.drawable.solding_icon);
            } else if ("41".equals(status) || "11".equals(status) || "32".equals(status)) {
                holder.loan_right_time_tag.setVisibility(View.GONE);
                holder.loan_right_redbag_tag.setVisibility(View.GONE);
                holder.loan_type_tag.setVisibility(View.VISIBLE);
                if (loanModel.getSectionId() == 0) {
                    holder.progressBar.setProgress(100);
                } else {
                    holder.progressBar.setProgress(0);
                }
                holder.loan_type_tag.setImageResource(R.drawable.complete_icon);
            } else if ("51".equals(status) || "56".equals(status) || "55".equals(status)) {
                holder.loan_right_time_tag.setVisibility(View.GONE);
                holder.loan_type_tag.setVisibility(View.VISIBLE);
                holder.loan_right_redbag_tag.setVisibility(View.GONE);
                if (loanModel.getSectionId() == 0) {
                    holder.progressBar.setProgress(100);
                } else {
                    holder.progressBar.setProgress(0);
                }
                holder.loan_type_tag.setImageResource(R.drawable.complete_icon);
            }
        }

        return convertView;
    }

    /**
     * Must cover every value getItemViewType returns, and ListView requires those values to lie in
     * 0 to 1 here, so item types must be 0 or 1.
     */
    @Override
    public int getViewTypeCount() {
        //如果你有两种不同的item 返回2
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's item type doubles as the view type. It drives the layout choice in getView
        // and tells the pinned list which rows to pin.
        return models.get(position).getItemType();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Type 1 rows are the headers that PinnedSectionListView keeps stuck at the top.
        return viewType == 1;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    /**
     * With one section, every lookup maps to section 0 and to its start at position 0.
     */
    @Override
    public int getPositionForSection(int section) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
