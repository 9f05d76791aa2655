/*
 * Shows a user's score records over a date range, filtered by score type, with pull-to-refresh and
 * endless paging, and acts as the ScoreRecordView that ScoreRecordPresenter updates. The query
 * state is the text of the begin and end date labels plus selectedType. buildQueryParams reads
 * this state each time a load starts, so the range buttons, the date picker result, the type popup
 * and refresh only change those values and call loadRecords. The presenter pushes data back
 * through showResult, appendResult, showUser and showTypes, and through the state methods. The
 * type filter opens only after showTypes has supplied a non-empty list.
 */
package com.lorsator.ui.tabpersonal.asset.scoreRecord;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.ScoreRecordModel;
import com.lorsator.model.ScoreTypeModel;
import com.lorsator.model.UserScoreModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.ui.tabpersonal.investment.DatePickerActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.DateUtils2;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.ExpandableLayout;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.recylerview.DividerItemDecoration;
import com.lorsator.widget.recylerview.EndlessScrollListener;
import com.lorsator.widget.recylerview.GridDividerDecoration;
import com.lorsator.widget.recylerview.LoadMoreAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreRecordActivity extends MvpActivity implements ScoreRecordView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView toolbarRightTitle;
    @BindView(R.id.middle2)
    View middle2;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rl_tip_content)
    RelativeLayout rlTipContent;
    @BindView(R.id.llScoreRecordHeader)
    RelativeLayout llScoreRecordHeader;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tvAvailableScore)
    TextView tvAvailableScore;
    @BindView(R.id.tv_used_score)
    TextView tvUsedScore;
    @BindView(R.id.driver)
    View driver;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_thirty)
    TextView tvThirty;
    @BindView(R.id.tv_sixty)
    TextView tvSixty;
    @BindView(R.id.tv_ninety)
    TextView tvNinety;
    @BindView(R.id.tv_custom)
    TextView tvCustom;
    @BindView(R.id.icon_value)
    ImageView iconValue;
    @BindView(R.id.collapse_value)
    LinearLayout collapseValue;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.driver2)
    View driver2;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.expand_value)
    RelativeLayout expandValue;
    @BindView(R.id.elDate)
    ExpandableLayout elDate;
    @BindView(R.id.tv_tips_text)
    TextView tvTipsText;
    @BindView(R.id.middle3)
    View driver3;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.rv_income)
    RecyclerView rvIncome;
    @BindView(R.id.mvState)
    MultiStateView mvState;

    private ScoreRecordListAdapter scoreRecordAdapter;
    private LoadMoreAdapter loadMoreFooter;

    private ScoreTypeListAdapter scoreTypeAdapter;
    /**
     * Filled by updateScoreTypes from the presenter's type map. While it is still null, the filter
     * button does nothing.
     */
    private List<ScoreTypeModel> scoreTypes;
    PopupWindow filterPopup;

    /**
     * Sent as the type query parameter. It starts empty and changes only when the filter popup is
     * confirmed.
     */
    private String selectedType = "";

    /**
     * Called as the list scrolls toward its end. It asks the presenter for the next page using the
     * current range and type.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View rootView) {
            super.onLoadMore(rootView);
            ((ScoreRecordPresenter) presenter).loadMore(buildQueryParams());
        }
    };

    @Override
    public Presenter createPresenter() {
        return createScoreRecordPresenter();
    }

    public ScoreRecordPresenter createScoreRecordPresenter() {
        return new ScoreRecordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_record);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);

        initViews();
        // The initial range uses 2592000000 ms, which is 30 × 86,400,000 ms, or 30 days. The
        // labels must be filled before loadRecords runs, because buildQueryParams reads the dates
        // back from them.
        setDateRange(System.currentTimeMillis(), 2592000000L);
        loadRecords(true);
    }

    private void initViews() {
        // Whether the tip banner shows depends on a stored preference, which tapping iv_del turns
        // off.
        if (UserPrefs.getInstance().isShowScoreRecordTips()) {
            rlTipContent.setVisibility(View.VISIBLE);
        } else {
            rlTipContent.setVisibility(View.GONE);
        }

        rvIncome.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider, 4.0F));
        scoreRecordAdapter = new ScoreRecordListAdapter(this);
        loadMoreFooter = new LoadMoreAdapter(this);
        UiUtils.setupRecyclerView(this, rvIncome, scoreRecordAdapter, loadMoreFooter);
        rvIncome.addOnScrollListener(scrollListener);

        UiUtils.initRefreshHeader(this, ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down refresh can start only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvIncome, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh passes false, while the range buttons and the picker result pass
                // true. What the flag changes is decided in the presenter.
                loadRecords(false);
            }
        });

        scoreRecordAdapter.setLidClickListener(new ScoreRecordListAdapter.OnLidClickListener() {
            @Override
            public void onLidClick(String lid) {
                Intent intent = new Intent(ScoreRecordActivity.this, LoanDetailsActivity.class);
                // The detail screen receives the tapped record's lid under the key bid_lid.
                intent.putExtra("bid_lid", lid);
                startActivity(intent);
            }
        });

        // Created once and reused by every filter popup.
        scoreTypeAdapter = new ScoreTypeListAdapter(this);
    }

    private void setDateRange(long time, long interval) {
        // Both labels are formatted from the same time: the end with offset 0 and the begin with
        // the given interval. One call therefore always sets the pair together.
        tvEndTime.setText(DateUtils2.formatDateWithOffset(time, 0L));
        tvBeginTime.setText(DateUtils2.formatDateWithOffset(time, interval));
    }

    private void loadRecords(boolean fromUser) {
        ((ScoreRecordPresenter) presenter).refresh(fromUser, buildQueryParams());
    }

    private Map<String, String> buildQueryParams() {
        // A fresh map is built for each request, so it reflects the labels and type at that
        // moment. The dates are sent exactly as the labels display them.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("sdate", tvBeginTime.getText().toString());
        queryParams.put("edate", tvEndTime.getText().toString());
        queryParams.put("type", selectedType);
        return queryParams;
    }

    @OnClick({R.id.toolbar_right_title, R.id.iv_del, R.id.tv_seven, R.id.tv_thirty, R.id.tv_sixty, R.id.tv_ninety, R.id.tv_custom})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_title:
                // Until the presenter has supplied types, the filter button does nothing.
                if (scoreTypes == null || scoreTypes.isEmpty()) {
                    return;
                }

                showTypeFilterPopup();
                break;
            case R.id.iv_del:
                // The dismissal is stored, so initViews keeps the tip hidden on later visits.
                UserPrefs.getInstance().setShowScoreRecordTips(false);
                rlTipContent.setVisibility(View.GONE);
                break;
            case R.id.tv_seven:
                elDate.collapse();
                // 604800000 ms is 7 × 86,400,000 ms, or 7 days. The 30-, 60- and 90-day cases
                // below use 2592000000, 5184000000 and 7776000000 the same way. Each case
                // collapses the date panel, resets both labels and reloads.
                setDateRange(System.currentTimeMillis(), 604800000L);
                loadRecords(true);
                break;
            case R.id.tv_thirty:
                elDate.collapse();
                setDateRange(System.currentTimeMillis(), 2592000000L);
                loadRecords(true);
                break;
            case R.id.tv_sixty:
                elDate.collapse();
                setDateRange(System.currentTimeMillis(), 5184000000L);
                loadRecords(true);
                break;
            case R.id.tv_ninety:
                elDate.collapse();
                setDateRange(System.currentTimeMillis(), 7776000000L);
                loadRecords(true);
                break;
            case R.id.tv_custom:
                Intent intent = new Intent();
                intent.putExtra("begin", tvBeginTime.getText().toString());
                intent.putExtra("end", tvEndTime.getText().toString());
                intent.setClass(this, DatePickerActivity.class);
                // onActivityResult does not check request code 0. It acts on any RESULT_OK that
                // carries data.
                startActivityForResult(intent, 0);
                elDate.collapse();
                break;
        }
    }

    private void showTypeFilterPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.menu_score_type_layout, null);
        RecyclerView rvScoreType = ButterKnife.findById(view, R.id.rv_score_type);
        Button btnConfirm = ButterKnife.findById(view, R.id.btn_confirm_filter);

        // Types are laid out in three columns.
        rvScoreType.setLayoutManager(new GridLayoutManager(this, 3));
        rvScoreType.addItemDecoration(new GridDividerDecoration(this, R.drawable.line_divider, 8));
        rvScoreType.setAdapter(scoreTypeAdapter);
        // The adapter gets the list whose selected flags updateScoreTypes and selectScoreType
        // maintain.
        scoreTypeAdapter.setTypes(scoreTypes);

        // A new focusable, full-screen popup is built each time the filter opens.
        filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        filterPopup.setOutsideTouchable(false);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setAnimationStyle(R.style.PopAnimationStyle);
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The toolbar button reads as cancel while the popup is open. onDismiss restores the
        // filter label on every dismissal, whether confirmed or not.
        toolbarRightTitle.setText(getResources().getString(R.string.cancle));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.dismiss();
                // The selection is read only on confirm. Closing the popup any other way keeps the
                // previous selectedType and does not reload.
                selectedType = scoreTypeAdapter.getSelectedType();
                loadRecords(false);
            }
        });
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toolbarRightTitle.setText(getResources().getString(R.string.filter_type));
            }
        });

        // Below API 24 the popup drops down from the toolbar. From API 24 it is placed at explicit
        // screen coordinates: the toolbar's top on screen plus its height. For example, a top of
        // 72 and a height of 168 put the popup at y 240.
        if (Build.VERSION.SDK_INT < 24) {
            filterPopup.showAsDropDown(toolbar);
        } else {
            // place the popup directly below the toolbar
            int[] location = new int[2];
            toolbar.getLocationOnScreen(location);
            filterPopup.showAtLocation(toolbar, Gravity.NO_GRAVITY, 0, (location[1] + toolbar.getHeight()));
        }
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void showEmptyView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        // The empty view's image and text are set each time the empty state is shown.
        ImageView emptyImage = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.drawable.ic_score_null_data);
        TextView emptyTile = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
        emptyTile.setVisibility(View.VISIBLE);
        emptyTile.setText("暂无数据");
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation.
        ptrFrame.refreshComplete();
    }

    public void showResult(List<ScoreRecordModel> income) {
        // Replaces the list contents and switches the state view to content.
        scoreRecordAdapter.setItems(income);
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showMessage(int code, String msg) {
        UiUtils.showErrorState(mvState, code, msg);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Shows or hides the loading indicator in the footer below the list.
        loadMoreFooter.setShowLoadView(refreshing);
    }

    public void appendResult(List<ScoreRecordModel> records) {
        // Appends a page to the list and leaves the state view unchanged.
        scoreRecordAdapter.addItems(records);
    }

    @Override
    public void showUser(UserScoreModel user) {
        tvTotalScore.setText(user.getScore());
        tvAvailableScore.setText(user.getAvlscore());
        tvUsedScore.setText(user.getUsescore());
    }

    @Override
    public void showTypes(Map<String, String> types) {
        updateScoreTypes(types);
    }

    private void updateScoreTypes(Map<String, String> types) {
        // The type list is rebuilt from scratch on each call, one entry per map pair in the map's
        // iteration order. Because the old selection flags are lost, the selection is applied
        // again below.
        List<ScoreTypeModel> scoreTypeModels = new ArrayList<>();
        for (Map.Entry<String, String> entry : types.entrySet()) {
            ScoreTypeModel scoreTypeModel = new ScoreTypeModel();
            scoreTypeModel.setType(entry.getKey());
            scoreTypeModel.setName(entry.getValue());
            scoreTypeModels.add(scoreTypeModel);
        }
        scoreTypes = scoreTypeModels;
        // With no type chosen yet, the first entry is marked, while selectedType itself stays
        // empty until confirm. Otherwise the entry whose type equals selectedType is marked, and
        // if none matches, nothing is marked.
        if (TextUtils.isEmpty(selectedType)) {
            if (!scoreTypes.isEmpty()) {
                selectScoreType(0);
            }
        } else {
            if (!scoreTypes.isEmpty()) {
                for (int i = 0; i < scoreTypes.size(); i++) {
                    if (TextUtils.equals(selectedType, scoreTypes.get(i).getType())) {
                        selectScoreType(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clears every flag so only the given entry ends up selected. position must be a valid index
     * into scoreTypes.
     */
    private void selectScoreType(int position) {
        for (int i = 0; i < scoreTypes.size(); i++) {
            scoreTypes.get(i).setSelected(false);
        }
        scoreTypes.get(position).setSelected(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data changes the range, so a cancelled picker leaves the labels and
        // the list as they were. The returned strings go into the labels unchanged and are then
        // sent as the dates.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String begin = data.getStringExtra("begin");
                String end = data.getStringExtra("end");
                tvBeginTime.setText(begin);
                tvEndTime.setText(end);
                loadRecords(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name.
        AnalyticsUtils.trackPageStart("huiyuan");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("huiyuan");
    }
}
