/*
 * Shows one recommended loan as a single ViewPager page with a progress wheel, rate, term, minimum
 * tender, reward and tag labels. Clicks on the wheel go to HomeFragment.goForwardDetails with the
 * loan's id. The page count is 1 whenever a list is set, so only the first loan is drawn.
 * setProgressWheelHeight must be called before the pager instantiates the page, because the
 * wheel's size is copied from it at that time. The private span helpers color or shrink parts of
 * each label by character index.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.utils.Utility;
import com.lorsator.licai.model.LoanModel;
import com.lorsator.licai.ui.activity.home.HomeFragment;
import com.lorsator.widget.ProgressWheel;
import com.lorsator.licai.ui.view.roateText.RotateTextView;
import com.lorsator.licai.utils.StringUtil;

import java.util.List;

public class RecommentLoanAdapter extends PagerAdapter {
    private Context context;
    private List<LoanModel> loanList;
    private Typeface typeface;
    private HomeFragment homeFragment;
    public RecommentLoanAdapter(Context context, List<LoanModel> loanList, HomeFragment homeFragment){
        this.context = context;
        this.loanList = loanList;
        this.homeFragment = homeFragment;
        // The typeface is loaded once here and reused for each page's rate text; a missing asset
        // makes Typeface.createFromAsset throw, failing the constructor.
        typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Impact.ttf");
    }

    @Override
    public int getCount() {
        // Any non-null list gives one page, so instantiateItem only ever reads position 0.
        return loanList == null?0:1;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page View itself as the key, so an identity check matches
        // page to key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Side length in pixels of the square progress wheel; it stays 0 until setProgressWheelHeight
     * is called.
     */
    private int viewHeight;
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final View recommentLoanView = LayoutInflater.from(context).inflate(R.layout.recomment_loan_layout, null);
        ProgressWheel progressWheel = (ProgressWheel) recommentLoanView.findViewById(R.id.home_bid_page_progress);
        TextView loanTitleText = (TextView) recommentLoanView.findViewById(R.id.home_recomment_loan_title);
        TextView aprText = (TextView) recommentLoanView.findViewById(R.id.home_loan_apr);
        TextView loanLimitText = (TextView) recommentLoanView.findViewById(R.id.home_loan_limit);
        TextView loanMinTenderText = (TextView) recommentLoanView.findViewById(R.id.home_min_tender);
        RotateTextView view = (RotateTextView) recommentLoanView.findViewById(R.id.home_bid_page_reward);
        LinearLayout rewardLayout = (LinearLayout) recommentLoanView.findViewById(R.id.home_loan_reward_layout);
        TextView rewardText = (TextView) recommentLoanView.findViewById(R.id.home_loan_reward);
        ImageView name = (ImageView) recommentLoanView.findViewById(R.id.home_name);
        TextView send = (TextView) recommentLoanView.findViewById(R.id.home_loan_reward_money);
        final LoanModel loanModel = loanList.get(position);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressWheel.getLayoutParams();
        // Width and height both take viewHeight, which keeps the wheel square.
        lp.width = viewHeight;
        lp.height = viewHeight;
        progressWheel.setLayoutParams(lp);
        // An empty progress counts as 0, a decimal one is cut to its whole part.
        progressWheel.setProgress(Utility.isEmpty(loanModel.getProgress()) ? 0 : (int) Double.parseDouble(loanModel.getProgress()), true);

