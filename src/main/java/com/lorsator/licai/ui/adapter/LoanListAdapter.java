/*
 * Backs a PinnedSectionListView with one flat list of LoanModel items that mixes section headers
 * (item type 1) and loan rows (any other type). Header rows are pinned and show one of three
 * titles, chosen by sectionId. Loan rows show rate, name, term, minimum amount and reward rate.
 * The status string then picks which corner tags, progress value and status icon appear. Two view
 * types keep recycled header and loan views apart, so a recycled view's holder always has the
 * fields its type needs. refreshList swaps in a new list from a LoanListModel and asks the list
 * view to redraw.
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
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class LoanListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter, SectionIndexer {

    /**
     * Indexed by LoanModel.getSectionId(), so section ids must be 0, 1 or 2; getSections also
     * returns this array.
     */
    private String[] mSectionLetters = new String[]{"正在热销", "募集完成", "还款完成"};
    private List<LoanModel> models;
    private LayoutInflater inflater;

    public LoanListAdapter(Context context, LoanListModel loanListModel) {
        this.inflater = LayoutInflater.from(context);
        // Only the item list is kept from the model; header and loan items must already be
        // interleaved in display order.
        this.models = loanListModel.getList();
    }

    public void refreshList(LoanListModel loanListModel) {
        this.models = loanListModel.getList();
        // Triggers the list view to ask for counts and views again from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoanModel loanModel = (LoanModel) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The item type decides the layout, and the holder receives only that layout's fields:
            // a header holder has just headText, and a loan holder has everything except headText.
            // getItemViewType ensures a recycled convertView always comes from the same type.
            if (loanModel.getItemType() == 1) {
                // 标题头布局
                convertView = inflater.inflate(R.layout.layout_stickeylist_head_view, null);
                holder.headText = (TextView) convertView.findViewById(R.id.stickey_list_head_text);
            } else {
                // 标题内容布局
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


        if (loanModel.getItemType() == 1) {
            // 标题头布局

            holder.headText.setText(mSectionLetters[models.get(position).getSectionId()]);

        } else {
            // 标题内容布局
            holder.loan_limit_money.setText(loanModel.getTender_min());
            // The annual rate is shown as given, with "%" appended and no formatting.
            holder.loan_expected_income_rate.setText(loanModel.getApr() + "%");
            holder.loan_name.setText(loanModel.getTitle());
            // Only the exact string "0.00" hides the reward-rate label; any other value, such as
            // "0", is shown as "+0%".
            if (!loanModel.getReward_apr().equals("0.00")) {
                holder.rewardApr.setVisibility(View.VISIBLE);
                holder.rewardApr.setText("+" + loanModel.getReward_apr() + "%");
            } else {
                holder.rewardApr.setVisibility(View.INVISIBLE);
            }

            // Any days value other than "0" is a term in days; "0" switches to the deadline in
            // months, for example deadline "3" shows "3个月".
            if (!loanModel.getDays().equals("0")) {
                holder.loan_limit_time.setText(loanModel.getDays() + "天");
            } else {
                holder.loan_limit_time.setText(loanModel.getDeadline() + "个月");
            }

            holder.loan_limit_money.setText(loanModel.getTender_min());  // 标的起投金额

            String status = loanModel.getStatus();

            // The status string selects one of four branches below; each branch sets the countdown
            // tag, reward tag, progress and status icon for that state.
            if ("35".equals(status)) {
                // 开标倒计时标志
                String beginTime = loanModel.getTender_begindate();
                // Without a begin time neither the countdown nor the status icon is shown.
                if (!TextUtils.isEmpty(beginTime)) {
                    holder.loan_right_time_tag.setVisibility(View.VISIBLE);
                    holder.loan_right_time_tag.setText(Utility.getMessageTime(beginTime));
                    holder.loan_type_tag.setVisibility(View.GONE);
                } else {
                    holder.loan_right_time_tag.setVisibility(View.GONE);
                    holder.loan_type_tag.setVisibility(View.GONE);
                }
                // 赠送红包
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
                // Progress is reset to 0 in this branch. The icon image is set here, but the icon
                // stays GONE as set above.
                holder.progressBar.setProgress(0);
                holder.loan_type_tag.setImageResource(R.drawable.solding_icon);
            } else if ("21".equals(status)) {
                // No countdown in this state; the status icon becomes visible only when none of
                // the three rewards is non-"0".
                holder.loan_right_time_tag.setVisibility(View.GONE);
                // 赠送红包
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
                // Only items in section 0 show real progress, truncated to an int: "45.8" gives
                // 45. An empty value gives 0, and items in other sections always show 0.
                if (loanModel.getSectionId() == 0) {
                    holder.progressBar.setProgress(Utility.isEmpty(loanModel.getProgress()) ? 0 : (int) Double.parseDouble(loanModel.getProgress()));
                } else {
                    holder.progressBar.setProgress(0);
                }

                holder.loan_type_tag.setImageResource(R.drawable.solding_icon);
            } else if ("41".equals(status) || "11".equals(status) || "32".equals(status)) {
                // 满标 已售完
                holder.loan_right_time_tag.setVisibility(View.GONE);
                holder.loan_right_redbag_tag.setVisibility(View.GONE);
                // In section 0 a full bar is shown; in any other section the bar reads 0.
                if (loanModel.getSectionId() == 0) {
                    holder.progressBar.setProgress(100);
                } else {
                    holder.progressBar.setProgress(0);
                }
                holder.loan_type_tag.setVisibility(View.VISIBLE);
                // Both reward and countdown tags are hidden, so the sold-out icon is the only
                // corner mark.
                holder.loan_type_tag.setImageResource(R.drawable.sold_out_icon);
            } else if ("51".equals(status) || "56".equals(status) || "55".equals(status)) {
                // 已还完
                holder.loan_right_time_tag.setVisibility(View.GONE);
                holder.loan_right_redbag_tag.setVisibility(View.GONE);
                if (loanModel.getSectionId() == 0) {
                    holder.progressBar.setProgress(100);
                } else {
                    holder.progressBar.setProgress(0);
                }
                holder.loan_type_tag.setVisibility(View.VISIBLE);
                // Same layout as the sold-out branch, but with the completed icon.
                holder.loan_type_tag.setImageResource(R.drawable.complete_icon);
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires each getItemViewType value to fall in 0..1, so item types other than 0
        // and 1 are not allowed.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Feeds ListView recycling, so a header view is never handed to a loan row or the reverse.
        return models.get(position).getItemType();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // PinnedSectionListView asks this for each row type; only headers (type 1) stick to the
        // top while scrolling.
        return viewType == 1;
    }


    /**
     * Shared by both row kinds; only the fields belonging to the inflated layout are non-null.
     */
    private static class ViewHolder {
        TextView headText;
        ImageView loan_type_tag;
        TextView loan_right_time_tag, loan_right_redbag_tag, loan_expected_income_rate,
                loan_name, loan_limit_time, loan_limit_money;
        ProgressBar progressBar;
        TextView rewardApr;
    }

    @Override
    public int getPositionForSection(int section) {
        // Every section maps to position 0, and every position maps to section 0.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        // The three header titles serve as the section objects.
        return mSectionLetters;
    }
}
