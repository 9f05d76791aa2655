/*
 * Binds the loan entries of a LoanListModel to rows of the home_bid_page_item layout, caching each
 * row's views in a holder stored in the row's tag so recycled rows skip the findViewById lookups.
 * Badges, rates, term and amount come straight from each LoanModel. The status string then decides
 * what the third column, progress wheel and status text show. For status "35" and non-flow "21", a
 * countdown is computed against the list's shared server time. When formatBidRemainTime returns an
 * empty string, getView calls the onTimeUpListener with the row position, the loan id and the flag
 * given at construction. A per-status tag on the content view records which loan id already
 * triggered that call.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.LoanListModel;
import com.lorsator.model.LoanModel;
import com.lorsator.widget.ProgressWheel;
import com.lorsator.licai.utils.Utility;

public class FinancePlanLoanListAdapter extends BaseAdapter {

    /**
     * Holds the rows plus the server time that every countdown on the page is measured against;
     * null means an empty list.
     */
    private LoanListModel data;
    private Context context;
    private LayoutInflater inflater;
    private onTimeUpListener timeUpListener;
    /**
     * Passed unchanged as the third argument of every onTimeUp call this adapter makes.
     */
    private int flag = 0;

    /**
     * The inflater is built once from the context. The context is kept for reading colour
     * resources during binding.
     */
    public FinancePlanLoanListAdapter(LoanListModel data, Context context, onTimeUpListener timeUpListener, int flag) {
        super();
        this.data = data;
        this.context = context;
        this.timeUpListener = timeUpListener;
        this.inflater = LayoutInflater.from(context);
        this.flag = flag;
    }

    /**
     * Replacing the model and calling notifyDataSetChanged makes the list call getCount and
     * getView again, so passing null here empties the list.
     */
    public void setData(LoanListModel data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null model gives zero rows, which keeps the list from asking getView for any position
        // while no data has been set.
        return data == null ? 0 : data.getLoanModelList().size();
    }

    public Object getItem(int position) {
        return data.getLoanModelList().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Binding runs in a fixed order: row-level state (vip badge, background, reward, title, rate,
     * term, amount), then badges, then the status block. The status block sets the third column,
     * divider, wheel and status text last.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        LoanListItemHolder loanListItemHolder;
        if (convertView == null) {
            convertView = (LinearLayout) inflater.inflate(R.layout.home_bid_page_item, null);
            loanListItemHolder = new LoanListItemHolder();
            loanListItemHolder.vipImg = (ImageView) convertView.findViewById(R.id.home_bid_vip);
            loanListItemHolder.rewardText = (TextView) convertView.findViewById(R.id.home_bid_reward);
            loanListItemHolder.isFlowBid = (ImageView) convertView.findViewById(R.id.home_bid_page_isflow);
            loanListItemHolder.isPhoneBid = (ImageView) convertView.findViewById(R.id.home_bid_page_phone);
            loanListItemHolder.isLimitBid = (ImageView) convertView.findViewById(R.id.home_bid_page_limit_bid);
            loanListItemHolder.isOrgBid = (ImageView) convertView.findViewById(R.id.home_bid_page_org_bid);
            loanListItemHolder.isNewBid = (ImageView) convertView.findViewById(R.id.home_bid_page_new_bid);
            loanListItemHolder.bidTittle = (TextView) convertView.findViewById(R.id.home_bid_page_tittle);
            loanListItemHolder.bidTabContent1 = (TextView) convertView.findViewById(R.id.home_bid_page_tab_content1);
            loanListItemHolder.bidTabContent2 = (TextView) convertView.findViewById(R.id.home_bid_page_tab_content2);
            loanListItemHolder.bidTabTittle3 = (TextView) convertView.findViewById(R.id.home_bid_page_tab_tittle3);
            loanListItemHolder.bidTabContent3 = (TextView) convertView.findViewById(R.id.home_bid_page_tab_content3);
            loanListItemHolder.bidMoney = (TextView) convertView.findViewById(R.id.home_bid_page_money);
            loanListItemHolder.progressWheel = (ProgressWheel) convertView.findViewById(R.id.home_bid_page_progress);
            loanListItemHolder.statusTxt = (TextView) convertView.findViewById(R.id.home_bid_page_status_txt);
            loanListItemHolder.line = convertView.findViewById(R.id.home_bid_page_line2);
            loanListItemHolder.bidTab3 = (LinearLayout) convertView.findViewById(R.id.home_bid_page_tab3);
            // The holder stays with the row view, so a recycled convertView gets its children back
            // from getTag without a new lookup.
            convertView.setTag(loanListItemHolder);
        } else {
            loanListItemHolder = (LoanListItemHolder) convertView.getTag();
        }
        // The row's id is overwritten with its position on every bind, so a recycled row always
        // reports the position it currently shows.
        convertView.setId(position);

        LoanModel modelData = data.getLoanModelList().get(position);
        int serverTime = data.getServerTime();
        String status = modelData.getStatus();
        String statusName = modelData.getStatusname();
        String isFlowBid = modelData.getIs_flow();
        // The vip value "8" takes precedence over the newbie flag. Only when neither applies is
        // the badge made INVISIBLE rather than GONE, so the space it takes is kept.
        if ("8".equals(modelData.getIs_vip())) {
            loanListItemHolder.vipImg.setVisibility(View.VISIBLE);
            loanListItemHolder.vipImg.setBackgroundResource(R.drawable.platinum_vip_icon);
        } else {
            if (!"0".equals(modelData.getIs_newbie())) {
                loanListItemHolder.vipImg.setVisibility(View.VISIBLE);
                loanListItemHolder.vipImg.setBackgroundResource(R.drawable.platinum_newbiao_icon);
            } else {
                loanListItemHolder.vipImg.setVisibility(View.INVISIBLE);
            }
        }

        // Backgrounds alternate by position: position 1 gets loan_list_line_even and position 0
        // gets loan_list_line_odd.
        if (position % 2 != 0) {
            convertView.setBackgroundResource(R.drawable.loan_list_line_even);
        } else {
            convertView.setBackgroundResource(R.drawable.loan_list_line_odd);
        }
        // Only the exact string "0.00" hides the reward; "1.50" shows as "+1.50%".
        if (modelData.getReward_apr().equals("0.00")) {
            loanListItemHolder.rewardText.setVisibility(View.GONE);
        } else {
            loanListItemHolder.rewardText.setVisibility(View.VISIBLE);
            loanListItemHolder.rewardText.setText("+" + modelData.getReward_apr() + "%");
        }
        loanListItemHolder.bidTittle.setText(modelData.getTitle());
        loanListItemHolder.bidTabContent1.setText(modelData.getApr() + "%");
        // A days value of "0" switches to the month-based deadline. Deadline "3" shows "3个月",
        // while days "15" shows "15天".
        if ("0".equals(modelData.getDays())) {
            loanListItemHolder.bidTabContent2.setText(modelData.getDeadline() + "个月");
        } else {
            loanListItemHolder.bidTabContent2.setText(modelData.getDays() + "天");
        }

        loanListItemHolder.bidMoney.setText(Utility.parseMoney(modelData.getAmount(), true));

        // Only "1" and "0" are handled. With any other value, the flow icon and bar colour stay as
        // the recycled row last had them.
        if ("1".equals(isFlowBid)) {
            loanListItemHolder.isFlowBid.setVisibility(View.VISIBLE);
            loanListItemHolder.progressWheel.setBarColor(context.getResources().getColor(R.color.flow_bid_bar_color));
        } else if ("0".equals(isFlowBid)) {
            loanListItemHolder.isFlowBid.setVisibility(View.GONE);
            loanListItemHolder.progressWheel.setBarColor(context.getResources().getColor(R.color.green_text_color));
        }

        // The mobile-only badge needs exactly "1". The newbie, org and limit badges below instead
        // appear for any value other than "0".
        if ("1".equals(modelData.getOnly_mobile())) {
            loanListItemHolder.isPhoneBid.setVisibility(View.VISIBLE);
        } else {
            loanListItemHolder.isPhoneBid.setVisibility(View.GONE);
        }

        if (!modelData.getIs_newbie().equals("0")) {
            loanListItemHolder.isNewBid.setVisibility(View.VISIBLE);
        } else {
            loanListItemHolder.isNewBid.setVisibility(View.GONE);
        }

        if (!"0".equals(modelData.getAuid())) {

            loanListItemHolder.isOrgBid.setVisibility(View.VISIBLE);
        } else {
            loanListItemHolder.isOrgBid.setVisibility(View.GONE);
        }

        if (!"0".equals(modelData.getTender_max())) {
            loanListItemHolder.isLimitBid.setVisibility(View.VISIBLE);
        } else {
            loanListItemHolder.isLimitBid.setVisibility(View.GONE);
        }

        int beginTime = modelData.getTender_begin();

        // Status "35" shows a countdown to the tender start time in the third column, keeps the
        // progress wheel visible and hides the status text.
        if ("35".equals(status)) {
            // When beginTime is 0, the content of the third column is cleared.
            loanListItemHolder.bidTabTittle3.setText("发标剩余时间");
            if (beginTime != 0) {
                String timeStr = Utility.formatBidRemainTime(serverTime, beginTime);
                // An empty string from formatBidRemainTime marks an elapsed countdown. The content
                // text is then cleared.
                if ("".equals(timeStr)) {
                    loanListItemHolder.bidTabContent3.setText(timeStr);
                    // Countdown finished: request a refresh only once per loan id
                    Object tag = loanListItemHolder.bidTabContent3.getTag(R.id.status_35_has_refresh_request);
                    // Worked case: the tag holds "101" from an earlier loan and the row now shows
                    // loan "102" with an elapsed countdown. The tag becomes "102" and the listener
                    // fires. The next bind of "102" finds an equal tag and skips the call.
                    if (tag != null) {
                        if (!((String) tag).equals(modelData.getLid())) {
                            loanListItemHolder.bidTabContent3.setTag(R.id.status_35_has_refresh_request, modelData.getLid());

                            // The listener receives the row position, the loan id and the
                            // constructor flag.
                            timeUpListener.onTimeUp(position, modelData.getLid(), flag);
                        }
                    } else {
                        loanListItemHolder.bidTabContent3.setTag(R.id.status_35_has_refresh_request, modelData.getLid());
                        timeUpListener.onTimeUp(position, modelData.getLid(), flag);
                    }
                } else {
                    loanListItemHolder.bidTabContent3.setText(timeStr);
                }
            } else {
                loanListItemHolder.bidTabContent3.setText("");
            }
            // These are set back to visible because the "51"/"55"/"56" branch hides them, and a
            // recycled row may carry that state.
            loanListItemHolder.line.setVisibility(View.VISIBLE);
            loanListItemHolder.bidTab3.setVisibility(View.VISIBLE);

            // An empty progress counts as 0; a value such as "45.5" shows as 45.
            loanListItemHolder.progressWheel.setProgress(Utility.isEmpty(modelData.getProgress()) ? 0 : (int) Double.parseDouble(modelData.getProgress()), false);
            loanListItemHolder.progressWheel.setVisibility(View.VISIBLE);
            loanListItemHolder.statusTxt.setVisibility(View.GONE);
        } else if ("21".equals(status)) {
            if ("0".equals(isFlowBid)) {
                loanListItemHolder.bidTabTittle3.setText("剩余时间");

                // This countdown runs from the shared server time to the loan's exptime instead of
                // its tender begin time.
                String expTimeStr = Utility.formatBidRemainTime(serverTime, modelData.getExptime());
                if ("".equals(expTimeStr)) {
                    loanListItemHolder.bidTabContent3.setText(expTimeStr);
                    Object tag = loanListItemHolder.bidTabContent3.getTag(R.id.status_21_has_refresh_request);
                    if (tag != null) {
                        if (!((String) tag).equals(modelData.getLid())) {
                            loanListItemHolder.bidTabContent3.setTag(R.id.status_21_has_refresh_request, modelData.getLid());

                            timeUpListener.onTimeUp(position, modelData.getLid(), flag);
                        }
                    } else {
                        loanListItemHolder.bidTabContent3.setTag(R.id.status_21_has_refresh_request, modelData.getLid());
                        timeUpListener.onTimeUp(position, modelData.getLid(), flag);
                    }
                } else {
                    loanListItemHolder.bidTabContent3.setText(expTimeStr);
                }
            } else if ("1".equals(isFlowBid)) {
                loanListItemHolder.bidTabTittle3.setText("剩余份数");
                loanListItemHolder.bidTabContent3.setText(modelData.getRemain_unit());
            }
            loanListItemHolder.line.setVisibility(View.VISIBLE);
            loanListItemHolder.bidTab3.setVisibility(View.VISIBLE);

            // Progress follows the same rule as in the "35" branch: empty counts as 0 and any
            // fraction is truncated.
            loanListItemHolder.progressWheel.setProgress(Utility.isEmpty(modelData.getProgress()) ? 0 : (int) Double.parseDouble(modelData.getProgress()), false);
            loanListItemHolder.progressWheel.setVisibility(View.VISIBLE);
            loanListItemHolder.statusTxt.setVisibility(View.GONE);
        } else if ("32".equals(status)) {
            if ("1".equals(isFlowBid)) {
                loanListItemHolder.bidTabTittle3.setText("完成时间");
            } else if ("0".equals(isFlowBid)) {
                loanListItemHolder.bidTabTittle3.setText("满标时间");
            }
            loanListItemHolder.bidTabContent3.setText(modelData.getTender_enddate());
            loanListItemHolder.statusTxt.setText(statusName);
            loanListItemHolder.line.setVisibility(View.VISIBLE);
            loanListItemHolder.bidTab3.setVisibility(View.VISIBLE);

            loanListItemHolder.progressWheel.setVisibility(View.GONE);
            loanListItemHolder.statusTxt.setVisibility(View.VISIBLE);
        } else if ("41".equals(status) || "11".equals(status)) {
            if ("1".equals(isFlowBid)) {
                loanListItemHolder.bidTabTittle3.setText("完成时间");
                loanListItemHolder.statusTxt.setText("回购中");
            } else if ("0".equals(isFlowBid)) {
                loanListItemHolder.bidTabTittle3.setText("满标时间");
                loanListItemHolder.statusTxt.setText(statusName);
            }
            loanListItemHolder.bidTabContent3.setText(modelData.getTender_enddate());
            loanListItemHolder.line.setVisibility(View.VISIBLE);
            loanListItemHolder.bidTab3.setVisibility(View.VISIBLE);

            loanListItemHolder.progressWheel.setVisibility(View.GONE);
            loanListItemHolder.statusTxt.setVisibility(View.VISIBLE);

        } else if ("51".equals(status) || "56".equals(status) || "55".equals(status)) {
            loanListItemHolder.line.setVisibility(View.GONE);
            loanListItemHolder.bidTab3.setVisibility(View.GONE);
            loanListItemHolder.statusTxt.setText(statusName);

            loanListItemHolder.progressWheel.setVisibility(View.GONE);
            loanListItemHolder.statusTxt.setVisibility(View.VISIBLE);
        }

        // A status that matches none of the branches leaves the third column, wheel and status
        // text as the recycled view last had them.
        return convertView;
    }

    /**
     * Caches the child views found once per inflated row. getView rebinds them on every call.
     */
    static class LoanListItemHolder {

        public ImageView vipImg;
        public TextView rewardText;
        public TextView bidTittle;
        public TextView bidTabContent1;
        public TextView bidTabContent2;
        public TextView bidTabTittle3;
        public TextView bidTabContent3;
        public TextView bidMoney;
        public ImageView isFlowBid;
        public ImageView isPhoneBid;
        public ImageView isLimitBid;
        public ImageView isOrgBid;
        public ImageView isNewBid;

        public TextView statusTxt;

        public ProgressWheel progressWheel;
        public LinearLayout bidTab3;
        public View line;
    }

    /**
     * Implemented by the list's owner and invoked from getView when a loan's countdown reaches
     * zero.
     */
    public interface onTimeUpListener {
        public void onTimeUp(int position, String lid, int flag);
    }
}
