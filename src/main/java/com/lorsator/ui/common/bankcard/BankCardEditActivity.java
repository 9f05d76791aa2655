/*
 * Screen for adding a new bank card, or editing one passed in the intent. It gathers the bank, an
 * optional province, city and branch, the card number, the reserved phone and an SMS code, then
 * hands a parameter map to the presenter. Picker dialogs record positions in the index fields,
 * where -1 means nothing was picked on this screen; submit then falls back to the values of the
 * card being edited. Presenter results come back through the BankBranchView callbacks. A sent SMS
 * code starts a 60-tick countdown, which a Timer drives through the main-thread Handler.
 */
package com.lorsator.ui.common.bankcard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.BankBranchInfoModel;
import com.lorsator.model.BankCardInfoModel;
import com.lorsator.model.BankCardListModel;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.CityInfoModel;
import com.lorsator.model.ProvinceInfoModel;
import com.lorsator.model.event.AddBankCardSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.widget.BandCardEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements BankBranchView so the presenter can report bank lists, branch searches, SMS sending
 * and add/edit results back to this screen.
 */
public class BankCardEditActivity extends MvpActivity implements BankBranchView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.rl_province)
    RelativeLayout rlProvince;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.et_bank_branch_name)
    EditText etBankBranchName;
    @BindView(R.id.et_bank_card)
    BandCardEditText etBankCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_auth_code)
    Button btnAuthCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_sms_success_tip)
    TextView tvSmsSuccessTip;
    @BindView(R.id.tv_voice_code)
    TextView tvVoiceCode;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;

    /**
     * Bank codes whose cards also need province, city and branch; it comes from the intent or from
     * a server bank-list response.
     */
    private List<String> needBranchCodes;
    /**
     * Null until supplied by the intent or loaded on the first tap of the bank row; bankIndex and
     * the bank picker index into it.
     */
    private List<BankCardInfoModel> bankCardList;
    private List<ProvinceInfoModel> provinceList;
    private List<BankBranchInfoModel> branchList;

    /**
     * Each index points into the list its picker was built from; -1 means the user has not picked
     * that item on this screen yet.
     */
    private int bankIndex = -1;
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int branchIndex = -1;
    /**
     * When present, the check flow is resumed after a card is added successfully; it is not used
     * after an edit.
     */
    private CheckFlowModel checkFlow;
    /**
     * Null means add mode; non-null means edit mode, and its fields serve as fallbacks for
     * anything not re-picked.
     */
    private BankCardInfoModel bankCardInfo;

    @Override
    public Presenter createPresenter() {
        // Submit and the click handler cast the presenter to BankCardEditPresenter, so this must
        // keep returning that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        setUnbinder(ButterKnife.bind(this));

        // Missing extras leave these fields null; a null bankCardList is later loaded from the
        // server.
        checkFlow = getIntent().getParcelableExtra("checkFlowModel");

        bankCardInfo = getIntent().getParcelableExtra("bankCardInfo");

        needBranchCodes = getIntent().getStringArrayListExtra("needBranch");
        bankCardList = getIntent().getParcelableArrayListExtra("cardBank");
        // Provinces come from local data, so provinceIndex can be used before any network call.
        provinceList = CommonUtils.loadProvinces(this);

        setToolbar(toolbar, true);


        // Runs after the extras are read because it ends by prefilling from bankCardInfo.
        setupInputListeners();
    }

    // 初始化输入控件的监听器
    private void setupInputListeners() {
        // fromHtml colours only the trailing part of the hint; the whole view is the click target
        // for voice codes.
        tvVoiceCode.setText(Html.fromHtml("若长时间未收到短信，可点击<font color=\"#0066ff\">获取语音验证码</font>"));

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A count of 1 means a single typed character, not a deletion or a whole-text
                // replacement. At lengths 3 and 8 a space is appended, so typing 13812345678 shows
                // as "138 1234 5678". The setText below fires this listener again with count equal
                // to the full new length, so it does not insert again.
                if (count == 1) {
                    int length = s.toString().length();
                    if (length == 3 || length == 8) {
                        etPhone.setText(s + " ");
                        // setText moves the cursor to the start, so it is put back at the end.
                        etPhone.setSelection(etPhone.getText().toString().length());
                    }
                }
                // 输入满11位手机号后才可获取验证码
                if (s.toString().replace(" ", "").length() == 11) {
                    btnAuthCode.setEnabled(true);
                } else {
                    btnAuthCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Called after the watcher is attached, so the prefilled mobile passes through it and can
        // enable the code button at once.
        fillCardInfo();
    }

    /**
     * Edit mode only: fills the title, bank name, card number, location, branch and phone from the
     * passed card.
     */
    private void fillCardInfo() {
        if (bankCardInfo != null) {
            toolbarTitle.setText("编辑银行卡");

            String bankname = bankCardInfo.getBank();
            tvBank.setText(bankname);

            etBankCard.setText(bankCardInfo.getCard());

            if (TextUtils.equals(bankCardInfo.getStatus(), "22")) {
            }

            // Without bankCardList no bank is found here. The province, city and branch rows follow
            // the bank found by name.
            BankCardInfoModel bankCard = bankCardList == null ? null : findBankByName(bankname);
            // When the bank name matches nothing, the province, city and branch rows keep their
            // layout visibility.
            if (bankCard != null) {
                if (isBranchRequired(bankCard.getCode())) {
                    rlProvince.setVisibility(View.VISIBLE);
                    // The stored card keeps codes, so the province and city names are looked up
                    // for display.
                    String province = CommonUtils.getProvinceName(this, bankCardInfo.getArea());
                    tvProvince.setText(province);

                    rlCity.setVisibility(View.VISIBLE);
                    String city = CommonUtils.getCityName(this, bankCardInfo.getArea(), bankCardInfo.getCity());
                    tvCity.setText(city);

                    etBankBranchName.setVisibility(View.VISIBLE);
                    etBankBranchName.setText(bankCardInfo.getBranch());
                } else {
                    rlProvince.setVisibility(View.GONE);
                    rlCity.setVisibility(View.GONE);
                    etBankBranchName.setVisibility(View.GONE);
                }
            }
            etPhone.setText(bankCardInfo.getMobile());
        }
    }

    public BankCardEditPresenter newPresenter() {
        return new BankCardEditPresenter();
    }

    /**
     * One handler serves every tappable row and button; each case that fails validation shows a
     * toast and sends nothing.
     */
    @OnClick({R.id.rl_bank, R.id.rl_province, R.id.rl_city, R.id.et_bank_branch_name, R.id.btn_auth_code, R.id.tv_voice_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bank:
                // Loading is deferred to the first tap; showBankCardList opens the picker once the
                // list arrives.
                if (bankCardList == null) {
                    ((BankCardEditPresenter) presenter).loadBankCardList();
                } else {
                    showBankPicker();
                }
                break;
            case R.id.rl_province:
                showProvincePicker();
                break;
            case R.id.rl_city:
                List<CityInfoModel> list;
                // With no province re-picked, edit mode lists the cities of the card's own
                // province; add mode requires a province first.
                if (provinceIndex == -1) {
                    if (bankCardInfo != null) {
                        list = CommonUtils.getCityList2(this, bankCardInfo.getArea());
                    } else {
                        ToastUtils.showToast(this, "请先选择省份");
                        break;
                    }
                } else {
                    list = provinceList.get(provinceIndex).getCityList();
                }
                showCityPicker(list);
                break;
            case R.id.et_bank_branch_name: {
                // 支行名称
                String bankCode;
                // The bank code comes from the bank picked on this screen, or else from the card
                // being edited.
                if (bankIndex == -1) {
                    if (bankCardInfo != null) {
                        bankCode = bankCardInfo.getCode();
                    } else {
                        ToastUtils.showToast(this, "请选择开户银行");
                        break;
                    }
                } else {
                    bankCode = bankCardList.get(bankIndex).getCode();
                }

                // In edit mode an unchanged province is allowed, because the card's own province
                // applies.
                if (provinceIndex == -1 && bankCardInfo == null) {
                    ToastUtils.showToast(this, "请选择省份");
                    break;
                }

                String cityCode;
                // The card's saved city is only valid while the province is unchanged. Re-picking
                // a province resets cityIndex to -1, which lands in the toast branch until a city
                // is picked again.
                if (cityIndex == -1) {
                    if (bankCardInfo != null && provinceIndex == -1) {
                        cityCode = bankCardInfo.getCity();
                    } else {
                        ToastUtils.showToast(this, "请选择城市");
                        break;
                    }
                } else if (provinceIndex == -1) {
                    // 未重新选择省份时，城市列表来自原银行卡的省份
                    cityCode = CommonUtils.getCityList2(this, bankCardInfo.getArea()).get(cityIndex).getId();
                } else {
                    cityCode = provinceList.get(provinceIndex).getCityList().get(cityIndex).getId();
                }
                ((BankCardEditPresenter) presenter).searchBankBranches(cityCode, bankCode);
                break;
            }
            case R.id.btn_auth_code:
                // The spaces added by the phone watcher are removed before sending.
                String phone = etPhone.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入预留手机号");
                    return;
                }
                ((BankCardEditPresenter) presenter).sendSmsCode(phone);
                break;
            case R.id.tv_voice_code:
                // The voice request carries only a type and method; no phone number is put in this
                // map.
                Map<String, String> voiceParams = new HashMap<>();
                voiceParams.put("type", "bankcard");
                voiceParams.put("method", "voice");
                ((BankCardEditPresenter) presenter).sendVoiceCode(voiceParams);
                break;
            case R.id.btn_submit:
                // Fields are added in order. The first missing one shows a toast and breaks out of
                // the switch, so no partial request is sent.
                Map<String, String> params = new HashMap<>();

                //银行卡开户行
                String bankname;
                // In both branches the value sent under "code" is a bank code, taken from the
                // picked bank or the edited card.
                if (bankIndex == -1) {
                    if (bankCardInfo != null) {
                        bankname = bankCardInfo.getCode();
                    } else {
                        ToastUtils.showToast(this, "请选择开户银行");
                        break;
                    }
                } else {
                    bankname = bankCardList.get(bankIndex).getCode();
                }
                params.put("code", bankname);

                // isShown is true only when the row and its ancestors are visible, so location and
                // branch are sent only for banks in needBranchCodes.
                if (rlProvince.isShown()) {
                    // 省份
                    String provinceCode;
                    if (provinceIndex == -1) {
                        if (bankCardInfo != null) {
                            provinceCode = bankCardInfo.getArea();
                        } else {
                            ToastUtils.showToast(this, "请选择省份");
                            break;
                        }
                    } else {
                        provinceCode = provinceList.get(provinceIndex).getId();
                    }
                    params.put("province", provinceCode);

                    // 城市
                    String cityCode;
                    if (cityIndex == -1) {
                        if (bankCardInfo != null && provinceIndex == -1) {
                            cityCode = bankCardInfo.getCity();
                        } else {
                            ToastUtils.showToast(this, "请选择城市");
                            break;
                        }
                    } else if (provinceIndex == -1) {
                        // 未重新选择省份时，城市列表来自原银行卡的省份
                        cityCode = CommonUtils.getCityList2(this, bankCardInfo.getArea()).get(cityIndex).getId();
                    } else {
                        cityCode = provinceList.get(provinceIndex).getCityList().get(cityIndex).getId();
                    }
                    params.put("city", cityCode);

                    // 开户行
                    String branchName;
                    // With no branch picked, the text field is sent as it stands when editing or
                    // when it holds a hand-typed name.
                    if (branchIndex == -1) {
                        if (bankCardInfo != null || !TextUtils.isEmpty(etBankBranchName.getText().toString())) {
                            branchName = etBankBranchName.getText().toString();
                        } else {
                            ToastUtils.showToast(this, "请选择开户行");
                            break;
                        }
                    } else {
                        // branchIndex was set by the picker built from the current branchList, so
                        // the position lines up.
                        branchName = branchList.get(branchIndex).getBranch();
                    }
                    // The branch name is sent under the key "bankname".
                    params.put("bankname", branchName);
                }

                // 银行卡
                String bankCard = etBankCard.getBankCardText();
                if (TextUtils.isEmpty(bankCard)) {
                    ToastUtils.showToast(this, "请输入银行卡号");
                    break;
                }
                params.put("card", bankCard);

                // 预留手机号
                String phoneNumber = etPhone.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(this, "请输入预留手机号");
                    break;
                }
                params.put("mobile", phoneNumber);

                // 短信验证码
                String code = etAuthCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, "请输入短信验证码");
                    break;
                }
                params.put("smscode", code);

                // Add and edit share one parameter set; edit also sends the card id under
                // "bankid".
                if (bankCardInfo == null) {
                    ((BankCardEditPresenter) presenter).addBankCard(params);
                } else {
                    params.put("bankid", bankCardInfo.getId());
                    ((BankCardEditPresenter) presenter).editBankCard(params);
                }
                break;
        }
    }

    /**
     * Shows a bottom-anchored wheel of bank names. It needs bankCardList to be non-null, which
     * both callers ensure.
     */
    private void showBankPicker() {
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bank_layout, null);
        TextView tvCancel = ButterKnife.findById(inflate, R.id.tv_cancel);
        TextView tvComplete = ButterKnife.findById(inflate, R.id.tv_complete);
        final WheelPicker picker = ButterKnife.findById(inflate, R.id.picker);

        List<String> bankNames = getBankNames();
        picker.setData(bankNames);

        // The builder creates the dialog already shown; its content is then replaced and its
        // window pinned to the bottom at full width.
        final Dialog dialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                dialog.dismiss();
                // Positions match bankCardList because getBankNames keeps the list's order.
                bankIndex = picker.getCurrentItemPosition();
                String bankname = picker.getData().get(bankIndex).toString();
                tvBank.setText(bankname);
                // The bank is looked up by the displayed name to get its code, which decides
                // whether the location and branch rows appear.
                BankCardInfoModel bank = findBankByName(bankname);
                if (bank != null) {
                    if (isBranchRequired(bank.getCode())) {
                        rlProvince.setVisibility(View.VISIBLE);
                        rlCity.setVisibility(View.VISIBLE);
                        etBankBranchName.setVisibility(View.VISIBLE);
                    } else {
                        rlProvince.setVisibility(View.GONE);
                        rlCity.setVisibility(View.GONE);
                        etBankBranchName.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds picker labels in bankCardList order, so picker positions double as indexes into that
     * list.
     */
    private List<String> getBankNames() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < bankCardList.size(); i++) {
            String name = bankCardList.get(i).getName();
            data.add(name);
        }
        return data;
    }

    /**
     * Linear scan that returns the first bank whose name matches, or null; it assumes bankCardList
     * is non-null.
     */
    private BankCardInfoModel findBankByName(String bankname) {
        for (int i = 0; i < bankCardList.size(); i++) {
            if (TextUtils.equals(bankname, bankCardList.get(i).getName())) {
                return bankCardList.get(i);
            }
        }
        return null;
    }

    /**
     * Shows the province wheel; the positions picked index provinceList.
     */
    private void showProvincePicker() {
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bank_layout, null);
        final TextView tvCancel = ButterKnife.findById(inflate, R.id.tv_cancel);
        final TextView tvComplete = ButterKnife.findById(inflate, R.id.tv_complete);
        final WheelPicker picker = ButterKnife.findById(inflate, R.id.picker);

        List<String> provinceNames = getProvinceNames();
        picker.setData(provinceNames);

        final Dialog dialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                dialog.dismiss();
                // The old cityIndex pointed into the previous province's city list, so it is
                // cleared along with the city text.
                provinceIndex = picker.getCurrentItemPosition();
                cityIndex = -1;
                tvCity.setText("");
                String province = picker.getData().get(provinceIndex).toString();
                tvProvince.setText(province);
            }
        });
    }

    private List<String> getProvinceNames() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            String name = provinceList.get(i).getName();
            data.add(name);
        }
        return data;
    }


    /**
     * The city list is passed in; onViewClicked rebuilds the same list when turning cityIndex back
     * into a city code.
     */
    private void showCityPicker(List<CityInfoModel> cities) {
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bank_layout, null);
        final TextView tvCancel = ButterKnife.findById(inflate, R.id.tv_cancel);
        final TextView tvComplete = ButterKnife.findById(inflate, R.id.tv_complete);
        final WheelPicker picker = ButterKnife.findById(inflate, R.id.picker);

        List<String> CityNames = getCityNames(cities);
        picker.setData(CityNames);

        final Dialog dialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                dialog.dismiss();
                // The position picked indexes the list given to this picker.
                cityIndex = picker.getCurrentItemPosition();
                String city = picker.getData().get(cityIndex).toString();
                tvCity.setText(city);
            }
        });
    }

    private List<String> getCityNames(List<CityInfoModel> cities) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            String name = cities.get(i).getName();
            data.add(name);
        }
        return data;
    }

    /**
     * Shows a branch wheel plus a manual-entry choice; bankBranches is the same list that
     * showBankBranches stored in branchList.
     */
    private void showBranchPicker(final List<BankBranchInfoModel> bankBranches) {
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bank_layout, null);
        final TextView tvCancel = ButterKnife.findById(inflate, R.id.tv_cancel);
        TextView tvInput = ButterKnife.findById(inflate, R.id.tv_input);
        final TextView tvComplete = ButterKnife.findById(inflate, R.id.tv_complete);
        final WheelPicker picker = ButterKnife.findById(inflate, R.id.picker);

        List<String> branchNames = getBranchNames(bankBranches);
        picker.setData(branchNames);

        final Dialog dialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Manual entry leaves branchIndex as it was, restores text input on the field and opens
        // the keyboard.
        tvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                etBankBranchName.setVisibility(View.VISIBLE);
                etBankBranchName.setInputType(InputType.TYPE_CLASS_TEXT);
                etBankBranchName.setFocusable(true);//设置输入框可聚集
                etBankBranchName.setFocusableInTouchMode(true);//设置触摸聚焦
                etBankBranchName.setHorizontallyScrolling(false);//设置不能水平滚动
                etBankBranchName.clearFocus();
                etBankBranchName.requestFocus();//请求焦点
                etBankBranchName.setSelection(etBankBranchName.getText().toString().length());
                toggleKeyboard(etBankBranchName);
            }
        });

        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Stores the picked position; submit reads the branch from branchList at this
                // index.
                branchIndex = picker.getCurrentItemPosition();
                String branch = picker.getData().get(branchIndex).toString();
                etBankBranchName.setText(branch);
            }
        });
    }

    private List<String> getBranchNames(List<BankBranchInfoModel> bankBranches) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < bankBranches.size(); i++) {
            String name = bankBranches.get(i).getBranch();
            data.add(name);
        }
        return data;
    }

    /**
     * Linear search in needBranchCodes; with no list every bank counts as not needing a branch.
     */
    private boolean isBranchRequired(String code) {
        if (needBranchCodes != null) {
            for (int i = 0; i < needBranchCodes.size(); i++) {
                if (needBranchCodes.get(i).equals(code)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void showLoadingMessage(String msg) {
        // Both calls go to the same progress dialog from the base class, so the message is set
        // before showing.
        getProgressDialog().setMessage(msg);
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }


    /**
     * A server response replaces any bank list and branch codes taken from the intent, then opens
     * the picker straight away.
     */
    @Override
    public void showBankCardList(BankCardListModel bankCardListModel) {
        bankCardList = bankCardListModel.getCardbank();
        needBranchCodes = bankCardListModel.getNeedbranch();
        showBankPicker();
    }

    @Override
    public void showBankListError(boolean fromServer, String message) {
        // Server errors show the server's message; any other failure shows a fixed Chinese
        // message. The other error callbacks follow the same pattern.
        if (fromServer) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "获取银行信息失败");
        }
    }

    @Override
    public void showBankBranches(List<BankBranchInfoModel> bankBranches) {
        // Kept even when empty or null; branchIndex is reset here and only set by the picker built
        // from this list.
        branchList = bankBranches;
        branchIndex = -1;
        // With no branches the field becomes a focused, multi-line text input and the keyboard
        // opens.
        if (bankBranches == null || bankBranches.size() == 0) {
            ToastUtils.showToast(this, "暂无支行信息,请手动输入");

            etBankBranchName.setVisibility(View.VISIBLE);
            etBankBranchName.setFocusable(true);//设置输入框可聚集
            etBankBranchName.setFocusableInTouchMode(true);//设置触摸聚焦
            etBankBranchName.setHorizontallyScrolling(false);//设置不能水平滚动
            etBankBranchName.setSingleLine(false);
            etBankBranchName.clearFocus();
            etBankBranchName.requestFocus();//请求焦点
            etBankBranchName.setSelection(etBankBranchName.getText().toString().length());
            toggleKeyboard(etBankBranchName);
        } else {
            // TYPE_NULL stops the field from raising the keyboard, so the wheel is the input path
            // until manual entry restores a text type.
            etBankBranchName.setInputType(InputType.TYPE_NULL);
            showBranchPicker(bankBranches);
        }
    }

    @Override
    public void showBranchSearchError(boolean fromServer, String message) {
        if (fromServer) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "获取支行信息失败");
        }
    }


    // 短信发送成功
    @Override
    public void showCodeSent() {
        // Disables the code button and starts the 60-tick countdown before the masked phone is
        // shown in the tip.
        startCountdown();
        tvSmsSuccessTip.setVisibility(View.VISIBLE);
        String phone = etPhone.getText().toString().replace(" ", "");
        // The format string in sms_sent_tips receives the masked phone with its spaces removed.
        tvSmsSuccessTip.setText(String.format(getResources().getString(R.string.sms_sent_tips), CommonUtils.maskPhone(phone)));
    }

    @Override
    public void showCodeSendResult(boolean fromServer, String message) {
        if (fromServer) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "验证码发送失败");
        }
    }

    @Override
    public void onCardAdded() {
        ToastUtils.showToast(this, "银行卡添加成功");
        // AddBankCardSuccess is posted on RxBus for subscribers, and the card count preference is
        // set to "1".
        RxBus.getInstance().post(new AddBankCardSuccess());
        UserPrefs.getInstance().setCardnum("1");

        // A pending check flow continues before this screen closes.
        if (checkFlow != null) {
            CheckFlowNavigator.startCheckFlow(this, checkFlow);
        }
        finish();
    }

    @Override
    public void showAddCardError(boolean fromServer, String message) {
        if (fromServer) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "银行卡添加失败");
        }
    }

    @Override
    public void onCardChanged() {
        // Editing posts the same AddBankCardSuccess event, but it does not touch the preference or
        // any check flow.
        ToastUtils.showToast(this, "银行卡修改成功");
        RxBus.getInstance().post(new AddBankCardSuccess());
        finish();
    }

    @Override
    public void showEditCardError(boolean fromServer, String message) {
        if (fromServer) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "银行卡修改失败");
        }
    }

    /**
     * The timer runs the ticks on its own thread; countdown is changed only in the handler on the
     * main thread.
     */
    Timer timer;
    int countdown;

    /**
     * Any running timer is cancelled first, so only one countdown ticks at a time. With a zero
     * delay, the first tick arrives at once and shows 59. The 60th tick, about 59 seconds later,
     * reaches 0 and ends the countdown.
     */
    private void startCountdown() {
        countdown = 60;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs off the main thread, so it only posts a message and the handler
                // updates the views.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 0, 1000);

        setAuthCodeEnabled(false);
    }

    private void stopCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        setAuthCodeEnabled(true);
        btnAuthCode.setText("获取验证码");
    }

    /**
     * Created during construction on the main thread, so this Handler processes ticks on that
     * thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    countdown--;
                    if (countdown == 0) {
                        // The voice-code link is revealed only after a full countdown.
                        tvVoiceCode.setVisibility(View.VISIBLE);
                        btnAuthCode.setText(getString(R.string.afresh_obtain_smscode));
                        stopCountdown();
                    } else {
                        btnAuthCode.setText(getString(R.string.afresh_obtain_smscode) + "(" + countdown + ")");
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Focusable, clickable and enabled are switched together, so the button takes no input while
     * the countdown runs.
     */
    private void setAuthCodeEnabled(boolean enabled) {
        if (enabled) {
            btnAuthCode.setFocusable(true);
            btnAuthCode.setClickable(true);
            btnAuthCode.setEnabled(true);
        } else {
            btnAuthCode.setFocusable(false);
            btnAuthCode.setClickable(false);
            btnAuthCode.setEnabled(false);
        }
    }

    /**
     * Hides the keyboard, then toggles it, which brings it back up attached to the field that just
     * took focus.
     */
    private void toggleKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops new ticks from being posted after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

}
