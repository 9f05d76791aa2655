/*
 * Renders the signed-in user's asset tab: totals, income, pending repayments, balance, smart-bid
 * amount, membership level, a property notice, a grid of account functions and a two-step
 * first-run guide. onCreateView inflates and binds the views. onActivityCreated then sets up
 * pull-to-refresh and the grid, subscribes to login events, and loads data only once the fragment
 * is both visible and attached and the user is logged in. The load asks PersonalPresenter for
 * data, and the PersonalView callbacks (showUserInfo, showMonthlyIncome, showPropertyNotice,
 * hideLoading) fill the screen. The cached userInfo and notice fields feed the click handlers'
 * intent extras. The persisted show-property flag in UserPrefs decides whether amounts are shown
 * or masked.
 */
package com.lorsator.ui.tabpersonal;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.PersonalFunctionModel;
import com.lorsator.model.PropertyNoticeModel;
import com.lorsator.model.UserInfoModel;
import com.lorsator.model.event.LoginRegisterSuccessEvent;
import com.lorsator.ui.base.MvpFragment;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.tabpersonal.asset.accountBalance.AccountBalanceActivity;
import com.lorsator.ui.tabpersonal.asset.payment.PaymentActivity;
import com.lorsator.ui.tabpersonal.asset.totalIncome.TotalIncomeActivity;
import com.lorsator.ui.tabpersonal.asset.waitRepay.WaitRepayActivity;
import com.lorsator.ui.tabpersonal.assetDetail.AssetDetailActivity;
import com.lorsator.ui.tabpersonal.autobid.AutoBidActivity;
import com.lorsator.ui.tabpersonal.creditorTransfer.CreditorTransferActivity;
import com.lorsator.ui.tabpersonal.intelligentBid.IntelligentBidActivity;
import com.lorsator.ui.tabpersonal.investment.MyInvestmentActivity;
import com.lorsator.ui.tabpersonal.messageCenter.MessageCenterActivity;
import com.lorsator.ui.tabpersonal.settings.PersonalCenterActivity;
import com.lorsator.ui.tabpersonal.settings.PersonalCenterDepActivity;
import com.lorsator.ui.tabpersonal.tradingRecord.TradingRecordActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.CustomScaleImageView;
import com.lorsator.widget.ShowcaseGuide;
import com.lorsator.widget.Topbar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view, through PersonalView, and as the grid's click target, through
 * OnFunctionClickListener, so every screen update and every grid tap lands in this class.
 */
