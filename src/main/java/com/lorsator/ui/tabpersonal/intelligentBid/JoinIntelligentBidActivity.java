/*
 * Shows the confirmation screen for joining an automatic bidding plan named by the "sid" intent
 * extra. The user enters an amount, picks a coupon and submits the join. Each resume starts a
 * pull-to-refresh whose handler sends the detail and coupon requests; the presenter answers
 * through showConfirmDetail, which stores detailModel and rebuilds the tip views, and through
 * showCoupons or showNoCoupons. Every edit of the amount recomputes yield and shortfall from
 * detailModel and selectedCoupon, and both helpers give zero until detailModel arrives. A coupon
 * picked in CouponListActivity comes back through onActivityResult and changes those same values.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.CashCoupon;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.ConfirmSmartDetailModel;
import com.lorsator.model.JoinSuccessModel;
import com.lorsator.model.SmartDetailModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.tablicai.loanDetails.CouponListActivity;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ConfirmSmartBidView so the presenter can push loading state, detail, coupons and join
 * results back into this screen.
 */
public class JoinIntelligentBidActivity extends MvpActivity<ConfirmSmartBidView, ConfirmSmartBidPresenter> implements ConfirmSmartBidView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_usable_amount)
    TextView tvUsableAmount;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_remain_usable_amount)
    TextView tvRemainUsableAmount;
    @BindView(R.id.apr)
    TextView apr;
    @BindView(R.id.apr_reward)
    TextView aprReward;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.ll_coupon_group)
    LinearLayout llCouponGroup;
    @BindView(R.id.tv_deadtype)
    TextView tvDeadType;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.tv_remain_amount)
    TextView tvRemainAmount;
    @BindView(R.id.et_join_amount)
    EditText etJoinAmount;
    @BindView(R.id.tv_warning)
    TextView tvWarning;
    @BindView(R.id.ll_attr_tips)
    LinearLayout llAttrTips;
    @BindView(R.id.ll_step_tips)
    LinearLayout llStepTips;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.buy_btn)
    Button buyBtn;
    @BindView(R.id.rl_select_coupon)
    RelativeLayout rlSelectCoupon;

    @BindView(R.id.tv_need_pay_amount)
    TextView tvNeedPayAmount;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    @BindView(R.id.tv_yield)
    TextView tvYield;

    @BindView(R.id.multi_state_view)
    MultiStateView mvState;
    /**
     * Read from the "model" extra and only forwarded to JoinSuccessActivity after a successful
     * join.
     */
    private SmartDetailModel smartModel;
    /**
     * Null until the first showConfirmDetail call, so click handling and the yield and shortfall
     * helpers check it before use.
     */
    private ConfirmSmartDetailModel detailModel;
    /**
     * Plan id from the "sid" extra; sent with every request and passed to the coupon list as
     * "lid".
     */
    private String sid;
    /**
     * Null means no coupon. Ctype "1" is a cash amount that lowers the shortfall, and ctype "2" is
     * a rate in percentage points that is added to the yield rate.
     */
    private CashCoupon selectedCoupon;

    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    /**
     * onActivityResult matches the literal 11, not this field, so changing this value also means
     * changing that case.
     */
    private final int requestCode = 11;

    @Override
    public ConfirmSmartBidPresenter createPresenter() {
        // Delegates to newPresenter, which builds a new presenter on each call.
        return newPresenter();
    }

    public ConfirmSmartBidPresenter newPresenter() {
        return new ConfirmSmartBidPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before setupViews because setupViews reads the bound fields; data
        // loading is left to onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_intelligent_bid);
        Unbinder unbinder = ButterKnife.bind(this);
        setUnbinder(unbinder);
        setToolbar(toolbar, true);

        // sid must be read here, before any refresh, because every request includes it.
        sid = getIntent().getStringExtra("sid");
        smartModel = getIntent().getParcelableExtra("model");
        setupViews();

    }

    private void requestDetail() {
        Map<String, String> map = new HashMap<>();
        // Sends empty ctype and order filters, so only the sid narrows the coupon query.
        map.put("ctype", "");
        map.put("order", "");
        map.put("sid", sid);
        presenter.loadCoupons(map);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the coupon list closes, so the
        // detail and balance are fetched again.
        ptrFrame.autoRefresh();//refresh data
    }


    private void setupViews() {
        UiUtils.initRefreshHeader(this, ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows pull-to-refresh only while the scroll view cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });


        // A deposit status of "-1" hides the recharge link; the buy flow checks the same status to
        // choose between the top-up navigator and a toast.
        if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
            tvRecharge.setVisibility(View.GONE);
        } else {
            tvRecharge.setVisibility(View.VISIBLE);
        }
        UiUtils.setColorSpan(this, tvAgreement, "本人已阅读并同意 智能投标服务协议", 9
                , tvAgreement.getText().length(), R.color.blue_link_color);

        // After each edit, yield and shortfall are recomputed from the current text and any stale
        // warning is hidden. The buy button is enabled only when the agreement box is ticked and
        // the amount is not empty.
        com.jakewharton.rxbinding.widget.RxTextView.afterTextChangeEvents(etJoinAmount).subscribe(new rx.functions.Action1<com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                String amount = etJoinAmount.getText().toString();
                tvYield.setText(CommonUtils.formatMoneyTwoDecimals(computeYieldText(etJoinAmount.getText().toString())));
                tvNeedPayAmount.setText(CommonUtils.formatMoneyTwoDecimals("" + computeShortfall(amount)));
                tvWarning.setVisibility(View.GONE);
                if (cbAgreement.isChecked() && !TextUtils.isEmpty(textViewAfterTextChangeEvent.editable().toString())) {
                    buyBtn.setEnabled(true);
                } else {
                    buyBtn.setEnabled(false);
                }
            }
        });
        // Applies the same enable rule when the checkbox changes, so the button reflects whichever
        // of the two inputs changed last.
        com.jakewharton.rxbinding.widget.RxCompoundButton.checkedChanges(cbAgreement).subscribe(new rx.functions.Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean && !TextUtils.isEmpty(etJoinAmount.getText().toString())) {
                    buyBtn.setEnabled(true);
                } else {
                    buyBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Two requests go out. confirmSmartBid fills the detail through showConfirmDetail.
     * requestDetail loads the coupon list through showCoupons or showNoCoupons.
     */
    private void refreshData() {
        // The detail request and the coupon request run independently, and their callbacks can
        // arrive in either order.
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", sid);
        presenter.confirmSmartBid(params);
        requestDetail();
    }

    @OnClick({R.id.iv_refresh, R.id.tv_recharge, R.id.tv_agreement,
            R.id.iv_tips, R.id.buy_btn, R.id.rl_select_coupon,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                // Same path as a manual pull, ending in refreshData through onRefreshBegin.
                ptrFrame.autoRefresh();
                break;
            case R.id.tv_recharge:
                // Opens the check flow with a bare CheckFlowModel(1) that carries no amount; the
                // callbacks show and hide the shared progress dialog.
                new CheckFlowNavigator(JoinIntelligentBidActivity.this, new CheckFlowModel(1),
                        new CheckFlowNavigator.LoadingCallback() {
                            @Override
                            public void showLoading() {
                                getProgressDialog().setMessage("载入中");
                                getProgressDialog().show();
                            }

                            @Override
                            public void hideLoading() {
                                getProgressDialog().dismiss();

                            }
                        });
                break;
            case R.id.tv_agreement:
                // The contract URL is only known once the detail has loaded, so earlier taps do
                // nothing.
                if (detailModel == null) break;
                WebViewLauncher.openUrl(JoinIntelligentBidActivity.this, detailModel.getContract_url());
                break;
            case R.id.iv_tips:
                WebViewLauncher.openUrl(JoinIntelligentBidActivity.this, "https://api.platform.example//mobile/pages/help-list/#list&cid=26");
                break;
            case R.id.buy_btn:
                // 校验：1.最小金额 2.倍数 3.日可用 4.剩余可投
                if (detailModel == null) break;
                String amountText = etJoinAmount.getText().toString();
                // A lone "." is read as zero, so it fails the minimum check below instead of
                // reaching BigDecimal.
                BigDecimal amount = new BigDecimal(amountText.equals(".") ? "0" : amountText);
                // longValue drops the fraction, so 150.7 becomes 150 for the comparisons; the
                // fraction is caught separately in the multiple check.
                long joinAmount = amount.longValue();
                // With joinmin "100", an input of 50 shows smart_tips1 filled with "100" and stops
                // before any request.
                if (joinAmount < new BigDecimal(detailModel.getJoinmin()).longValue() ) {
                    tvWarning.setVisibility(View.VISIBLE);
                    tvWarning.setText(String.format(getResources().getString(R.string.smart_tips1), detailModel.getJoinmin()));
                    return;
                }
                // Both the integer part and the fraction are tested. With min_multiple "100", 250
                // fails because 250 % 100 = 50, and 300.5 fails because its remainder by one is
                // 0.5.
                if (joinAmount % new BigDecimal(detailModel.getMin_multiple()).longValue()  != 0
                        || amount.remainder(BigDecimal.ONE).signum() != 0) {
                    tvWarning.setVisibility(View.VISIBLE);
                    tvWarning.setText(String.format(getResources().getString(R.string.smart_tips2), detailModel.getMin_multiple()));
                    return;

                }
                // The amount may not exceed what the user may still invest today (dayremain).
                if (joinAmount > new BigDecimal(detailModel.getDayremain()).longValue()) {
                    tvWarning.setVisibility(View.VISIBLE);
                    tvWarning.setText(String.format(getResources().getString(R.string.smart_tips3), detailModel.getDayremain()));
                    return;
                }
                // The amount may not exceed the plan's remaining capacity.
                if (joinAmount > new BigDecimal(detailModel.getRemainamount()).longValue() ) {
                    tvWarning.setVisibility(View.VISIBLE);
                    tvWarning.setText(String.format(getResources().getString(R.string.smart_tips4), detailModel.getRemainamount()));
                    return;
                }
                // A positive shortfall means the amount is larger than the balance plus any cash
                // coupon.
                double shortfall = computeShortfall(etJoinAmount.getText().toString());
                if (shortfall > 0) {
                    // For status "-1", a CheckFlowModel of type 2000 carries the sid, amount,
                    // shortfall and optional coupon id into the top-up flow; any other status only
                    // shows a toast.
                    if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
                        CheckFlowModel checkFlowModel = new CheckFlowModel(1);
                        if (selectedCoupon != null) {
                            checkFlowModel.setCouponId(selectedCoupon.getId());
                        }
                        checkFlowModel.setType(2000);
                        checkFlowModel.setSid(sid);
                        checkFlowModel.setMoney(etJoinAmount.getText().toString());
                        checkFlowModel.setNeedMoney("" + computeShortfall(etJoinAmount.getText().toString()));
                        new CheckFlowNavigator(JoinIntelligentBidActivity.this, checkFlowModel, new CheckFlowNavigator.LoadingCallback() {
                            @Override
                            public void showLoading() {
                                getProgressDialog().setMessage("载入中");
                                getProgressDialog().show();
                            }

                            @Override
                            public void hideLoading() {
                                getProgressDialog().dismiss();
                            }
                        });
                    } else {
                        ToastUtils.showToast(this, "余额不足，请先充值");
                    }
                } else {
                    // With no shortfall the join goes out directly, and coupon_id is added only
                    // when a coupon is selected. The answer arrives in showJoinSuccess.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("sid", sid);
                    if (selectedCoupon != null) {
                        params.put("coupon_id", selectedCoupon.getId());
                    }
                    params.put("money", etJoinAmount.getText().toString());
                    presenter.joinSmartBid(params);
                }
                break;
            case R.id.rl_select_coupon:
                String money = etJoinAmount.getText().toString();

                // An empty amount is sent to the coupon list as "-1".
                if (TextUtils.isEmpty(money)) {
                    money = "-1";
                }

                Intent intent = new Intent(this, CouponListActivity.class);
                intent.putExtra("type", 1);
                if (selectedCoupon != null) {
                    intent.putExtra("coupon", selectedCoupon);
                }

                intent.putExtra("lid", sid);
                intent.putExtra("money", money);
                // The chosen coupon comes back through onActivityResult under this request code.
                startActivityForResult(intent, requestCode);
                break;

        }
    }


    /**
     * Yield = days × amount / 365 × total rate, formatted to two decimals. For 3 months ("m") that
     * is 90 days; with 10000, apr 8 and reward 1, the rate is 0.09, and 90 × 10000 / 365 × 0.09 ≈
     * 221.9178, giving "221.92".
     */
    private String computeYieldText(String input) {
        String result = "0.00";
        if (detailModel == null) return result;
        String money = input;

        // Empty input and a lone "." count as zero, so typing can never make parseDouble fail on
        // those two cases.
        if (TextUtils.isEmpty(input) || input.equals(".")) {
            money = "0";
        }


        int days = computeDays();
        double allRate = computeTotalRate();
        result = String.format("%.2f", days * Double.parseDouble(money) / 365 * allRate);

        return result;
    }

    /**
     * Adds a ctype "2" coupon's money to apr and to reward_apr (an empty reward_apr counts as 0),
     * then divides by 100. Apr 8 plus a 1.5 coupon gives 0.095. Requires detailModel to be set,
     * which computeYieldText checks first.
     */
    private double computeTotalRate() {
        double rate = 0;
        if (selectedCoupon != null && selectedCoupon.getCtype().equals("2"))
            rate += Double.valueOf(selectedCoupon.getMoney());
        rate += Double.parseDouble(detailModel.getApr()) + (TextUtils.isEmpty(detailModel.getReward_apr()) ? 0 : Double.parseDouble(detailModel.getReward_apr()));

        return rate / 100;
    }

    /**
     * Turns the lock period into days. "m" multiplies by 30 and "y" by 365, ignoring case, and any
     * other deadtype is taken as days. Deadline "2" with "y" gives 730. intValue drops any
     * fraction of the deadline.
     */
    private int computeDays() {
        String dayType = detailModel.getDeadtype();
        int days = new BigDecimal(detailModel.getDeadline()).intValue();
        if (dayType.equalsIgnoreCase("m")) {
            days *= 30;
        }

        if (dayType.equalsIgnoreCase("y")) {
            days *= 365;

        }
        return days;
    }


    @Override
    public void endLoading() {
        // Ends both loading indicators together, the pull header and the progress dialog,
        // whichever was showing.
        ptrFrame.refreshComplete();
        getProgressDialog().dismiss();

    }

    @Override
    public void showLoading() {
        getProgressDialog().setMessage("加载中...");
        getProgressDialog().show();

    }

    @Override
    public void showConfirmDetail(ConfirmSmartDetailModel model) {
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // The model must be stored before bindDetail, because bindDetail and the helpers read the
        // field, not the argument.
        detailModel = model;
        bindDetail();
    }

    @Override
    public void showJoinSuccess(JoinSuccessModel model) {
        // Only a non-null result opens the success screen; finish removes this screen so back does
        // not return to the filled form.
        if (model != null) {
            Intent intent = new Intent(this, JoinSuccessActivity.class);
            intent.putExtra("successModel", model);
            intent.putExtra("bidModel", smartModel);
            if (selectedCoupon != null) {
                intent.putExtra("cashCoupon", selectedCoupon);

            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(this, msg);

    }

    @Override
    public void showNoCoupons() {
        // Replaces whatever label was there, even if a coupon was chosen before.
        tvCoupon.setText("无符合条件的优惠券");

    }

    @Override
    public void showCoupons(List<CashCoupon> coupons) {
        // The list itself is not used; the prompt is set only when nothing is chosen, so a chosen
        // coupon's label survives the refresh that follows returning from the coupon list.
        if (selectedCoupon == null) {
            tvCoupon.setText("请选择优惠券");
        }
    }


    /**
     * Rebuilds every detail-driven view. It ends by setting the amount text to itself, which fires
     * the text subscription so yield and shortfall are recomputed against the new detail.
     */
    private void bindDetail() {
        // The coupon row is shown only when select_coupon is exactly "1".
        if (TextUtils.equals("1", detailModel.getSelect_coupon())) {
            rlSelectCoupon.setVisibility(View.VISIBLE);

        } else {
            rlSelectCoupon.setVisibility(View.GONE);
        }
        apr.setText(CommonUtils.formatOneDecimal(detailModel.getApr()) + "%");

        if (!TextUtils.isEmpty(detailModel.getReward_apr())) {
            aprReward.setText("+" + CommonUtils.formatOneDecimal(detailModel.getReward_apr()));
            aprReward.setVisibility(View.VISIBLE);
        }

        // stips is a comma-separated list with one tag per entry, so "a,b" yields two tags.
        String[] tipsArray = detailModel.getStips().split(",");
        fillCouponTags(tipsArray);
        fillAttrTips();
        fillStepTips();

        tvUsableAmount.setText(CommonUtils.formatMoneyTwoDecimals(detailModel.getUseramount()));
        tvRemainUsableAmount.setText(CommonUtils.formatMoneyTwoDecimals(detailModel.getDayremain()));
        tvDeadType.setText("锁定期限(" + detailModel.getDeadTypeStr() + ")：");
        tvDeadline.setText(detailModel.getDeadline());
        tvRemainAmount.setText(CommonUtils.formatMoneyTwoDecimals(detailModel.getRemainamount()));
        setHintWithSize(etJoinAmount, detailModel.getJoinmin() + "元起投，"
                + detailModel.getMin_multiple() + "元整数倍递增", 14);

        //触发一次事件
        etJoinAmount.setText(etJoinAmount.getText().toString());
    }

    /**
     * The size span covers the whole hint, with the value read as density-independent pixels, so
     * the hint can differ in size from the typed text.
     */
    private static void setHintWithSize(EditText editText, String hint, int sizeInSp) {
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(sizeInSp, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }


    private void fillCouponTags(String[] tipsArray) {
        // Clearing first keeps repeated refreshes from stacking duplicate tags.
        llCouponGroup.removeAllViews();

        for (String tips : tipsArray) {
            TextView itemView = (TextView) LayoutInflater.from(JoinIntelligentBidActivity.this).inflate(R.layout.smart_bid_coupon_tv, null, false);
            itemView.setText(tips);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each tag gets a 5dp left margin, converted to pixels for the current display.
            params.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, this.getResources().getDisplayMetrics()), 0, 0, 0);

            llCouponGroup.addView(itemView, params);
        }
    }

    private void fillAttrTips() {
        llAttrTips.removeAllViews();
        List<String[]> attrTipsList = detailModel.getAttrtips();
        // Each entry is read as [title, content], so every array needs at least two elements.
        for (String[] attrTips : attrTipsList) {
            LinearLayout attrView = (LinearLayout) LayoutInflater.from(JoinIntelligentBidActivity.this).inflate(R.layout.smart_bid_attritips, null, false);
            TextView titleTv = attrView.findViewById(R.id.titile);
            TextView contentTv = attrView.findViewById(R.id.content);
            titleTv.setText(attrTips[0] + "  ");
            contentTv.setText(attrTips[1]);
            llAttrTips.addView(attrView);
        }
    }

    /**
     * Draws one equal-width step per entry. The entry at index def gets the selected arrow, the
     * first hides its header connector, and the last hides its footer. The last always gets the
     * tail image, even when def points at it. With three steps and def 1, only the middle arrow is
     * selected.
     */
    private void fillStepTips() {
        llStepTips.removeAllViews();
        ConfirmSmartDetailModel.SteptipsModel steptipsModel = detailModel.getSteptips();
        if (steptipsModel == null) return;
        int selectedIndex = steptipsModel.getDef();
        List<String[]> stepTipsList = detailModel.getSteptips().getList();
        for (int i = 0; i < stepTipsList.size(); i++) {
            String[] stepTips = stepTipsList.get(i);
            LinearLayout stepView = (LinearLayout) LayoutInflater.from(JoinIntelligentBidActivity.this).inflate(R.layout.smart_bid_step_tips, null, false);
            TextView titileTv = stepView.findViewById(R.id.tv_title);
            TextView dateTv = stepView.findViewById(R.id.tv_date);
            View headerView = stepView.findViewById(R.id.iv_header);
            View footerView = stepView.findViewById(R.id.iv_footer);
            ImageView arrowIv = stepView.findViewById(R.id.iv_arrow);
            titileTv.setText(stepTips[0] + "  ");
            dateTv.setText(stepTips[1]);
            if (i == selectedIndex) {
                arrowIv.setImageResource(R.drawable.iv_intelligent_selected);
            } else {
                arrowIv.setImageResource(R.drawable.iv_intelligent_normal);
            }

            if (i == 0) {
                headerView.setVisibility(View.INVISIBLE);
            } else {
                headerView.setVisibility(View.VISIBLE);

            }

            if (i == stepTipsList.size() - 1) {
                footerView.setVisibility(View.INVISIBLE);
                arrowIv.setImageResource(R.drawable.iv_intelligent_tail);

            } else {
                footerView.setVisibility(View.VISIBLE);
            }
            // A zero width with weight 1 splits the row evenly among the steps.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            stepView.setLayoutParams(params);
            llStepTips.addView(stepView);
        }
    }

    /**
     * Shortfall = amount − (balance + cash coupon), floored at zero. With amount 5000, useramount
     * 3000 and a ctype "1" coupon of 100, the result is 1900. Only ctype "1" coupons count here,
     * compared ignoring case.
     */
    private double computeShortfall(String inputAmount) {
        double result = 0;
        if (detailModel == null) return result;
        String changeAmount = inputAmount;
        if (TextUtils.isEmpty(inputAmount) || inputAmount.equals(".")) {
            changeAmount = "0";
        }
        String useableString = detailModel.getUseramount();
        String couponAmount = "0";
        if (selectedCoupon != null && selectedCoupon.getCtype().equalsIgnoreCase("1")) {
            couponAmount = selectedCoupon.getMoney();
        }
        BigDecimal change = new BigDecimal(changeAmount);
        BigDecimal useable = new BigDecimal(useableString);
        BigDecimal coupon = new BigDecimal(couponAmount);
        // The BigDecimal values are added and subtracted as doubles, so the result can carry
        // binary rounding; the callers format it or pass it on as text.
        double totalUseable = coupon.doubleValue() + useable.doubleValue();
        double tmp = change.doubleValue() - totalUseable;
        if (tmp > 0) {
            result = tmp;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so cancelling the coupon list keeps the previous selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11:
                    selectedCoupon = data.getParcelableExtra("selectedCoupon");
                    // A null coupon means the user chose no coupon, so the shortfall is recomputed
                    // without a cash amount.
                    if (selectedCoupon == null) {
                        tvNeedPayAmount.setText(CommonUtils.formatMoneyTwoDecimals("" + computeShortfall(etJoinAmount.getText().toString())));
                        tvCoupon.setText("不使用优惠券");
                        break;
                    }
                    String ctype = selectedCoupon.getCtype();
                    String money = selectedCoupon.getMoney();

                    // A cash coupon ("1") changes the shortfall, and a rate coupon changes the
                    // yield, so each branch recomputes only the figure its coupon type affects.
                    if (ctype.equals("1")) {
                        tvCoupon.setText(money + "元" + selectedCoupon.getCtypeShow());
                        tvNeedPayAmount.setText(CommonUtils.formatMoneyTwoDecimals("" + computeShortfall(etJoinAmount.getText().toString())));
                    } else {
                        tvCoupon.setText(money + "%" + selectedCoupon.getCtypeShow());
                        tvYield.setText(CommonUtils.formatMoneyTwoDecimals(computeYieldText(etJoinAmount.getText().toString())));

                    }

                    break;
            }
        }
    }
}
