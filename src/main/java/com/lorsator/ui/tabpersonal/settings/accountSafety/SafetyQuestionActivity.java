/*
 * Screen where the user sets a security question for the first time or replaces an existing one.
 * On create it reads the stored question from UserPrefs and shows the old-question block only when
 * one exists. That block's visibility later decides whether commit calls modifyQuestion or
 * setQuestion on CreditorPublishPresenter. The new question comes from a bottom wheel picker over
 * the questions string array, or from a free-text field when the picker's last entry is chosen. A
 * success callback saves the chosen question back to UserPrefs and closes the screen; failures
 * only show a toast.
 */
package com.lorsator.ui.tabpersonal.settings.accountSafety;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.util.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SafetyQuestionActivity extends MvpActivity<PublishView, CreditorPublishPresenter> implements PublishView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_old_question)
    TextView tvOldQuestion;
    @BindView(R.id.et_old_answer)
    EditText etOldAnswer;
    @BindView(R.id.ll_already_set)
    LinearLayout llAlreadySet;
    @BindView(R.id.tv_new_question)
    TextView tvNewQuestion;
    @BindView(R.id.ll_select_question)
    LinearLayout llSelectQuestion;
    @BindView(R.id.et_custom_question)
    EditText etCustomQuestion;
    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.et_confirm_answer)
    EditText etConfirmAnswer;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_question);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        // Must run after binding, since it writes to llAlreadySet and tvOldQuestion.
        showCurrentQuestion();
    }

    @Override
    public CreditorPublishPresenter createPresenter() {
        return new CreditorPublishPresenter();
    }

    /**
     * An empty or null stored question hides the old-question block, which switches commit to the
     * create path and drops the old-answer requirement.
     */
    private void showCurrentQuestion() {
        String question = UserPrefs.getInstance().getQuestion();
        if (!TextUtils.isEmpty(question)) {
            llAlreadySet.setVisibility(View.VISIBLE);
            tvOldQuestion.setText(question);
        } else {
            llAlreadySet.setVisibility(View.GONE);
        }
    }

    /**
     * A new dialog and picker are inflated on every call. A choice in the dialog only changes
     * tvNewQuestion and the custom field's visibility; nothing is sent until commit.
     */
    private void showQuestionPicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_questions_layout, null);
        TextView tvCancel = ButterKnife.findById(view, R.id.tv_cancel);
        TextView tvComplete = ButterKnife.findById(view, R.id.tv_complete);
        WheelPicker picker = ButterKnife.findById(view, R.id.picker);
        picker.setData(getQuestionList());
        final Dialog dialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();

        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//显示在底部
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String question = picker.getData().get(picker.getCurrentItemPosition()).toString();
                tvNewQuestion.setText(question);
                // Only the last array entry opens the custom question field. For example, with
                // five entries, position 4 shows it, and positions 0 to 3 hide it again.
                if(picker.getCurrentItemPosition() == picker.getData().size() - 1) {
                    etCustomQuestion.setVisibility(View.VISIBLE);
                } else {
                    etCustomQuestion.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the resource array, and the picker's
     * positions index into it in that order.
     */
    private List getQuestionList() {
        return Arrays.asList(getResources().getStringArray(R.array.questions));
    }

    @OnClick({R.id.btn_commit, R.id.ll_select_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Submission stops while the new-question label still equals this literal, the
                // same text the toast shows.
                if(TextUtils.equals(tvNewQuestion.getText().toString(), "选择密保问题")) {
                    ToastUtils.showToast(this, "选择密保问题");
                    return;
                }
                // isShown is true only when llAlreadySet and all its ancestors are visible, and
                // showCurrentQuestion set llAlreadySet's visibility from UserPrefs.
                if (llAlreadySet.isShown()) { // 如果旧的密保已经存在则走修改接口，否则走新增接口
                    String oldAnswer = etOldAnswer.getText().toString();
                    String question;
                    // A visible custom field wins over the label even if it is left empty; the
                    // empty check below then rejects the submission.
                    if (etCustomQuestion.isShown()) {
                        question = etCustomQuestion.getText().toString();
                    } else {
                        question = tvNewQuestion.getText().toString();
                    }
                    String answer = etAnswer.getText().toString();
                    String confirmAnswer = etConfirmAnswer.getText().toString();
                    // All four fields must be non-empty. Only then are answer and confirmAnswer
                    // compared, with exact, case-sensitive String.equals.
                    if (!TextUtils.isEmpty(oldAnswer) && !TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer) && !TextUtils.isEmpty(confirmAnswer)) {
                        if (!answer.equals(confirmAnswer)) {
                            ToastUtils.showToast(this, "确认问题答案不一致！");
                            return;
                        }
                        // The server receives the keys old_answer, question and answer; the
                        // confirm entry is only checked here and is never sent.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("old_answer", oldAnswer);
                        map.put("question", question);
                        map.put("answer", answer);
                        presenter.modifyQuestion(map);
                    } else {
                        ToastUtils.showToast(this, "所有信息都不能为空！");
                    }
                } else {
                    String question;
                    if (etCustomQuestion.isShown()) {
                        question = etCustomQuestion.getText().toString();
                    } else {
                        question = tvNewQuestion.getText().toString();
                    }
                    String answer = etAnswer.getText().toString();
                    String confirmAnswer = etConfirmAnswer.getText().toString();
                    // The create path needs no old answer, and its map holds just question and
                    // answer.
                    if (!TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer) && !TextUtils.isEmpty(confirmAnswer)) {
                        if (!answer.equals(confirmAnswer)) {
                            ToastUtils.showToast(this, "确认问题答案不一致！");
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("question", question);
                        map.put("answer", answer);
                        presenter.setQuestion(map);
                    } else {
                        ToastUtils.showToast(this, "所有信息都不能为空！");
                    }
                }
                break;
            case R.id.ll_select_question:
                showQuestionPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // The presenter calls this before each request, and hideLoading closes it when the reply
        // or the error arrives.
        getProgressDialog().setMessage("加载中");
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void onModifySuccess(String msg) {
        // The question is read again from the views at success time, using the same custom-field
        // rule as on commit. It is stored so that the next opening of this screen shows it as the
        // old question.
        String question;
        if (etCustomQuestion.isShown()) {
            question = etCustomQuestion.getText().toString();
        } else {
            question = tvNewQuestion.getText().toString();
        }
        // String concatenation turns a null msg into the text null instead of throwing.
        ToastUtils.showToast(this, "" + msg);
        UserPrefs.getInstance().setQuestion(question);
        finish();
    }

    @Override
    public void onModifyResult(boolean fromServer, String msg) {
        // A server rejection shows the server's errmsg. A thrown error shows only a fixed failure
        // text, and its toString detail is discarded.
        if(fromServer) {
            ToastUtils.showToast(this, ""+msg);
        } else {
            ToastUtils.showToast(this, "修改失败");
        }
    }

    @Override
    public void onSetSuccess(String msg) {
        String question;
        if (etCustomQuestion.isShown()) {
            question = etCustomQuestion.getText().toString();
        } else {
            question = tvNewQuestion.getText().toString();
        }
        // Runs only for result code 1, so UserPrefs changes only after the server reports success.
        UserPrefs.getInstance().setQuestion(question);
        ToastUtils.showToast(this, ""+msg);
        finish();
    }

    @Override
    public void onSetResult(boolean fromServer, String msg) {
        // Same split as onModifyResult, with a different fixed text for thrown errors.
        if(fromServer) {
            ToastUtils.showToast(this, ""+msg);
        } else {
            ToastUtils.showToast(this, "设置失败");
        }
    }
}