public class PersonalFragment extends MvpFragment implements PersonalFunctionAdapter.OnFunctionClickListener, PersonalView {
    @BindView(R.id.topbar_assets)
    Topbar assetsTopbar;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_total_assets)
    LinearLayout llTotalAssets;
    @BindView(R.id.ll_total_income)
    LinearLayout llTotalIncome;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_display_switch)
    ImageView ivDisplaySwitch;
    @BindView(R.id.tv_total_assets_title)
    TextView tvTotalAssetsTitle;
    @BindView(R.id.tv_total_assets)
    TextView tvTotalAssets;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_back_money_info)
    TextView tvBackMoneyInfo;
    @BindView(R.id.tv_wait_total)
    TextView tvWaitTotal;
    @BindView(R.id.rl_wait_total)
    RelativeLayout rlWaitTotal;
    @BindView(R.id.tv_available_balance_title)
    TextView tvAvailableBalanceTitle;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    @BindView(R.id.rl_available_balance)
    RelativeLayout rlAvailableBalance;
    @BindView(R.id.tv_integral_title)
    TextView tvIntegralTitle;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.tv_intelligent_bid_title)
    TextView tvIntelligentBidTitle;
    @BindView(R.id.tv_intelligent_bid)
    TextView tvIntelligentBid;
    @BindView(R.id.rl_intelligent_bid)
    RelativeLayout rlIntelligentBid;
    @BindView(R.id.tv_monthly)
    TextView tvMonthly;
    @BindView(R.id.btn_start_login)
    CustomScaleImageView btnStartLogin;
    @BindView(R.id.ll_show_case)
    LinearLayout llShowCase;
    @BindView(R.id.tv_need_integral)
    TextView tvNeedIntegral;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    /**
     * Holds the inflated layout returned from onCreateView.
     */
    private View rootView;
    /**
     * Last notice passed to showPropertyNotice. It stays null until one arrives, so the notice
     * click checks it first.
     */
    private PropertyNoticeModel notice;
    /**
     * Last model passed to showUserInfo. It stays null before the first load and for guests, which
     * is why every handler that reads it guards against null.
     */
    private UserInfoModel userInfo;
    /**
     * Created once in initViews and shared by both guide steps, so each step re-targets the same
     * guide instance.
     */
    ShowcaseGuide guide;

    /**
     * Both flags must be true before data loads. setUserVisibleHint can run before
     * onActivityCreated, when the bound views do not exist yet, so each path sets its own flag and
     * retries the check.
     */
    protected boolean visibleToUser;
    protected boolean activityCreated;

    /**
     * Attaches an empty argument bundle; nothing is read back from it in this class.
     */
    public static PersonalFragment newInstance() {

        Bundle args = new Bundle();

        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        // Returns the result of buildPresenter. loadData and onLoginSuccess cast presenter to
        // PersonalPresenter, so anything built here must be of that type.
        return buildPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_personal, null);
        // Binding has to come first, because the top bar styling and listeners below use the bound
        // assetsTopbar.
        setUnbinder(ButterKnife.bind(this, rootView));
        UiUtils.applyTitleBarStyle(getActivity(), assetsTopbar, false);
        assetsTopbar.setRightBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A depStatus of exactly "-1" opens PersonalCenterActivity. Any other value,
                // including null (TextUtils.equals is null-safe), opens PersonalCenterDepActivity.
                // In both cases login_info is added only once user info has loaded.
                String depStatus =  UserPrefs.getInstance().getDepStatus();
                Intent intent = new Intent();
                if (userInfo != null) {
                    intent.putExtra("login_info", userInfo.getLogin_info());
                }
                if (TextUtils.equals("-1", depStatus)) {
                    intent.setClass(getActivity(), PersonalCenterActivity.class);
                    startActivity(intent);
                }else {
                    intent.setClass(getActivity(), PersonalCenterDepActivity.class);
                    startActivity(intent);
                }

            }
        });
        assetsTopbar.setLeftBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left bar button and the iv_notice click both lead to the message center.
                startActivity(new Intent(getContext(), MessageCenterActivity.class));
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set before loadDataIfVisible, so a fragment that is already visible loads
        // right away.
        activityCreated = true;
        // initViews must run before any load, because a load can reach showPropertyNotice, and
        // that uses the guide created in initViews.
        initViews();
        subscribeLoginEvent();
        // Reads the stored login image URL; loadLoginImage skips an empty one.
        loadLoginImage(UserPrefs.getInstance().getLoginImageUrl());
        loadDataIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the new visibility and retries the gate. For example, swiping to this tab after
        // the activity exists turns visibleToUser true and triggers a load.
        visibleToUser = isVisibleToUser;
        loadDataIfVisible();
    }

    /**
     * Loads only when visible, attached and logged in. A guest gets no request here; onResume
     * shows the guest placeholders instead.
     */
    protected void loadDataIfVisible() {
        if (visibleToUser && activityCreated) {
            // fetch data
            if (UserPrefs.getInstance().isLogin()) {
                loadData();
            }
        }
    }

    public PersonalPresenter buildPresenter() {
        return new PersonalPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens an analytics page span under the key "zichan", which onPause closes with the same
        // key.
        AnalyticsUtils.trackPageStart("zichan");
        // Login state is checked again on every resume. A logged-in user gets the showcase hidden.
        // A guest gets the login showcase plus the "- -" placeholders, which also clears figures
        // left from a session that has since logged out.
        if (UserPrefs.getInstance().isLogin()) {
            hideCaseLayout();
        } else {
            showCaseLayout();
            showGuestState();
        }
    }

    /**
     * The cast relies on createPresenter having returned a PersonalPresenter.
     */
    private void loadData() {
        ((PersonalPresenter) presenter).loadAll();
    }

    /**
     * Each login or registration success event reloads the data. The subscription is handed to the
     * base fragment's addSubscription.
     */
    private void subscribeLoginEvent() {
        addSubscription(RxBus.getInstance().toObservable(LoginRegisterSuccessEvent.class)
                .subscribe(this::onLoginSuccess));
    }

    /**
     * Reloads directly, without the visibility or isLogin checks that loadDataIfVisible applies.
     */
    void onLoginSuccess(LoginRegisterSuccessEvent event) {
        ((PersonalPresenter) presenter).loadAll();
    }

    /**
     * Resets the screen to its guest look. It ends any running pull-refresh and sets the switch
     * icon to "on" without changing the stored show-property flag. It then fills every amount and
     * the points with "- -" and shows the ordinary-member title with the lower hint hidden.
     */
    private void showGuestState() {
        ptrFrame.refreshComplete();
        // 初始化显隐
        ivDisplaySwitch.setImageResource(R.drawable.ic_display_switch_on);
        tvTotalAssets.setText("- -");
        tvTotalIncome.setText("- -");
        tvWaitTotal.setText("- -");
        tvAvailableBalance.setText("- -");
        tvIntelligentBid.setText("- -");
        tvIntegralTitle.setText("普通会员");
        tvIntegralTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_level_ordinary,0,0,0);
        tvIntegral.setText("- -");
        tvNeedIntegral.setVisibility(View.GONE);
    }

    private void initViews() {
        // The guide is created here, ahead of any load, so showIntelligentGuide and
        // showAssetsGuide always find it set.
        guide = ShowcaseGuide.with(getActivity());
        UiUtils.initRefreshHeader(getContext(), ptrFrame);
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                // Checks the scroll view sv rather than the content argument, so a pull starts a
                // refresh only while sv is scrolled to its top.
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                // For a guest a pull requests nothing.
                if (UserPrefs.getInstance().isLogin()) {
                    loadData();
                }
            }
        });
        // Grid taps reach onFunctionClick through this listener.
        PersonalFunctionAdapter adapter = new PersonalFunctionAdapter(getContext(),
                buildFunctionList());
        adapter.setFunctionClickListener(this);
        gv.setAdapter(adapter);

    }

    /**
     * List order is the grid's display order. The third argument is the type code that
     * onFunctionClick switches on, and it does not follow the order: asset details has code 4 but
     * is seventh. Only the smart-bid entry passes true as the last argument.
     */
    private List<PersonalFunctionModel> buildFunctionList() {
        List<PersonalFunctionModel> ret = new ArrayList<>();
        ret.add(new PersonalFunctionModel(R.drawable.ic_recharge, "充值", 1, false));
        ret.add(new PersonalFunctionModel(R.drawable.ic_smart_bid, "智能投标", 2, true));
        ret.add(new PersonalFunctionModel(R.drawable.ic_my_investment, "我的投资", 3, false));
        ret.add(new PersonalFunctionModel(R.drawable.ic_withdraw, "提现", 5, false));
        ret.add(new PersonalFunctionModel(R.drawable.ic_my_reward, "我的奖励", 6, false));
        ret.add(new PersonalFunctionModel(R.drawable.ic_transfer_of_claims, "债权转让", 8, false));
        ret.add(new PersonalFunctionModel(R.drawable.ic_assets_details, "资产明细", 4, false));
        ret.add(new PersonalFunctionModel(R.drawable.ic_transaction_record, "交易记录", 9, false));
        ret.add(new PersonalFunctionModel(R.drawable.ic_auto_bid, "自动投标", 7, false));
        return ret;
    }

    private void showCaseLayout() {
        // isShown is false if the layout or any of its ancestors is hidden, so visibility is set
        // only when the layout is not already on screen.
        if (!llShowCase.isShown()) {
            llShowCase.setVisibility(View.VISIBLE);
        }
    }

    private void hideCaseLayout() {
        llShowCase.setVisibility(View.GONE);
    }

    /**
     * One handler for every listed view; ButterKnife routes each click here, and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.tv_notice, R.id.rl_integral, R.id.iv_notice, R.id.iv_setting,
            R.id.ll_total_assets, R.id.iv_display_switch, R.id.ll_total_income,
            R.id.tv_back_money_info, R.id.rl_wait_total, R.id.rl_intelligent_bid,
            R.id.tv_intelligent_bid_title, R.id.rl_available_balance, R.id.tv_monthly,
    R.id.btn_start_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notice:
                // The tap does nothing until showPropertyNotice has stored a non-null notice.
                if (notice != null) {
                    WebViewLauncher.openUrl(getContext(), notice.getUrl());
                }
                break;
            case R.id.rl_integral:
                // Opens a fixed relative path through WebViewLauncher.
                WebViewLauncher.openUrl(getContext(), "/events/mobile/2017/vip/");
                break;
            case R.id.iv_notice:
                startActivity(new Intent(getContext(), MessageCenterActivity.class));
                break;
            // Always opens PersonalCenterDepActivity, unlike the top bar button, which chooses by
            // depStatus.
            case R.id.iv_setting: {
                Intent intent = new Intent(getContext(), PersonalCenterDepActivity.class);
                if (userInfo != null) {
                    intent.putExtra("login_info", userInfo.getLogin_info());
                }
                startActivity(intent);
                break;
            }
            case R.id.ll_total_assets:{
                Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
                if (userInfo != null) {
                    // Passes the whole cached model, which the grid's asset-detail entry does as
                    // well.
                    intent.putExtra("userInfo", userInfo);
                }
                startActivity(intent);
                break;
            }
            case R.id.iv_display_switch:
                // Flips the persisted flag and redraws right away. For example, when the flag is
                // true the tap stores false and every amount becomes "*****".
                if (UserPrefs.getInstance().isShowProperty()) {
                    UserPrefs.getInstance().setShowProperty(false);
                    updateBalanceVisibility(false);
                } else {
                    UserPrefs.getInstance().setShowProperty(true);
                    updateBalanceVisibility(true);
                }

                break;
            case R.id.ll_total_income: {
                Intent intent = new Intent(getContext(), TotalIncomeActivity.class);
                if (userInfo != null) {
                    // Passes the earned-interest value, which is also what the total income field
                    // displays.
                    intent.putExtra("money", userInfo.getEarn_interest());
                }
                startActivity(intent);
                break;
            }
            case R.id.tv_back_money_info:
                startActivity(new Intent(getContext(), PaymentActivity.class));
                break;
            case R.id.rl_wait_total: {
                Intent intent = new Intent(getContext(), WaitRepayActivity.class);
                if (userInfo != null) {
                    // Passes the total, principal and interest parts of the pending repayment
                    // under separate keys.
                    intent.putExtra("total", userInfo.getWait_return_amount());
                    intent.putExtra("principal", userInfo.getWait_return_money());
                    intent.putExtra("income", userInfo.getWait_return_interest());
                }
                startActivity(intent);
                break;
            }
            case R.id.rl_intelligent_bid:
                startActivity(new Intent(getActivity(), IntelligentBidActivity.class));
                break;
            case R.id.tv_intelligent_bid_title:
                // Shows an explanatory dialog instead of navigating; the whole title row
                // (rl_intelligent_bid) opens the smart-bid screen.
                showTipDialog("智能投标 = 加入本金 + 预期收益。");
                break;
            case R.id.rl_available_balance: {
                Intent intent = new Intent(getContext(), AccountBalanceActivity.class);
                if (userInfo != null) {
                    intent.putExtra("availableBalance", userInfo.getAmount());
                    intent.putExtra("freezeMoney", userInfo.getFreeze());
                }
                startActivity(intent);
                break;
            }
            case R.id.tv_monthly:
                if (userInfo != null) {
                    WebViewLauncher.openUrl(getContext(), userInfo.getReport_url());
                }
                break;
                case R.id.btn_start_login:{
                    // Hides the showcase before opening the login screen, which receives the
                    // "personal" flag.
                    hideCaseLayout();
                    Intent intent = new Intent(getContext(), AuthActivity.class);
                    intent.putExtra("flag", "personal");
                    startActivity(intent);
                    break;
                }
            default:
        }
    }

    /**
     * Not cancelable, so only the positive button closes the dialog.
     */
    private void showTipDialog(String tip) {
        new AlertDialog.Builder(getActivity())
                .setMessage(tip).setCancelable(false).setPositiveButton("知道了",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onFunctionClick(PersonalFunctionModel model) {
        // The codes come from buildFunctionList; a code not listed there does nothing.
        switch (model.getType()) {
            case 1:
                // Recharge builds a CheckFlowModel(1) with type 2002. The navigator is not kept;
                // the fragment only supplies callbacks that show and dismiss the shared progress
                // dialog with a loading message.
                CheckFlowModel model1 = new CheckFlowModel(1);
                model1.setType(2002);
                new CheckFlowNavigator(getContext(), model1, new CheckFlowNavigator.LoadingCallback() {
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

            case 2:
                startActivity(new Intent(getActivity(), IntelligentBidActivity.class));
                break;
            case 3:
                startActivity(new Intent(getActivity(), MyInvestmentActivity.class));
                break;
            case 4: {
                Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
                if (userInfo != null) {
                    intent.putExtra("userInfo", userInfo);
                }
                startActivity(intent);
                break;
            }
            case 5: {
                // Withdrawal uses CheckFlowModel(2) without a setType call, and the same loading
                // callbacks.
                new CheckFlowNavigator(getContext(), new CheckFlowModel(2), new CheckFlowNavigator.LoadingCallback() {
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
            }
            case 6: {
                // Logs the rewards event before opening the rewards web page.
                AnalyticsUtils.trackEvent(getContext(), "rewards", "我的奖励");
                WebViewLauncher.openUrl(getContext(), "/mobile/pages/rewards");
                break;
            }
            case 7:
                startActivity(new Intent(getActivity(), AutoBidActivity.class));
                break;
            case 8:
                startActivity(new Intent(getActivity(), CreditorTransferActivity.class));
                break;
            case 9:
                startActivity(new Intent(getActivity(), TradingRecordActivity.class));
                break;
            default:

        }
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation for any load, even one not started by a pull.
        ptrFrame.refreshComplete();
    }

    @Override
    public void showUserInfo(UserInfoModel userInfoModel) {
        // Stores the model in UserPrefs and caches it before redrawing, because
        // updateBalanceVisibility reads the cached userInfo.
        UserPrefs.getInstance().saveUserInfo(userInfoModel);
        userInfo = userInfoModel;
        updateBalanceVisibility(UserPrefs.getInstance().isShowProperty());
        // The unread count arrives as a string and is parsed. For example, "3" shows the
        // unread-notice icon and "0" shows the plain one.
        if (Integer.valueOf(userInfo.getUnread_msgcount()) > 0) {
            ivNotice.setImageResource(R.drawable.ic_unread_notice);
        } else {
            ivNotice.setImageResource(R.drawable.ic_notice);
        }
        // The report link is hidden only for exactly "0"; INVISIBLE keeps its space in the layout.
        // Any other value shows it.
        if (TextUtils.equals("0", userInfo.getIs_showReport())) {
            tvMonthly.setVisibility(View.INVISIBLE);
        } else {
            tvMonthly.setVisibility(View.VISIBLE);
        }
        // Defaults applied before the level check. Only level "9" changes the tvIntegral text, and
        // a level outside "0", "1", "2", "3", "8", "9" keeps whatever title was shown before.
        tvNeedIntegral.setVisibility(View.GONE);
        tvIntegral.setText("提升等级>");
        if (TextUtils.equals("0", userInfoModel.getVip())) {
            tvIntegralTitle.setText("普通会员");
            tvIntegralTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_level_ordinary,0,0,0);
        }else if (TextUtils.equals("1", userInfoModel.getVip())) {
            tvIntegralTitle.setText("铜牌会员");
            tvIntegralTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_level_copper,0,0,0);
        } else if (TextUtils.equals("2", userInfoModel.getVip())) {
            tvIntegralTitle.setText("银牌会员");
            tvIntegralTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_level_silver,0,0,0);
        } else if (TextUtils.equals("3", userInfoModel.getVip())) {
            tvIntegralTitle.setText("金牌会员");
            tvNeedIntegral.setText("点击更多>VIP会员查询如何升级成白金会员");
            tvIntegralTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_level_gold,0,0,0);
        }else if (TextUtils.equals("8", userInfoModel.getVip())) {
            tvNeedIntegral.setText("点击更多>VIP会员查询如何升级成钻石会员");
            tvIntegralTitle.setText("白金会员");
            tvIntegralTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_level_super_gold,0,0,0);
        } else if (TextUtils.equals("9", userInfoModel.getVip())) {
            // Diamond is the top level handled here, so the link text changes to viewing member
            // benefits.
            tvIntegralTitle.setText("钻石会员");
            tvIntegralTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_level_diamond,0,0,0);
            tvNeedIntegral.setVisibility(View.GONE);
            tvIntegral.setText("查看会员权益>");
        }


    }

    /**
     * A null or empty URL leaves the image set in the layout. Otherwise the placeholder shows
     * until Picasso finishes loading.
     */
    private void loadLoginImage(String loginImageUrl) {
        if (!TextUtils.isEmpty(loginImageUrl)) {
            Picasso.with(getActivity()).load(loginImageUrl).placeholder(R.drawable.ic_normal_login).into(btnStartLogin);
        }
    }

    /**
     * Second guide step. It waits for the next layout pass so the target has a size, and removes
     * its own listener so it runs once. Tapping the shade dismisses the guide and stores
     * shadeShowed, which stops showPropertyNotice from starting the guide again.
     */
    private void showAssetsGuide() {
        llTotalAssets.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llTotalAssets.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                guide.setTarget(llTotalAssets)
                        .setShadeColor(Color.parseColor("#88000000"))
                        .setTextColor(Color.WHITE)
                        .setStrokeWidth(2)
                        .setSpacing(10)
                        .setTipDrawable(getResources().getDrawable(R.drawable.assets_guide_tips), Gravity.BOTTOM | Gravity.RIGHT)
                        .setTipOffsetX(30).setOffsetY(-20)
                        .setCustomLayout(R.layout.assets_showcase_custom)
                        .setClickListener(R.id.shade, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guide.dismiss();
                                UserPrefs.getInstance().setShadeShowed(true);
                            }
                        });
                guide.show();
            }
        });

    }
    /**
     * First guide step, targeting the smart-bid row. Tapping the shade dismisses it and chains to
     * showAssetsGuide. The completion flag is stored only at the end of that second step.
     */
    private void showIntelligentGuide() {
        guide.setTarget(rlIntelligentBid)
                .setShadeColor(Color.parseColor("#88000000"))
                .setTextColor(Color.WHITE)
                .setStrokeWidth(2)
                .setSpacing(0)
                .setTipDrawable(getResources().getDrawable(R.drawable.intelligence_guide_tips), Gravity.BOTTOM | Gravity.LEFT)
                .setTipOffsetX(-55).setOffsetY(-20)
                .setTopDrawable(getResources().getDrawable(R.drawable.intelligence_drawable_top), Gravity.RIGHT)//设置按钮上部的视图，可控制位置
                .setOffsetRatio(0.2f,true).setOffsetX(-20)
                .setCustomLayout(R.layout.assets_showcase_custom)
                .setClickListener(R.id.shade, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guide.dismiss();
                        showAssetsGuide();
                    }
                });
        guide.show();
    }

    @Override
    public void showMonthlyIncome(String monthlyIncome) {
        // Shows the presenter's text as-is.
        tvBackMoneyInfo.setText(monthlyIncome);
    }

    @Override
    public void showPropertyNotice(PropertyNoticeModel propertyNotice) {
        // A null notice hides the notice bar and leaves the notice tap inert.
        notice = propertyNotice;
        if (notice == null) {
            llNotice.setVisibility(View.GONE);
        } else {
            llNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(notice.getTitle());
        }
        // The guide starts only while shadeShowed is false and an account is stored. Because this
        // runs on every notice delivery, the guide reappears on each load until the user finishes
        // both steps.
        if (UserPrefs.getInstance().isShadeShowed() || TextUtils.isEmpty(UserPrefs.getInstance().getAccount())) {
            return;
        }
        showIntelligentGuide();
    }

    /**
     * With visible true and no cached userInfo, only the icon changes and the text keeps its
     * current value, such as "- -". With false, the icon switches and all five amounts are masked
     * whether or not data has loaded.
     */
    protected void updateBalanceVisibility(boolean visible) {
        if (visible) {
            ivDisplaySwitch.setImageResource(R.drawable.ic_display_switch_on);
            if (userInfo != null) {
                // Each amount goes through CommonUtils.formatMoneyTwoDecimals before display.
                tvTotalAssets.setText(CommonUtils.formatMoneyTwoDecimals(userInfo.getTotal_amount()));
                tvTotalIncome.setText(CommonUtils.formatMoneyTwoDecimals(userInfo.getEarn_interest()));
                tvWaitTotal.setText(CommonUtils.formatMoneyTwoDecimals(userInfo.getWait_return_amount()));
                tvAvailableBalance.setText(CommonUtils.formatMoneyTwoDecimals(userInfo.getAmount()));
                tvIntelligentBid.setText(CommonUtils.formatMoneyTwoDecimals(userInfo.getSmart_total()));
            }

        } else {
            ivDisplaySwitch.setImageResource(R.drawable.ic_display_switch_off);
            tvTotalAssets.setText("*****");
            tvTotalIncome.setText("*****");
            tvWaitTotal.setText("*****");
            tvAvailableBalance.setText("*****");
            tvIntelligentBid.setText("*****");

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the "zichan" analytics span opened in onResume.
        AnalyticsUtils.trackPageEnd("zichan");
    }

    @Override
    public void onDestroyView() {
        // Only the base class runs here, with no extra cleanup in this class.
        super.onDestroyView();
    }
}
