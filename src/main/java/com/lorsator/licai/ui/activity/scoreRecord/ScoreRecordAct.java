/*
 * Shows a user's points record: three score totals, a date-range filter and a type filter above a
 * paged, pull-to-refresh list of entries. Every load goes through getUserScoreRecord, which posts
 * the page number, the type and the dates shown in the begin and end text views, and tags the
 * request with an HTTPTYPE value. onSuccess, onFail and onNetError use that tag to tell a fresh
 * first page from an appended next page. The fields currentPage, pageModel, type and types carry
 * the paging state and filter choices between the refresh callbacks, the date buttons, the
 * date-picker result and the type popup.
 */
package com.lorsator.licai.ui.activity.scoreRecord;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.PageModel;
import com.lorsator.licai.model.ScoreRecordModels;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.myProf.TimePickForMoneyStatisticsAct;
import com.lorsator.licai.ui.adapter.ScoreRecordAdapter;
import com.lorsator.licai.ui.adapter.ScoreRecordPopAdapter;
import com.lorsator.licai.ui.view.ExpandableLayout;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ScoreRecordAct extends BaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {


    /**
     * Page requested most recently; every pull-down resets it to 1 and pull-up sets it from
     * pageModel.getNext().
     */
    private int currentPage = 1;
    /**
     * Paging info from the last successful response; it stays null until one arrives, and until
     * then pull-up only ends the spinner.
     */
    private PageModel pageModel;
    private TextView title;
    private ImageView back, delete;
    private TextView right;
    private PullToRefreshListView pullToRefreshListView;
    private TextView total, could_use, used_score, beginTime, endTime;
    private LinearLayout noMoreView;
    private ScoreRecordAdapter adapter;
    private ScoreRecordModels mModels;
    private ExpandableLayout mExLayout;
    private CustomHttpClient httpClient;
    private View noDataView;
    private ListView scoreListView;
    /**
     * Type filter sent as the "type" parameter; it starts as "0" and changes only when the popup's
     * confirm button is pressed with a pending selection.
     */
    private String type = "0";
    /**
     * Overlay faded in while the type popup is open and hidden when it closes.
     */
    private View override;
    /**
     * Type ids mapped to labels from the latest response, ordered numerically by jsonToObject; it
     * is null until the first success and is handed to the popup adapter as is.
     */
    private TreeMap<String, String> types;
    private FrameLayout waring;

    /**
     * Runs the delayed "last page reached" step from onPullUpToRefresh: it stops the pull-up
     * spinner, then shows the no-more footer. The message contents are not read.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pullToRefreshListView.onRefreshComplete();
            scoreListView.addFooterView(noMoreView);
        }
    };

    /**
     * Request tags passed as the flag to the HTTP client and matched in the response callbacks to
     * choose between replacing and appending the list.
     */
    private enum HTTPTYPE {
        RECORD_REFRESH(1),
        RECORD_MORE(2);
        private int value = 0;

        private HTTPTYPE(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorerecord);
        // Views must be bound before initData, which writes the date labels and starts the first
        // request.
        initView();
        initData();
    }

    private void initView() {
        override = findViewById(R.id.override);
        title = (TextView) findViewById(R.id.nav_main_title);
        back = (ImageView) findViewById(R.id.nav_left_img);
        right = (TextView) findViewById(R.id.nav_right_title);
        title.setText("积分记录");
        back.setVisibility(View.VISIBLE);
        right.setText("筛选类型");
        right.setVisibility(View.VISIBLE);

        total = (TextView) findViewById(R.id.total);
        could_use = (TextView) findViewById(R.id.could_use);
        used_score = (TextView) findViewById(R.id.used_score);
        beginTime = (TextView) findViewById(R.id.time_begin);
        endTime = (TextView) findViewById(R.id.time_end);
        mExLayout = (ExpandableLayout) findViewById(R.id.app_detail_safety_info);
        delete = (ImageView) findViewById(R.id.delete_icon);
        waring = (FrameLayout) findViewById(R.id.waring);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.list);
        scoreListView = pullToRefreshListView.getRefreshableView();

        // Empty-state view that onSuccess gives to the list, so it shows when the adapter has no
        // rows.
        noDataView = findViewById(R.id.transfer_carry_on_no_data_layout);
        ((ImageView) noDataView.findViewById(R.id.null_data_image)).setImageResource(R.drawable.null_data_score);
        ((TextView) noDataView.findViewById(R.id.null_data_text)).setText("暂无数据");
        // Inflated once and added to or removed from the list footer; pull-down and pull-up remove
        // it first so it is not added twice.
        noMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);

        pullToRefreshListView.setOnRefreshListener(this);
        findViewById(R.id.seven).setOnClickListener(this);
        findViewById(R.id.thirty).setOnClickListener(this);
        findViewById(R.id.sixty).setOnClickListener(this);
        findViewById(R.id.ninety).setOnClickListener(this);
        findViewById(R.id.define).setOnClickListener(this);
        delete.setOnClickListener(this);
        ((View)back.getParent()).setOnClickListener(this);
        ((View)right.getParent()).setOnClickListener(this);
    }

    private void initData() {
        // The flag is saved when the user taps the delete icon, so the warning stays hidden on
        // later visits.
        if (AndroidUtils.getBooleanByKey(this, "score_delete_waring")) {
            waring.setVisibility(View.GONE);
        }

        httpClient = new CustomHttpClient(this, this);
        // The default range is the last 7 days; refreshTime already starts a page-1 load, and the
        // next line starts another.
        refreshTime(System.currentTimeMillis(), (long) (7 * 24 * 60 * 60 * 1000));
        onPullDownToRefresh(null);
    }

    /**
     * Millis is how far back the start date lies, and the end date is the current day. The labels
     * are written before the reload because the request reads them.
     */
    private void refreshTime(long currentMillis, long Millis) {
        endTime.setText(forMatTime(currentMillis, 0));
        beginTime.setText(forMatTime(currentMillis, Millis));
        onPullDownToRefresh(null);
    }

    private void refreshScores(ScoreRecordModels.user user) {
        total.setText(user.getScore());
        could_use.setText(user.getAvlscore());
        used_score.setText(user.getUsescore());
    }

    /**
     * Formats the instant endTime minus beginTime as yyyy-MM-dd in the device's default time zone.
     * Passing 0 gives the day of endTime itself, and 7 days in milliseconds gives the date one
     * week earlier.
     */
    private String forMatTime(long endTime, long beginTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(endTime - beginTime));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts from page 1 and tags the request as a refresh, so its result
        // replaces the adapter.
        currentPage = 1;
        scoreListView.removeFooterView(noMoreView);
        getUserScoreRecord(currentPage, type, HTTPTYPE.RECORD_REFRESH.value());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (pageModel == null) {
            pullToRefreshListView.onRefreshComplete();
            return;
        }
        scoreListView.removeFooterView(noMoreView);
        // On the last page no request is made; the delayed message lets the pull-up gesture finish
        // before the handler completes it and shows the footer. For example, with now 3 and total
        // 3 nothing is fetched, while with now 2 and total 3 the page from getNext() is fetched.
        if (pageModel.getNow() == pageModel.getTotal()) {
            Message msg = new Message();
            msg.obj = "被你看完了";
            mHandler.sendMessageDelayed(msg, 500);
        } else {
            currentPage = pageModel.getNext();
            getUserScoreRecord(currentPage, type, HTTPTYPE.RECORD_MORE.value());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.seven:
                mExLayout.close();
                // 7 * 24 * 60 * 60 * 1000 is 604,800,000, which fits in an int before the cast to
                // long.
                refreshTime(System.currentTimeMillis(), (long) (7 * 24 * 60 * 60 * 1000));
                break;
            case R.id.thirty:
                mExLayout.close();
                // The L suffix keeps the product in long. 30 days is 2,592,000,000 ms, above the
                // int maximum of 2,147,483,647, so int arithmetic would wrap to a negative offset.
                refreshTime(System.currentTimeMillis(), 30L * 24 * 60 * 60 * 1000);
                break;
            case R.id.sixty:
                mExLayout.close();
                refreshTime(System.currentTimeMillis(), 60L * 24 * 60 * 60 * 1000);
                break;
            case R.id.ninety:
                mExLayout.close();
                refreshTime(System.currentTimeMillis(), 90L * 24 * 60 * 60 * 1000);
                break;
            // Opens the picker seeded with the current dates; the chosen range comes back through
            // onActivityResult.
            case R.id.define:
                intent = new Intent();
                intent.putExtra("begin", beginTime.getText().toString());
                intent.putExtra("end",endTime.getText().toString());
                intent.setClass(this, TimePickForMoneyStatisticsAct.class);
                startActivityForResult(intent, 0);
                mExLayout.close();
                break;
            case R.id.delete_icon:
                // Hides the warning now and stores the flag that initData checks on later
                // launches.
                waring.setVisibility(View.GONE);
                AndroidUtils.saveBooleanByKey(this, "score_delete_waring", true);
                break;
            case R.id.nav_left_layout:
                this.finish();
                break;
            case R.id.nav_right_layout:
                initpop();
                break;
        }
    }

    @Override
    public void onSuccess(int flag, JSONObject data) {
        Logs.e(data.toString());
        super.onSuccess(flag, data);
        if (flag == HTTPTYPE.RECORD_REFRESH.value()) {
            pullToRefreshListView.onRefreshComplete();
            try {
                // types is parsed before the model, so a failure in either step drops into the
                // catch and leaves an empty ScoreRecordModels. That includes a missing object or a
                // non-numeric type key.
                types = jsonToObject(data.optJSONObject("data").optJSONObject("types").toString());
                mModels = JSON.parseObject(data.optJSONObject("data").toString(), ScoreRecordModels.class);
            } catch (Exception e) {
                mModels = new ScoreRecordModels();
            }

            refreshScores(mModels.getUser());
            pageModel = mModels.getPage();
            adapter = new ScoreRecordAdapter(this, mModels.getList());

            // A first page with fewer than 10 entries is treated as complete and gets the no-more
            // footer at once.
            if (mModels.getList().size() < 10) {
                scoreListView.addFooterView(noMoreView);
            }
            scoreListView.setEmptyView(noDataView);
            // A new adapter replaces the old one, which drops any pages appended before.
            scoreListView.setAdapter(adapter);
        } else if (flag == HTTPTYPE.RECORD_MORE.value()) {
            pullToRefreshListView.onRefreshComplete();
            // This local variable shadows the field, so the field mModels keeps the first page's
            // models while this page's entries are appended to the adapter.
            ScoreRecordModels mModels;
            try {
                types = jsonToObject(data.optJSONObject("data").optJSONObject("types").toString());
                mModels = JSON.parseObject(data.optJSONObject("data").toString(), ScoreRecordModels.class);
            } catch (Exception e) {
                mModels = new ScoreRecordModels();
            }
            refreshScores(mModels.getUser());
            pageModel = mModels.getPage();
            // Only a successful refresh creates the adapter. This branch runs only after a
            // pull-up, and a pull-up needs a pageModel, which only a successful response sets.
            adapter.addDate(mModels.getList());
        }
    }

    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        // Both request kinds only need the spinner stopped; the shown message comes from the
        // response's errmsg field.
        if (flag == HTTPTYPE.RECORD_REFRESH.value()) {
            pullToRefreshListView.onRefreshComplete();
        } else if (flag == HTTPTYPE.RECORD_MORE.value()) {
            pullToRefreshListView.onRefreshComplete();
        }
        AndroidUtils.Toast(this, data.optString("errmsg"));
    }

    @Override
    public void onNetError(int flag, String error) {
        super.onNetError(flag, error);
        if (flag == HTTPTYPE.RECORD_REFRESH.value()) {
            pullToRefreshListView.onRefreshComplete();
        } else if (flag == HTTPTYPE.RECORD_MORE.value()) {
            pullToRefreshListView.onRefreshComplete();
        }
        AndroidUtils.Toast(this, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request and result codes are not checked; any returned intent with both dates non-empty
        // replaces the range and reloads page 1.
        if(intent != null) {
            String begin = intent.getStringExtra("begin");
            String end = intent.getStringExtra("end");
            if(!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
                beginTime.setText(begin);
                endTime.setText(end);

                onPullDownToRefresh(null);
            }
        }
    }

    /**
     * The date parameters are read from the text views, so whatever they show is the range
     * queried.
     */
    private void getUserScoreRecord(int currentPage, String type, int flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("p", currentPage + "");
        params.put("type", type);
        params.put("sdate", beginTime.getText().toString());
        params.put("edate", endTime.getText().toString());
        httpClient.doPost(flag, "/user/score/record", params);
    }

    /**
     * Builds a map sorted by each key's integer value, so keys "2", "10" and "9" come out as 2, 9,
     * 10 rather than the string order 10, 2, 9. A key that is not an integer makes the comparator
     * throw NumberFormatException.
     */
    public TreeMap jsonToObject(String jsonStr) throws Exception {
        JSONObject jsonObj = new JSONObject(jsonStr);
        Iterator<String> nameItr = jsonObj.keys();
        // keys are numeric type ids, sorted by their integer value
        TreeMap<String, String> outMap = new TreeMap<String, String>(
                new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        int ls = Integer.valueOf(lhs);
                        int rs = Integer.valueOf(rhs);
                        return ls > rs ? 1 : ls == rs ? 0 : -1;
                    }
                });
        String name;
        String value;
        while (nameItr.hasNext()) {
            name = nameItr.next();
            value = jsonObj.getString(name);
            outMap.put(name, value);
        }

        for (Map.Entry<String, String> entry : outMap.entrySet()) {
        }

        return outMap;
    }

    /**
     * Builds the type filter popup. Tapping a cell only marks a pending choice on the grid's tag,
     * and the filter changes only when confirm is pressed.
     */
    private void initpop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_score_record, null);
        Button confim = (Button) view.findViewById(R.id.confim);
        final GridView grid = (GridView) view.findViewById(R.id.types);
        final ScoreRecordPopAdapter adapter = new ScoreRecordPopAdapter(this, types);
        grid.setAdapter(adapter);
        adapter.setPosition(type);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(parent.getAdapter().getItem(position) != null) {
                    Map.Entry<String, String> value = (Map.Entry<String, String>) parent.getAdapter().getItem(position);
                    // The grid tag holds the pending key until confirm reads it; type is not
                    // written here.
                    grid.setTag(value.getKey());
                    adapter.setPosition(value.getKey());
                }
            }
        });
        // The popup covers the screen below the title.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pop.setOutsideTouchable(false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setAnimationStyle(R.style.top_PopAnimation);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, by confirm or otherwise, restores the right title and hides the
                // overlay.
                right.setText("筛选类型");
                override.setVisibility(View.INVISIBLE);
                Animation fade_out = AnimationUtils.loadAnimation(ScoreRecordAct.this, android.R.anim.fade_out);
                fade_out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        override.setVisibility(View.INVISIBLE);
                    }
                });
                override.setAnimation(fade_out);
            }
        });

        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pending choice, confirm just closes the popup and keeps the current type
                // and list.
                if(grid.getTag() != null) {
                    type = (String) grid.getTag();
                    onPullDownToRefresh(null);
                }
                pop.dismiss();
            }
        });
        Animation fade_in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fade_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                override.setVisibility(View.VISIBLE);
            }
        });
        override.setAnimation(fade_in);
        // The overlay is made visible at once as well as at the end of the fade, and the right
        // title shows the cancel text while the popup is open.
        override.setVisibility(View.VISIBLE);
        pop.showAsDropDown(title, 0, 0);
        right.setText("取消");

    }
}
