/*
 * Collects a real name and an ID card number, hands them to an IdCardPresenter, and reacts to the
 * result as its IdCardView. The intent may carry a CheckFlowModel and a launch flag. After a
 * successful submit, these decide whether a check flow continues and whether the success page
 * opens. On success the number is saved to preferences, an event is posted on RxBus, and the
 * screen finishes.
 */
package com.lorsator.ui.common.idcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.event.CertificationIdCardSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.tabpersonal.settings.IDEmailAuthSuccessActivity;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;

public class CertificationIdCardActivity extends MvpActivity implements IdCardView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private CheckFlowModel checkFlowModel;
    private String launchFlag;

    @Override
    public Presenter createPresenter() {
        // onViewClicked casts presenter back to IdCardPresenter, so this must return that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_idcard);
        setUnbinder(ButterKnife.bind(this));

        // Both extras are optional. A missing one leaves its field null, which skips the matching
        // branch in onSubmitSuccess.
        checkFlowModel = getIntent().getParcelableExtra("checkFlowModel");
        launchFlag = getIntent().getStringExtra("flag");

        setToolbar(toolbar, true);
    }

    public IdCardPresenter newPresenter() {
        return new IdCardPresenter();
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {

        String name = etName.getText().toString();
        String idcard = etIdcard.getText().toString();

        // Only empty text is rejected; a name or number made of spaces passes and goes to the
        // server.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "真实姓名不能为空");
            return;
        } else if (TextUtils.isEmpty(idcard)) {
            ToastUtils.showToast(this, "身份证号码不能为空");
            return;
        } else {
            ((IdCardPresenter) presenter).submitIdCard(name, idcard);
        }
    }

    @Override
    public void showLoading(String msg) {
        getProgressDialog().setMessage(msg);
        getProgressDialog().show();
    }

    @Override
    public void dismissLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void showSubmitResult(boolean fromServer, String msg) {
        // fromServer true means the server rejected the data and msg is its errmsg; false means the
        // request failed, and fixed text replaces the exception message.
        if (fromServer) {
            ToastUtils.showToast(this, msg);
        } else {
            ToastUtils.showToast(this, "提交实名认证信息失败!");
        }
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.showToast(this, "提交实名认证信息成功!");

        //将填写的身份证号码存入偏好设置中
        UserPrefs.getInstance().setAuthIdcard(etIdcard.getText().toString());

        //发送事件通知
        com.lorsator.util.RxBus.getInstance().post(new CertificationIdCardSuccess());

        //实名认证的时候，检查流程
        if (checkFlowModel != null) {
            // The check flow starts whatever the launch flag is, before any success page opens.
            CheckFlowNavigator.startCheckFlow(this, checkFlowModel);
        }

        //提交身份证成功后，判断从哪儿启动的
        if (TextUtils.equals(launchFlag, "idcard")) {
            //保存身份证号码和姓名，认证成功页显示它们
            UserPrefs.getInstance().setIdcard(etIdcard.getText().toString());
            UserPrefs.getInstance().setRealname(etName.getText().toString());

            Intent intent = new Intent(this, IDEmailAuthSuccessActivity.class);
            intent.putExtra("flag", "idcard");
            startActivity(intent);
        }

        // Every success path ends here, including the ones that started another screen.
        finish();
    }
}
