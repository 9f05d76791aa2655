/*
 * Builds the More tab: a fixed list of thirteen menu rows in a RecyclerView, with a red dot on the
 * notice row while the newest notice differs from the one the user last opened. onCreateView
 * inflates and binds the views. onActivityCreated then creates the adapter and subscribes to login
 * events on RxBus. loadData asks MorePresenter for notices, and the first notice comes back
 * through showNotice. onItemClick dispatches on the row's type to tracking plus an activity, a web
 * page or the update check; three rows send logged-out users to AuthActivity with a flag naming
 * the target.
 */
package com.lorsator.ui.tabmore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.MoreItemModel;
import com.lorsator.model.NoticeModel;
import com.lorsator.model.event.LoginRegisterSuccessEvent;
import com.lorsator.ui.base.MvpLazyFragment;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.tabmore.contactUs.ContactUsActivity;
import com.lorsator.ui.tabmore.eventCenter.EventCenterActivity;
import com.lorsator.ui.tabmore.messageSetting.MessageSettingActivity;
import com.lorsator.ui.tabpersonal.feedBack.FeedBackActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.UiUtils;
import com.lorsator.util.UpdateChecker;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends MvpLazyFragment implements MoreAdapter.OnMoreItemClickListener, MoreView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    @BindView(R.id.more_topbar)
    Topbar moreTopbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private MoreAdapter adapter;
    /**
     * Stays null until showNotice runs; while it is null or empty, tapping the notice row saves
     * nothing.
     */
    private String noticeAddTime;//set notice red dot if it changed
    private View rootView;

    /**
     * Attaches an empty arguments bundle, so no values are passed in.
     */
    public static MoreFragment newInstance() {
        Bundle args = new Bundle();
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before applyTitleBarStyle styles moreTopbar, so binding comes
        // first.
        rootView = inflater.inflate(R.layout.fragment_more, null);
        setUnbinder(ButterKnife.bind(this, rootView));

        UiUtils.applyTitleBarStyle(getActivity(), moreTopbar, false);
        return rootView;
    }

    public Presenter initPresenter() {
        return createPresenter();
    }

    /**
     * loadData casts presenter to MorePresenter, so the presenter this fragment uses must stay of
     * that type.
     */
    public MorePresenter createPresenter() {
        return new MorePresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound rvMore; showNotice calls setNoticeDot on adapter, so
        // the adapter must exist before a notice result arrives.
        initAdapter();
        subscribeLoginEvent();

    }

    private void initAdapter() {
        adapter = new MoreAdapter(getContext(), buildMoreItems());
        adapter.setOnItemClickListener(this);
        rvMore.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMore.setAdapter(adapter);

    }

    /**
     * The subscription is registered through addSubscription, and each login or register event
     * reaches the shared LoginEventSubscriber, which calls onLoginSuccess.
     */
    private void subscribeLoginEvent() {
        addSubscription(
                RxBus.getInstance()
                        .toObservable(LoginRegisterSuccessEvent.class)
                        .subscribe(LoginEventSubscriber.getInstance())
        );
    }

    /**
     * Each row's type number from 1 to 13 is what onItemClick switches on, and setNoticeDot looks
     * for type 2. Rows can be reordered freely, but changing a type changes what the row opens.
     */
    private List<MoreItemModel> buildMoreItems() {
        List<MoreItemModel> items = new ArrayList<>();
        items.add(new MoreItemModel(R.drawable.ic_more_actives_center, "活动中心", "", 1, true, false, true));
        items.add(new MoreItemModel(R.drawable.ic_more_notify, "公告中心", "", 2, false, false, true));
        items.add(new MoreItemModel(R.drawable.ic_more_wind_control, "风险控制", "", 3, false, false, true));
        items.add(new MoreItemModel(R.drawable.ic_more_financial, "运营数据", "实时数据更透明", 4, false, false, true));
        items.add(new MoreItemModel(R.drawable.ic_more_vip, "会员权益", "", 5, false, false, true));
        items.add(new MoreItemModel(R.drawable.ic_more_monthly, "月刊列表", "", 6, false, false, true));
        items.add(new MoreItemModel(R.drawable.ic_more_help_center, "帮助中心", "", 7, false, true, false));
        items.add(new MoreItemModel(R.drawable.ic_more_friends, "邀请好友示例平台", "", 8, false, false, true));
        items.add(new MoreItemModel(R.drawable.ic_more_message_remind, "消息提醒", "", 9, false, false, true));
        items.add(new MoreItemModel(R.drawable.ic_more_feedback, "意见反馈", "意见采纳有奖励！", 10, false, true, false));

        items.add(new MoreItemModel(R.drawable.ic_more_about, "关于示例平台", "", 11, false, false, true));
        items.add(new MoreItemModel(R.drawable.ic_more_contact_us, "联系我们", "", 12, false, false, true));
        // This row's tip text is "V" followed by the version name from CommonUtils, so it always
        // shows the installed version.
        items.add(new MoreItemModel(R.drawable.ic_more_check_update, "检测更新", "V" + CommonUtils.getVersionName(getContext()), 13, false, true, false, false));
        return items;
    }

    @Override
    public void loadData() {
        ((MorePresenter) presenter).loadNotice();
    }

    @Override
    public void showError(boolean fromServer, String error) {

    }

    @Override
    public void onItemClick(MoreItemModel item) {
        // Dispatches on the type set in buildMoreItems; a type outside 1 to 13 does nothing.
        switch (item.getType()) {
            case 1:
                AnalyticsUtils.trackEvent(getContext(), "activity", "活动中心");
                startActivity(new Intent(getContext(), EventCenterActivity.class));
                break;
            case 2:
                AnalyticsUtils.trackEvent(getActivity(), "gonggao", "公告中心");
                // Only once a notice time has loaded does this clear the dot and save that time,
                // so a later showNotice with the same time keeps the dot off; the page opens
                // either way.
                if (noticeAddTime != null && noticeAddTime.length() > 0) {
                    adapter.setNoticeDot(false);
                    // save notice time
                    UserPrefs.getInstance().setNoticeCenterTime(noticeAddTime);
                }
                WebViewLauncher.openUrl(getContext(), "/mobile/pages/notice");
                break;
            case 3:
                AnalyticsUtils.trackEvent(getContext(), "fengkong", "风险控制");
                WebViewLauncher.openUrl(getContext(), "/mobile/pages/appsafe");
                break;
            case 4:
                AnalyticsUtils.trackEvent(getContext(), "caiwu", "运营数据");
                WebViewLauncher.openUrl(getContext(), "/events/mobile/appxx");
                break;
            case 5:
                AnalyticsUtils.trackEvent(getContext(), "vip", "VIP会员");
                WebViewLauncher.openUrl(getContext(), "/events/mobile/2017/vip/");
                break;
            case 6:
                AnalyticsUtils.trackEvent(getContext(), "yuekan", "月刊");
                WebViewLauncher.openUrl(getContext(), "/events/yuekan/mobile/monthly");
                break;
            case 7:
                AnalyticsUtils.trackEvent(getContext(), "help", "帮助中心");
                WebViewLauncher.openUrl(getContext(), "/mobile/pages/help");
                break;
            case 8:
                AnalyticsUtils.trackEvent(getContext(), "invitation", "邀请好友");
                // Logged-out users go to AuthActivity with flag shareFriend instead of the invite
                // page.
                if (UserPrefs.getInstance().isLogin()) {
                    WebViewLauncher.openUrl(getContext(), "/mobile/pages/inviter");
                } else {
                    Intent intent = new Intent(getContext(), AuthActivity.class);
                    intent.putExtra("flag", "shareFriend");
                    startActivity(intent);
                }
                break;
            case 9:
                AnalyticsUtils.trackEvent(getContext(), "message", "消息提醒");
                if (UserPrefs.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), MessageSettingActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), AuthActivity.class);
                    intent.putExtra("flag", "messageSetting");
                    startActivity(intent);
                }
                break;
            case 10:
                AnalyticsUtils.trackEvent(getContext(), "advice", "意见反馈");
                 if (UserPrefs.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), FeedBackActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), AuthActivity.class);
                    intent.putExtra("flag", "feedBack");
                    startActivity(intent);
                }
                break;
            case 11:
                // The about page path ends with the app's version name.
                WebViewLauncher.openUrl(getContext(), "/mobile/pages/about/" + CommonUtils.getVersionName(getContext()));
                break;
            case 12:
                startActivity(new Intent(getContext(), ContactUsActivity.class));
                break;
            case 13:
                new UpdateChecker(getContext()).checkUpdate(true);
                break;
        }
    }

    @Override
    public void showNotice(NoticeModel data) {
        noticeAddTime = data.getAddtime();
        if (!TextUtils.equals(noticeAddTime, UserPrefs.getInstance().getNoticeCenterTime())) {
            adapter.setNoticeDot(true);
        } else {
            adapter.setNoticeDot(false);
        }
    }

    static void onLoginSuccess(LoginRegisterSuccessEvent event) {
    }

    @Override
    public void onResume() {
        // Page tracking starts here and ends in onPause under the same key, so the two strings
        // must match.
        super.onResume();

        //页面路径统计开始
        AnalyticsUtils.trackPageStart("gengduo");

    }

    @Override
    public void onPause() {
        super.onPause();

        //页面路径统计结束
        AnalyticsUtils.trackPageEnd("gengduo");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