//        若加息为0，同时赠送红包也为0则不显示标签，加息标签显示如“加息2%”
        if("0.00".equals(loanModel.getReward_apr()) && "0".equals(loanModel.getReward_money()) ){
            rewardLayout.setVisibility(View.GONE);
        }
        // Each page is freshly inflated, so views hidden here start visible for the next page and
        // need no reset.
        if("0.00".equals(loanModel.getReward_apr())){
            rewardText.setVisibility(View.GONE);
        }else{
            rewardText.setText("加息"+loanModel.getReward_apr()+"%");
            rewardText.setVisibility(View.VISIBLE);
        }

        // The tip label is hidden only for an empty string; a null tip text makes equalsIgnoreCase
        // return false, so the label is shown.
        if("".equalsIgnoreCase(loanModel.getTip_text())){
            send.setVisibility(View.GONE);
        }else{
            send.setText(loanModel.getTip_text());
            send.setVisibility(View.VISIBLE);
        }

        loanTitleText.setText(loanModel.getTitle());
        aprText.setTypeface(typeface);
        // Only the trailing percent sign is drawn at half size, e.g. "9.6%" keeps "9.6" at full
        // size.
        setTextRelativeSize(aprText, loanModel.getApr() + "%", 0.5f);
        progressWheel.setMode(2);
        progressWheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeFragment.goForwardDetails(loanModel.getLid());
            }
        });
        // The highlight covers only the number between the two-character prefix and the unit. For
        // days "30" the text has length 5, so other = 1 gives the span [2, 4). For a deadline of
        // "6", the two-character unit with other = 2 gives [2, 3).
        if(!loanModel.getDays().equals("0")){
            loanLimitText.setTextColor(context.getResources().getColor(R.color.home_black_text_color));
            addForeColorSpan(loanLimitText, "期限" + loanModel.getDays() + "天", R.color.home_orange_text_color, 1, false);
        }else{
            loanLimitText.setTextColor(context.getResources().getColor(R.color.home_black_text_color));
            addForeColorSpan(loanLimitText, "期限" + loanModel.getDeadline() + "个月", R.color.home_orange_text_color, 2, false);
        }
        // The minimum is formatted by StringUtil.formatNum. The four-argument overload then colors
        // the last 2 characters, which are the suffix after the number.
        String str = StringUtil.formatNum(loanModel.getTender_min());
        addForeColorSpan(loanMinTenderText, str+"起投", 2, R.color.home_black_text_color);
        // An is_vip of "8" takes precedence. Otherwise any is_newbie other than "0" shows the
        // novice tag, and INVISIBLE keeps the tag's space when neither holds.
        if("8".equals(loanModel.getIs_vip())){
            name.setVisibility(View.VISIBLE);
            name.setBackgroundResource(R.drawable.home_platinum);
        }else if(!"0".equals(loanModel.getIs_newbie())){
            name.setVisibility(View.VISIBLE);
            name.setBackgroundResource(R.drawable.home_novice);
        }else{
            name.setVisibility(View.INVISIBLE);
        }


        ((ViewPager) container).addView(recommentLoanView);
        return recommentLoanView;
    }
    /**
     * Colors the last foreColorNum characters with color resource which; a foreColorNum longer
     * than the string makes the start negative, and setSpan throws.
     */
    private void addForeColorSpan(TextView textView, String str, int foreColorNum, int which) {
        SpannableString spannableString =new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(which));
        spannableString.setSpan(colorSpan, str.length() - foreColorNum, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
    /**
     * Colors from index 2 up to length minus other with color resource which, so the string must
     * be at least 2 + other characters long.
     */
    private void addForeColorSpan(TextView textView,String str,int which,int other,boolean type){
        SpannableStringBuilder spannableStringBuilder =new SpannableStringBuilder(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(which));
        spannableStringBuilder.setSpan(colorSpan, 2, str.length() - other, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//颜色，起始点，结束点
        textView.setText(spannableStringBuilder);
    }

    /**
     * Applies the RelativeSizeSpan to the last character only, so the string must not be empty.
     */
    private void setTextRelativeSize(TextView textView, String str, float scacle) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new RelativeSizeSpan(scacle), str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Takes effect only for pages instantiated afterwards; a page already built keeps its old
     * wheel size.
     */
    public void setProgressWheelHeight(int viewHeight){
        this.viewHeight = viewHeight;
    }
}
