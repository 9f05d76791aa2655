/*
 * Hosts a three-page ViewPager with tab strip, plus a sort menu in the top bar and handlers for
 * two RxBus events. When the lazy loader calls loadData, it builds the pager, subscribes to
 * page-switch and transfer login events, and asks the presenter for a config that showConfig
 * stores in user preferences. Each tab keeps its own selected sort index and direction in fields.
 * The popup reads these fields to preselect an entry, updates them on a tap and posts the chosen
 * LicaiSortModel on RxBus. refreshSortLabel redraws the top-bar label from the same fields, and
 * does so on page changes too.
 */
package com.lorsator.ui.tablicai;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.LicaiConfigModel;
import com.lorsator.model.LicaiSortModel;
import com.lorsator.model.event.LicaiPagerEvent;
import com.lorsator.model.event.LicaiTransferLoginRegisterSuccess;
import com.lorsator.ui.base.MvpLazyFragment;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.tablicai.transferList.UndertakeCreditorNewActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.RxBus;
import com.lorsator.util.ScreenUtil;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.PagerSlidingTabStrip;
import com.lorsator.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

public class LicaiFragment extends MvpLazyFragment implements LicaiView {


    private View rootView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.licai_topbar)
    Topbar licaiTopbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private LicaiPagerAdapter pagerAdapter;

    // Per-tab sort state: sort index + sort order (ascending / descending)
    private int licaiSortIndex = 0;
    private boolean licaiSortAscending = true;
    private int vipSortIndex = 0;
    private boolean vipSortAscending = true;
    private int transferSortIndex = 0;
    private boolean transferSortAscending = true;
    /**
     * Set in onCreateView to the top bar's right text view; sort labels and arrow icons are drawn
     * here, not on the bound tvSort.
     */
    private TextView sortTextView;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }


    public static LicaiFragment newInstance() {
        Bundle args = new Bundle();
        LicaiFragment licaiFragment = new LicaiFragment();
        licaiFragment.setArguments(args);
        return licaiFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params apply; the ButterKnife unbinder
        // is handed to the base class through setUnbinder.
        rootView = inflater.inflate(R.layout.fragment_licai, null);
        setUnbinder(ButterKnife.bind(this, rootView));
        UiUtils.applyTitleBarStyle(getActivity(), licaiTopbar, false);
        // The click opens the sort popup anchored to this same text view.
        sortTextView = licaiTopbar.getRightTextView();
        licaiTopbar.setRightBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortPopup(getContext(), sortTextView);
            }
        });
        return rootView;
    }

    /**
     * createPresenter returns this, and loadData casts the base presenter field back to
     * LicaiPresenter, so the returned type must stay LicaiPresenter.
     */
    public LicaiPresenter newPresenter() {
        return new LicaiPresenter();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void loadData() {
        // The pager gets its adapter before the events are subscribed, so a page-switch event
        // always has pages to move through.
        setupViewPager();

        registerEvents();

        ((LicaiPresenter) presenter).loadConfig();
    }

    private void registerEvents() {
        // Switches tabs without animation; ViewPager clamps an index outside 0 to 2 to the nearest
        // of its three pages.
        addSubscription(RxBus.getInstance().toObservable(LicaiPagerEvent.class).subscribe(new rx.functions.Action1<LicaiPagerEvent>() {
            @Override
            public void call(LicaiPagerEvent event) {
                int index = event.getIndex();
                pager.setCurrentItem(index, false);
            }
        }));

        addSubscription(RxBus.getInstance().toObservable(LicaiTransferLoginRegisterSuccess.class).subscribe(new rx.functions.Action1<LicaiTransferLoginRegisterSuccess>() {
            @Override
            public void call(LicaiTransferLoginRegisterSuccess event) {
                // The event's status is used as the transfer id and stored in the field, because
                // checkTransferFlow reads the field rather than a parameter.
                transId = event.getStatus();
                openUndertakeCreditor(transId);

            }
        }));
    }

    private String transId;

    private void openUndertakeCreditor(String transId) {
        // A getDepStatus value of "-1" goes through the check flow; any other value starts
        // UndertakeCreditorNewActivity with the id under the "trans_id" extra.
        if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
            checkTransferFlow();
        } else {
            Intent intent = new Intent(getActivity(), UndertakeCreditorNewActivity.class);
            intent.putExtra("trans_id", transId);
            startActivity(intent);
        }
    }

    private void checkTransferFlow() {
        // Does nothing when the id is null or empty. Otherwise it builds a CheckFlowModel with the
        // constant 9 and the id, then constructs a CheckFlowNavigator whose callbacks show the
        // progress dialog with a loading message and later dismiss it.
        if (!TextUtils.isEmpty(transId)) {
            CheckFlowModel checkFlowModel = new CheckFlowModel(9);
            checkFlowModel.setTrans_id(transId);
            new CheckFlowNavigator(getActivity(), checkFlowModel, new CheckFlowNavigator.LoadingCallback() {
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
        }
    }


    private void setupViewPager() {
        pagerAdapter = new LicaiPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Converts 4 dp to pixels for the screen density as the gap between pages; at density 2.0
        // this gives 8 px.
        final int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // A limit of 2 on each side of the current page keeps all three tab fragments alive, so
        // switching tabs does not destroy and recreate them.
        pager.setOffscreenPageLimit(2);
        tabs.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sort state is kept per tab, so the top-bar label is redrawn for the newly
                // selected tab.
                refreshSortLabel();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void showConfig(LicaiConfigModel config) {
        // The config is only persisted; nothing on this screen reads it back.
        UserPrefs.getInstance().saveLicaiConfig(config);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with trackPageEnd in onPause, so the tracked span covers the time this fragment
        // is resumed.
        AnalyticsUtils.trackPageStart("licai");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("licai");
    }

    @OnClick(R.id.tv_sort)
    public void onViewClicked(View view) {
        view.getId();
    }

    public void showSortPopup(Context context, View view) {

        View popViewFull = LayoutInflater.from(context).inflate(R.layout.pop_home_more,
                null);
        ListView listView = (ListView) popViewFull.findViewById(R.id.lv_more);

        final List<LicaiSortModel> configs = buildSortList();
        // The current tab decides which stored index is preselected in the list.
        final int currentPos = pager.getCurrentItem();
        int selectPos = 0;
        if (currentPos == 0) {
            selectPos = licaiSortIndex;
        } else if (currentPos == 1) {
            selectPos = vipSortIndex;
        } else if (currentPos == 2) {
            selectPos = transferSortIndex;
        }
        refreshSortLabel();

        SortPopAdapter adapter = new SortPopAdapter(context, configs, selectPos);
        listView.setAdapter(adapter);
        // Focusable popup sized to its content. Together with the background drawable and the
        // outside-touchable flag set below, a tap outside dismisses it.
        final PopupWindow popupWindow = new PopupWindow(popViewFull, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int currentPos = pager.getCurrentItem();
                LicaiSortModel sortModel = configs.get(position);
                if (currentPos == 0) {
                    // Tapping the entry already selected flips the direction flag and rewrites its
                    // sort string. For example, index 1 starts as "apr-desc" with the flag true,
                    // and a tap sets the flag false and sends "apr-asc". The list is rebuilt every
                    // time the popup opens, so the next tap starts from "apr-desc" again: the flag
                    // goes back to true, and replaceAll("asc","desc") leaves "apr-desc". Choosing
                    // a different entry resets the flag to true and sends the string unchanged.
                    if (licaiSortIndex == position) {
                        String type = sortModel.getSort();
                        String nextType;
                        if (licaiSortAscending) {
                            licaiSortAscending = false;
                            nextType = type.replaceAll("desc", "asc");
                        } else {
                            licaiSortAscending = true;
                            nextType = type.replaceAll("asc", "desc");
                        }
                        sortModel.setSort(nextType);
                    } else {
                        licaiSortAscending = true;
                    }
                    licaiSortIndex = position;
                    sortModel.setType("type_licai_list");

                } else if (currentPos == 1) {
                    // Same toggle for the second tab, with its own index, flag and type tag.
                    if (vipSortIndex == position) {
                        String type = sortModel.getSort();
                        String nextType;
                        if (vipSortAscending) {
                            vipSortAscending = false;
                            nextType = type.replaceAll("desc", "asc");
                        } else {
                            vipSortAscending = true;
                            nextType = type.replaceAll("asc", "desc");
                        }
                        sortModel.setSort(nextType);
                    } else {
                        vipSortAscending = true;
                    }
                    vipSortIndex = position;
                    sortModel.setType("type_licai_vip_list");

                } else if (currentPos == 2) {
                    // Same toggle for the third tab, whose list has five entries instead of four.
                    if (transferSortIndex == position) {
                        String type = sortModel.getSort();
                        String nextType;
                        if (transferSortAscending) {
                            transferSortAscending = false;
                            nextType = type.replaceAll("desc", "asc");
                        } else {
                            transferSortAscending = true;
                            nextType = type.replaceAll("asc", "desc");
                        }
                        sortModel.setSort(nextType);
                    } else {
                        transferSortAscending = true;
                    }
                    transferSortIndex = position;
                    sortModel.setType("type_transfer_list");
                }
                // The mutated model is broadcast; its type string tells receivers which tab the
                // choice belongs to.
                RxBus.getInstance().post(sortModel);

                refreshSortLabel();
                popupWindow.dismiss();
            }
        });
        // A background drawable is what lets PopupWindow honour outside touches on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Below API 24 the popup drops down under the anchor, shifted 60 dp left. From API 24 on
        // it is placed at the top end of the window, offset by -10 dp horizontally and 70 dp down.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(view, ScreenUtil.dp2px(context, -60.0F), 0);
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            popupWindow.showAtLocation(view, Gravity.END | Gravity.TOP, ScreenUtil.dp2px(context, -10.0F), ScreenUtil.dp2px(context, 70.0F));
        }
    }

    /**
     * Built fresh on every call from the current page. Positions 0 and 1 get four entries;
     * position 2 gets five, including a discount entry and transfer-specific keys. In both lists
     * the first entry has an empty sort string and the rest end in "-desc". Any other position
     * yields an empty list.
     */
    private List<LicaiSortModel> buildSortList() {
        List<LicaiSortModel> sortConfig = new ArrayList<>();
        int currentPos = pager.getCurrentItem();
        if (currentPos == 0 || currentPos == 1) {
            LicaiSortModel licaiSortModel = new LicaiSortModel();
            licaiSortModel.setName("默认排序");
            licaiSortModel.setSort("");
            sortConfig.add(licaiSortModel);
            LicaiSortModel sortModel = new LicaiSortModel();
            sortModel.setName("利率排序");
            sortModel.setSort("apr-desc");
            sortConfig.add(sortModel);
            LicaiSortModel sortModel2 = new LicaiSortModel();
            sortModel2.setName("期限排序");
            sortModel2.setSort("deadline-desc");
            sortConfig.add(sortModel2);
            LicaiSortModel sortModel1 = new LicaiSortModel();
            sortModel1.setName("金额排序");
            sortModel1.setSort("amount-desc");
            sortConfig.add(sortModel1);

        } else if (currentPos == 2) {
            LicaiSortModel licaiSortModel = new LicaiSortModel();
            licaiSortModel.setName("默认排序");
            licaiSortModel.setSort("");
            sortConfig.add(licaiSortModel);
            LicaiSortModel licaiSortModel1 = new LicaiSortModel();
            licaiSortModel1.setName("折价排序");
            licaiSortModel1.setSort("discount-desc");
            sortConfig.add(licaiSortModel1);
            LicaiSortModel licaiSortModel2 = new LicaiSortModel();
            licaiSortModel2.setName("利率排序");
            licaiSortModel2.setSort("apr-desc");
            sortConfig.add(licaiSortModel2);
            LicaiSortModel licaiSortModel3 = new LicaiSortModel();
            licaiSortModel3.setName("期限排序");
            licaiSortModel3.setSort("trans_num-desc");
            sortConfig.add(licaiSortModel3);
            LicaiSortModel licaiSortModel4 = new LicaiSortModel();
            licaiSortModel4.setName("金额排序");
            licaiSortModel4.setSort("trans_money-desc");
            sortConfig.add(licaiSortModel4);
        }
        return sortConfig;
    }


    /**
     * Looks up the current tab's stored index in a freshly built list. The index stays in range
     * because it was set from that same tab's list.
     */
    private void refreshSortLabel() {
        List<LicaiSortModel> sortList = buildSortList();
        int pos = pager.getCurrentItem();
        boolean ascending = true;
        int sortIndex = 0;
        if (pos == 0) {
            ascending = licaiSortAscending;
            sortIndex = licaiSortIndex;
        } else if (pos == 1) {
            ascending = vipSortAscending;
            sortIndex = vipSortIndex;
        } else if (pos == 2) {
            ascending = transferSortAscending;
            sortIndex = transferSortIndex;
        }
        LicaiSortModel model = sortList.get(sortIndex);
        String text = model.getName();
        sortTextView.setText(text);
        // Matches by the first entry's label text, so renaming it in buildSortList must also
        // change it here. For the other entries, a true flag shows ic_loan_list_dec and a false
        // flag shows ic_loan_list_asc.
        if (TextUtils.equals(text, "默认排序")) {
            sortTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (ascending) {
            sortTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_loan_list_dec, 0, 0, 0);
        } else {
            sortTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_loan_list_asc, 0, 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
