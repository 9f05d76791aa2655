/*
 * Shows one withdrawal record passed in the intent and offers either a cancel button or operation
 * buttons supplied by the server. onCreate binds the views, reads the record extra and fills the
 * screen. The cancel button sends the record id through WithdrawCancelPresenter, whose results
 * come back to the WithdrawCommonView methods here. A successful cancel posts a
 * WithDrawCancelEvent on RxBus and closes the screen.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.OperationModel;
import com.lorsator.model.WithdrawRecordModel;
import com.lorsator.model.event.WithDrawCancelEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.WebViewLauncher;

public class WithdrawRecordDetailActivity extends MvpActivity implements
        WithdrawCommonView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_top_time)
    TextView tvTopTime;
    @BindView(R.id.tv_bottom_time)
    TextView tvBottomTime;
    @BindView(R.id.tips)
    TextView tvTip;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    private WithdrawRecordModel record;

    @Override
    public Presenter createPresenter() {
        // newPresenter returns a WithdrawCancelPresenter, which is the type onViewClicked casts
        // the presenter to.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record_detail);
        // ButterKnife.bind must run after setContentView because it looks up the views in the
        // content layout. bindRecord then depends on those bound fields.
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        // The intent must carry the record under "withdrawRecordModel", the key
        // WithdrawRecordAdapter uses. bindRecord reads it right away.
        record = getIntent().getParcelableExtra("withdrawRecordModel");
        bindRecord();
    }

    private void bindRecord() {
        tvTopTime.setText(record.getDatetime());
        tvBottomTime.setText(record.getIncome_time());
        // When UserPrefs.getDepStatus is "-1", the tip and the cancel button show and the
        // operation list is skipped entirely. Otherwise the tip hides and the button row is
        // rebuilt from the record's operations.
        if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
            tvTip.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
            // A null or empty operation list hides the whole button row.
            if (record.getOplist() == null || record.getOplist().size() == 0){
                llBtn.setVisibility(View.GONE);
            } else {
                llBtn.setVisibility(View.VISIBLE);
                // Any views already in the row are removed first, so the row holds exactly one
                // button per operation.
                llBtn.removeAllViews();
                for (int i = 0; i < record.getOplist().size(); ++i) {
                    OperationModel operation = record.getOplist().get(i);
                    Button button = new Button(this);
                    button.setGravity(Gravity.CENTER);
                    button.setText(operation.getName());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An operation with an empty URL gives a button that does nothing. A
                            // non-empty URL opens the check flow page and closes this screen.
                            if (!TextUtils.isEmpty(operation.getUrl())) {
                                WebViewLauncher.openCheckFlow(WithdrawRecordDetailActivity.this, operation.getUrl(), null, "withdrawDetails");
                                finish();
                            }
                        }
                    });
                    // Zero width with weight 1 and full height splits the row evenly;
                    // two operations take half each. The margins are raw pixels.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    lp.leftMargin = 16;
                    lp.rightMargin = 16;
                    button.setLayoutParams(lp);
                    button.setBackgroundResource(R.drawable.btn_theme_8_selector);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    button.setTextColor(getResources().getColorStateList(R.drawable.btn_theme_text));
                    llBtn.addView(button);
                }
            }
        }
    }

    public WithdrawCancelPresenter newPresenter() {
        return new WithdrawCancelPresenter();
    }

    @OnClick(R.id.btn_cancel)
    public void onViewClicked() {
        ((WithdrawCancelPresenter) presenter).cancelWithdraw(record.getId());
    }

    @Override
    public void showLoadingMessage(String msg) {
        getProgressDialog().setMessage(msg);
        getProgressDialog().show();
    }

    @Override
    public void dismissLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void showCancelSuccess() {
        ToastUtils.showToast(this, "取消成功");
        // Posting the event lets any RxBus subscriber for WithDrawCancelEvent react to the cancel
        // before this screen closes.
        WithDrawCancelEvent event = new WithDrawCancelEvent();
        RxBus.getInstance().post(event);
        finish();
    }

    /**
     * When the request threw (fromServer false) the passed message is replaced by a fixed text.
     */
    @Override
    public void showResult(boolean fromServer, String msg) {
        if (fromServer) {
            ToastUtils.showToast(this, msg);
        } else {
            ToastUtils.showToast(this, "取消提现失败");
        }
    }
}
