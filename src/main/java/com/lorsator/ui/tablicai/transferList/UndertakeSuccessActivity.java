/*
 * Shows the outcome of a successful take. Price, estimated income and next repayment date come
 * from the launching intent's extras, and a BaoQuanModel is requested through BaoQuanPresenter
 * when an id extra is present. The presenter reports back through showBaoQuan and showError.
 * showBaoQuan stores the model for the tv_baoquan_num click and, while the returned number still
 * contains "保全", requests it again every 5 seconds.
 */
package com.lorsator.ui.tablicai.transferList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.lorsator.R;
import com.lorsator.model.BaoQuanModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.tabpersonal.creditorTransfer.CreditorTransferActivity;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.WebViewLauncher;

import java.util.concurrent.TimeUnit;

public class UndertakeSuccessActivity extends MvpActivity implements BaoQuanView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_undertake_price)
    TextView tvUndertakePrice;
    @BindView(R.id.tv_undertake_estimate_income)
    TextView tvUndertakeEstimateIncome;
    @BindView(R.id.tv_next_repay_date)
    TextView tvNextRepayDate;
    @BindView(R.id.btn_look_undertake_list)
    Button btnLookUndertakeList;
    @BindView(R.id.tv_baoquan_num)
    TextView tvBaoquanNum;

    /**
     * Intent extras read in onCreate and shown by populateViews.
     */
    private String price;
    private String income;
    private String days;
    /**
     * Id sent to loadBaoQuan; when it is null or empty, onCreate sends no request.
     */
    private String undertakeId;

    /**
     * Last model from showBaoQuan; while it is null, clicking tv_baoquan_num does nothing.
     */
    private BaoQuanModel baoQuanModel;

    @Override
    public Presenter createPresenter() {
        // The casts to BaoQuanPresenter in this class depend on this returning newPresenter().
        return newPresenter();
    }

    public BaoQuanPresenter newPresenter() {
        return new BaoQuanPresenter();
    }

    private void populateViews() {
        tvUndertakePrice.setText(CommonUtils.formatMoneyTwoDecimals(price));
        tvUndertakeEstimateIncome.setText(CommonUtils.formatMoneyTwoDecimals(income));
        tvNextRepayDate.setText(days);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_undertake_success);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        price = getIntent().getStringExtra("price");
        income = getIntent().getStringExtra("income");
        days = getIntent().getStringExtra("days");
        undertakeId = getIntent().getStringExtra("id");
        populateViews();
        // The "7" argument is passed unchanged to loadBaoQuan, here and on each retry.
        if (!TextUtils.isEmpty(undertakeId)) {
            ((BaoQuanPresenter) presenter).loadBaoQuan(undertakeId, "7");
        }

    }


    @OnClick({R.id.tv_baoquan_num, R.id.btn_look_undertake_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_baoquan_num:
                if (baoQuanModel != null && !TextUtils.isEmpty(baoQuanModel.getAncun_url())) {
                    WebViewLauncher.openUrl(this, baoQuanModel.getAncun_url());
                }
                break;
            case R.id.btn_look_undertake_list:
                startActivity(new Intent(this, CreditorTransferActivity.class));
                // finish() removes this screen so going back from the list does not return to it.
                finish();
                break;
        }
    }

    @Override
    public void showBaoQuan(BaoQuanModel baoQuanModel) {
        this.baoQuanModel = baoQuanModel;
        showBaoquanNum();
    }

    private void showBaoquanNum() {
        // Example: a number without "保全" is shown as "保全号:" followed by the number; one that
        // contains it is shown as is and triggers another request 5 seconds later, repeating until
        // it no longer does.
        if (!baoQuanModel.getAncun_no().contains("保全")) {
            tvBaoquanNum.setText("保全号:" + baoQuanModel.getAncun_no());
        } else {
            tvBaoquanNum.setText(baoQuanModel.getAncun_no());
            // 5 秒后重新请求保全信息
            addSubscription(Observable.timer(5L, TimeUnit.SECONDS)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            ((BaoQuanPresenter) presenter).loadBaoQuan(undertakeId, "7");
                        }
                    }));
        }
    }

    @Override
    public void showError(boolean fromServer, String message) {
        // Server messages are shown as given; any other failure shows a fixed toast text.
        if (fromServer) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "请求失败");
        }
    }
}
