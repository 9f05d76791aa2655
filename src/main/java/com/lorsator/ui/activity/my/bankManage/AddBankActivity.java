/*
 * Lets the user add a new bank card or edit a saved one, depending on the "type" intent extra
 * ("add" or "edit"), and posts the form to the server. Bank, province, city and branch are picked
 * from wheel popups, and the confirmed index of each is kept in a *Pos field, where -1 means
 * nothing has been picked yet. In edit mode the saved BankInfoModel supplies any value the user
 * has not picked again. The province, city and branch section is shown only when the chosen bank
 * code is listed in the need_branch array. Each HTTP call carries an integer flag that comes back
 * to onFinishSuccess, onFinishFailure or onHttpError, where the flag decides how the reply is
 * handled, and a Timer with a Handler runs a 60-second countdown on the verification-code button.
 */
package com.lorsator.ui.activity.my.bankManage;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.Bank;
import com.lorsator.model.BankBranchModel;
import com.lorsator.model.BankInfoModel;
import com.lorsator.model.City;
import com.lorsator.model.Province;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.view.wheel.WheelView;
import com.lorsator.ui.view.wheel.adapter.BankAdapter2;
import com.lorsator.ui.view.wheel.adapter.BankBranchAdapter2;
import com.lorsator.ui.view.wheel.adapter.CityAdapter2;
import com.lorsator.ui.view.wheel.adapter.ProvinceAdapter2;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 添加银行卡
 */
public class AddBankActivity extends BaseActivity implements OnClickListener {
    /**
     * Views looked up in initView; they must exist before onCreate fills them with saved values in
     * edit mode.
     */
    private ImageView backBtn;
    private TextView titleText;
    private TextView openAccountBankText;
    private LinearLayout bankDetailLayout;
    private TextView provinceText;
    private TextView cityText;
    private EditText branchText;
    private EditText cardNumText;
    private EditText authcodeText;
    private Button authcodeBtn;
    private Button saveBtn;
    private LinearLayout parentLayout;

    /**
     * Created in onCreate with this activity as both arguments; each doPost call tags its request
     * with one of the HTTP_ flags below.
     */
    private CustomHttpClient httpClient;
    /**
     * Only set in edit mode; the edit-only code paths check type, or run only for "edit", before
     * reading it.
     */
    private BankInfoModel bankInfo;
    /**
     * "add" or "edit" from the intent extras; any other value leaves the title as laid out and
     * makes the save button do nothing.
     */
    private String type;

    /**
     * The province and bank popups are built once and reused, the city popup is rebuilt on every
     * show because its list depends on the province, and the branch popup is built once and then
     * refilled through setData.
     */
    private PopupWindow provincePop;
    private PopupWindow bankPop;
    private PopupWindow branchesPop;
    private PopupWindow cityPop;

    private WheelView provinceWV;
    private WheelView bankWV;
    private WheelView branchWV;
    private WheelView cityWV;

    private ProvinceAdapter2 provinceAdapter;
    private BankAdapter2 bankAdapter;
    private CityAdapter2 cityAdapter;
    private BankBranchAdapter2 bankBranchAdapter;

    /**
     * Loaded at the end of onCreate; the popups that read them are built lazily on first click,
     * after loading.
     */
    private List<Province> provinceList;
    private List<Bank> bankList;
    private List<BankBranchModel> bankBranchList;

    /**
     * Index confirmed in the matching wheel, or -1 when nothing has been picked; readers turn -1
     * into an empty string or a value saved in bankInfo. Confirming a province resets cityPos and
     * each branch search reply resets branchPos, so an old index is not carried over to a new
     * list.
     */
    private int provincePos = -1;
    private int bankPos = -1;
    private int cityPos = -1;
    private int branchPos = -1;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Request tags passed to doPost and matched in the callbacks' switch statements.
     */
    private final int HTTP_AUTHCODE = 21;
    private final int HTTP_BANK_BRANCH = 22;
    private final int HTTP_ADD_BANK = 23;
    private final int HTTP_EDIT_BANK = 24;
    /**
     * Seconds left in the countdown; the timer thread decrements it and the handler resets it to
     * 60 when it reaches zero.
     */
    private int SMSCODE_TIME = 60;

    /**
     * Starts the countdown and requests the code. The task runs at once and then every second, and
     * it posts the value before decrementing it, so the button shows 60, 59 and so on, and a 0
     * message arrives after 60 seconds.
     */
    private void smsAuthCode() {
        timer = new Timer();
        if (timerTask != null) {
            timerTask.cancel();
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread, so the count is handed to timerHandler, which
                // updates the button on the thread that created the handler.
                Message message = new Message();
                message.what = 1;
                message.arg1 = SMSCODE_TIME--;
                timerHandler.sendMessage(message);
            }
        };

        timer.schedule(timerTask, 0, 1000);

        // The button stays disabled until the handler receives a count of 0.
        authcodeBtn.setClickable(false);
        authcodeBtn.setEnabled(false);
        getAuthCode();
    }

    /**
     * Cancels the countdown so no more ticks are posted after the activity is gone.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 银行卡号每四位插入一个空格
    private void  bankCardNumAddSpace(EditText mEditText) {
        // Regroups the card number into blocks of four as the user types. beforeTextChanged
        // records the old length and how many spaces it had. onTextChanged copies the new text
        // into buffer and marks a change. afterTextChanged then strips the spaces, inserts them
        // again, writes the text back and moves the cursor.
        mEditText.addTextChangedListener(new TextWatcher()  {
            // State shared by the three callbacks of one edit; isChanged also stops reformatting
            // during the nested callbacks that setText fires inside afterTextChanged.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;
            private char[] tempChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length()  > 0 ) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                // Spaces before the edit; this count is compared with the count after regrouping
                // so the cursor can be shifted.
                for (int i = 0; i < s.length();  i++) {
                    if (s.charAt(i)  == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Skips reformatting when the length did not change, when the text has at most 3
                // characters (nothing to group yet), or when this call comes from the watcher's
                // own setText; in that last case it only clears the flag.
                if (onTextLength == beforeTextLength ||   onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    //最后光标的位置
                    location = mEditText.getSelectionEnd();
                    int  index = 0;
                    // Removes every existing space so the grouping starts again from bare digits.
                    while (index < buffer.length())  {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        }  else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    // Positions 4, 9, 14 and 19 are checked on the growing buffer, so each space
                    // follows four digits. For "123456789", a space goes in at 4, the length
                    // becomes 10, index 9 is still below the length and gets a space too, giving
                    // "1234 5678 9". At most four spaces are added.
                    while  (index < buffer.length())  {
                        if ((index == 4 || index == 9 || index == 14 || index == 19))  {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // Moves the cursor past newly added spaces. Typing a fifth digit after "1234"
                    // leaves the cursor at 5 with one more space than before, so it moves to 6,
                    // after "1234 5". When spaces are removed, the cursor is only clamped.
                    if (konggeNumberC > konggeNumberB)   {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Keeps the cursor within 0..length so setSelection gets a valid position.
                    if (location > str.length()) {
                        location = str.length();

                    } else if (location < 0)  {
                        location = 0;
                    }

                    // setText runs this watcher again; isChanged is still true at that point, so
                    // the nested onTextChanged returns early and the nested afterTextChanged does
                    // nothing.
                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_layout);

        /* http */
        httpClient = new CustomHttpClient(this, this);

        // The extras must carry "type"; it decides the title, the save action and the edit-only
        // fallbacks.
        type = getIntent().getExtras().getString("type");
        Logs.v("jules", "type=" + type);

        initView();

        if (type.equals("add")) {
            titleText.setText(R.string.add_bank_title);
        } else if (type.equals("edit")) {
            titleText.setText("编辑银行卡");
            bankInfo = (BankInfoModel) getIntent().getExtras().getSerializable("bank");
            Logs.v("jules", "bankInfo=" + bankInfo.toString());
            openAccountBankText.setText(Utility.getBankNameById(this, bankInfo.getCode()));
            cardNumText.setText(bankInfo.getCard());
            // The location fields are shown only for bank codes in need_branch; otherwise they
            // stay hidden and are sent empty on save.
            if (isHaveBranch(bankInfo.getCode())) {
                bankDetailLayout.setVisibility(View.VISIBLE);
                provinceText.setText(Utility.getProvinceNameById(this, bankInfo.getArea()));
                cityText.setText(Utility.getCityNameById(this, bankInfo.getArea(), bankInfo.getCity()));
                branchText.setText(bankInfo.getBranch());
            } else {
                bankDetailLayout.setVisibility(View.GONE);
            }
        }

        // Loaded after the views are set up and filled; the popups and save methods read these
        // lists later, when the user acts.
        provinceList = Utility.getProvinceList(this);
        bankList = Utility.getBankListFromString(AndroidUtils.getStringByKey(this, "bank_list"));
        // Puts the cursor at the end of any card number already filled in.
        cardNumText.setSelection(cardNumText.getText().toString().length());
    }

    private void initView() {
        backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
        titleText = (TextView) findViewById(R.id.top_bar_title_text);

        openAccountBankText = (TextView) findViewById(R.id.add_bank_open_account);
        bankDetailLayout = (LinearLayout) findViewById(R.id.add_bank_detail_layout);
        provinceText = (TextView) findViewById(R.id.add_bank_province);
        cityText = (TextView) findViewById(R.id.add_bank_city);
        branchText = (EditText) findViewById(R.id.add_bank_branch_name);
        cardNumText = (EditText) findViewById(R.id.add_bank_cardnum);
        authcodeText = (EditText) findViewById(R.id.add_bank_authcode);
        authcodeBtn = (Button) findViewById(R.id.add_bank_get_authcode);
        saveBtn = (Button) findViewById(R.id.add_bank_save_btn);
        parentLayout = (LinearLayout) findViewById(R.id.add_bank_parent_layout);

        // The grouping watcher is attached before any text is set, so the card number filled in
        // for edit mode in onCreate is also grouped.
        bankCardNumAddSpace(cardNumText);

        backBtn.setOnClickListener(this);
        openAccountBankText.setOnClickListener(this);
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        authcodeBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        // At first a tap on the branch field reaches onClick and starts a branch search; this
        // listener is later removed for manual entry or replaced once a city is confirmed.
        branchText.setOnClickListener(this);
    }

    @Override
    public void onFinishSuccess(int flag, JSONObject jsonObject) {
        super.onFinishSuccess(flag, jsonObject);
        Logs.v("jules", "jsonObject=" + jsonObject.toString());
        // Routes the reply by the flag given to doPost.
        switch (flag) {
            case HTTP_AUTHCODE:
                AndroidUtils.Toast(this, jsonObject.optString("msg"));
                break;

            // A "data" array means branches exist for this bank and city, so the field is locked
            // against typing and the branch wheel opens. Without the array the field becomes plain
            // text with focus, so the user types the branch name.
            case HTTP_BANK_BRANCH:
                Logs.v("jules", "is null :" + (jsonObject.optJSONArray("data") == null));
                branchPos = -1;
                if (jsonObject.optJSONArray("data") != null) {
                    branchText.setInputType(EditorInfo.TYPE_NULL);
                    bankBranchList = new BankBranchModel().getBankBranches(jsonObject.optJSONArray("data"));
                    initBankBranchPop(bankBranchList);
                } else {
                    branchText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                    branchText.setOnClickListener(null);
                    branchText.setFocusable(true);
                    branchText.setFocusableInTouchMode(true);
                    branchText.clearFocus();
                    branchText.requestFocus();
                    branchText.setSelection(branchText.getText().toString().length());
                }
                break;

            // Save succeeded: shows the server message and closes with the back slide animation.
            case HTTP_ADD_BANK:
                AndroidUtils.Toast(this, jsonObject.optString("msg"));
                overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
                finish();
                break;

            case HTTP_EDIT_BANK:
                AndroidUtils.Toast(this, jsonObject.optString("msg"));
                finish();
                overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
                break;

        }
    }

    @Override
    public void onFinishFailure(int flag, JSONObject jsonObject) {
        super.onFinishFailure(flag, jsonObject);
        Logs.v("jules", "jsonObject=" + jsonObject.toString());
        // A failed branch search falls back to manual entry and also opens the keyboard; the
        // errmsg toast below is shown for every flag.
        switch (flag) {
            case HTTP_BANK_BRANCH:
                branchPos = -1;
                branchText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                branchText.setOnClickListener(null);
                branchText.setFocusable(true);
                branchText.setFocusableInTouchMode(true);
                branchText.clearFocus();
                branchText.requestFocus();
                branchText.setSelection(branchText.getText().toString().length());
                showInputMethod(branchText);
                break;
        }
        AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
    }

    @Override
    public void onHttpError(int flag, String errorMsg) {
        super.onHttpError(flag, errorMsg);
        AndroidUtils.Toast(this, errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_bank_open_account:
                showBankPop();
                break;
            case R.id.add_bank_province:
                showProvincePop();
                break;
            case R.id.add_bank_city:
                // In edit mode with no new province picked, the city list comes from the saved
                // area unless that area is "0"; in add mode nothing opens until a province is
                // confirmed.
                if (type.equals("edit")) {
                    if (provincePos > -1) {
                        showCityPop(provinceList.get(provincePos).getCityList());
                    } else {
                        if (!"0".equals(bankInfo.getArea())) {
                            showCityPop(Utility.getCityListByProvinceId(this, bankInfo.getArea()));
                        }
                    }
                } else if (type.equals("add")) {
                    if (provincePos > -1) {
                        showCityPop(provinceList.get(provincePos).getCityList());
                    }
                }
                break;
            // Reached only while the activity is still the branch field's click listener.
            case R.id.add_bank_branch_name:
                Logs.v("jules", "-----click-----");
                getBankBranchs();
                break;
            case R.id.add_bank_get_authcode:
                smsAuthCode();
                break;

            case R.id.add_bank_save_btn:
                if (type.equals("add")) {
                    addBankCard();
                } else if (type.equals("edit")) {
                    editBankCard();
                }
                break;

            case R.id.top_bar_light_back_btn:
                finish();
                overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
                break;
        }
    }

    /**
     * Collects the form and posts it to the add endpoint. An unpicked wheel maps to an empty
     * string, the card is sent without spaces, and a hidden detail layout sends province, city and
     * branch name empty. Nothing is sent when base_url is empty.
     */
    private void addBankCard() {
        String code = bankPos > -1 ? bankList.get(bankPos).getId() : "";
        String card = cardNumText.getText().toString().replace(" ", "");
        String province;
        String city;
        String bankname;
        String smscode = authcodeText.getText().toString();
        if (bankDetailLayout.isShown()) {
            province = provincePos > -1 ? provinceList.get(provincePos).getId() : "";
            // In add mode the city wheel opens only after a province is confirmed, and confirming
            // a province resets cityPos, so cityPos > -1 implies provincePos > -1 here.
            city = cityPos > -1 ? provinceList.get(provincePos).getCityList().get(cityPos).getId() : "";
            // A branch picked from the wheel takes priority over the typed text.
            bankname = branchPos > -1 ? bankBranchList.get(branchPos).getBranch() : branchText.getText().toString();
        } else {
            province = "";
            city = "";
            bankname = "";
        }

        if (Utility.checkConnection(this)) {
            String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
            if (!Utility.isEmpty(baseUrl)) {
                Map<String, String> parmas = new HashMap<String, String>();
                parmas.put("code", code);
                parmas.put("card", card);
                parmas.put("province", province);
                parmas.put("city", city);
                parmas.put("bankname", bankname);
                parmas.put("smscode", smscode);
                httpClient.doPost("/user/drawcash/bank/add", parmas, HTTP_ADD_BANK, true);
            }
        } else {
            AndroidUtils.Toast(this, "没有网络");
        }
    }

    /**
     * Works like addBankCard but also sends the record's bankid and falls back to the saved record
     * for anything not picked again; the bank code falls back to a lookup by the displayed bank
     * name.
     */
    private void editBankCard() {
        String code = bankPos > -1 ? bankList.get(bankPos).getId() : Utility.getBankIdByName(this, openAccountBankText.getText().toString());
        String card = cardNumText.getText().toString().replace(" ", "");
        String province = "";
        String city = "";
        String bankname;
        if (bankDetailLayout.isShown()) {
            if (provincePos > -1) {
                province = provinceList.get(provincePos).getId();
            } else if (type.equals("edit")) {
                province = bankInfo.getArea();
            }

            // With no new province picked, the city wheel was built from the saved area's list, so
            // cityPos is resolved against that same list. If a new province was picked but no
            // city, city stays empty; if neither changed, the saved city is kept.
            if (cityPos > -1) {
                if (provincePos > -1) {
                    city = provinceList.get(provincePos).getCityList().get(cityPos).getId();
                } else {
                    city = Utility.getCityListByProvinceId(this, bankInfo.getArea()).get(cityPos).getId();
                }
            } else if (type.equals("edit") && provincePos == -1) {
                city = bankInfo.getCity();
            }
            bankname = branchPos > -1 ? bankBranchList.get(branchPos).getBranch() : branchText.getText().toString();
        } else {
            province = "";
            city = "";
            bankname = "";
        }
        String smscode = authcodeText.getText().toString();

        if (Utility.checkConnection(this)) {
            String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
            if (!Utility.isEmpty(baseUrl)) {
                Map<String, String> parmas = new HashMap<String, String>();
                parmas.put("bankid", bankInfo.getId());
                parmas.put("code", code);
                parmas.put("card", card);
                parmas.put("province", province);
                parmas.put("city", city);
                parmas.put("bankname", bankname);
                parmas.put("smscode", smscode);
                httpClient.doPost("/user/drawcash/bank/edit", parmas, HTTP_EDIT_BANK, true);
            }
        } else {
            AndroidUtils.Toast(this, "没有网络");
        }
    }

    /**
     * Built on first use so it sees provinceList as loaded in onCreate; later calls reuse it with
     * its last wheel position.
     */
    private void showProvincePop() {
        if (provincePop == null) {
            initProvicePop();
        }
        provincePop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
    }

    private void initProvicePop() {
        View provicneView = LayoutInflater.from(this).inflate(R.layout.add_bank_province_pop_layout, null);
        TextView cancleBtn = (TextView) provicneView.findViewById(R.id.add_bank_province_cancel);
        TextView confirmBtn = (TextView) provicneView.findViewById(R.id.add_bank_province_complete);
        provinceWV = (WheelView) provicneView.findViewById(R.id.add_bank_province_wheel);
        provinceWV.setVisibleItems(7);
        // The popup takes focus, and the background drawable set below lets setOutsideTouchable
        // dismiss it on an outside tap.
        provincePop = new PopupWindow(provicneView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        provincePop.setOutsideTouchable(true);
        provincePop.setBackgroundDrawable(new BitmapDrawable());
        provincePop.setAnimationStyle(R.style.PopAnimation);

        provinceAdapter = new ProvinceAdapter2(this, provinceList);
        provinceWV.setViewAdapter(provinceAdapter);
        provinceWV.setCurrentItem(0);

        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                provincePop.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming a province clears the city choice, because cityPos indexed the
                // previous province's city list.
                provincePos = provinceWV.getCurrentItem();
                cityPos = -1;
                cityText.setText("");
                provinceText.setText(provinceList.get(provinceWV.getCurrentItem()).getName());
                provincePop.dismiss();
            }
        });
    }

    private void showBankPop() {
        if (bankPop == null) {
            initBankPop();
        }
        bankPop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
    }

    private void initBankPop() {
        View bankView = LayoutInflater.from(this).inflate(R.layout.add_bank_banklist_pop_layout, null);
        TextView cancleBtn = (TextView) bankView.findViewById(R.id.add_bank_banklist_cancel);
        TextView confirmBtn = (TextView) bankView.findViewById(R.id.add_bank_banklist_complete);
        bankWV = (WheelView) bankView.findViewById(R.id.add_bank_banklist_wheel);
        bankWV.setVisibleItems(7);
        bankPop = new PopupWindow(bankView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bankPop.setOutsideTouchable(true);
        bankPop.setBackgroundDrawable(new BitmapDrawable());
        bankPop.setAnimationStyle(R.style.PopAnimation);
        bankAdapter = new BankAdapter2(this, bankList);
        bankWV.setViewAdapter(bankAdapter);
        bankWV.setCurrentItem(0);

        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bankPop.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a bank shows or hides the location section according to need_branch;
                // province, city and branch values already entered are kept.
                bankPos = bankWV.getCurrentItem();
                openAccountBankText.setText(bankList.get(bankPos).getName());
                if (isHaveBranch(bankList.get(bankPos).getId())) {
                    bankDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    bankDetailLayout.setVisibility(View.GONE);
                }
                bankPop.dismiss();
            }
        });
    }

    /**
     * Creates the branch popup on the first successful search, otherwise swaps the new list into
     * the existing adapter; either way the popup is then shown.
     */
    private void initBankBranchPop(final List<BankBranchModel> list) {
        if (branchesPop == null) {
            showBankBranchPop(list);
        } else {
            bankBranchAdapter.setData(list);
        }
        branchesPop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
    }

    private void showBankBranchPop(final List<BankBranchModel> list) {
        View branchView = LayoutInflater.from(this).inflate(R.layout.bank_branch_pop_layout, null);
        TextView cancleBtn = (TextView) branchView.findViewById(R.id.bank_branch_cancel);
        TextView confirmBtn = (TextView) branchView.findViewById(R.id.bank_branch_complete);
        TextView handInputBtn = (TextView) branchView.findViewById(R.id.bank_branch_handinput);
        branchWV = (WheelView) branchView.findViewById(R.id.bank_branch_branchlist_wheel);
        branchWV.setVisibleItems(7);
        branchesPop = new PopupWindow(branchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        branchesPop.setOutsideTouchable(true);
        branchesPop.setBackgroundDrawable(new BitmapDrawable());
        branchesPop.setAnimationStyle(R.style.PopAnimation);

        bankBranchAdapter = new BankBranchAdapter2(this, list);
        branchWV.setViewAdapter(bankBranchAdapter);
        branchWV.setCurrentItem(0);
        // Blocks typing while the list is on offer.
        branchText.setInputType(EditorInfo.TYPE_NULL);

        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                branchesPop.dismiss();
            }
        });

        // Lets the user drop the list and type the branch name: it clears the picked index,
        // removes the click listener so taps no longer start a search, and opens the keyboard.
        handInputBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                branchesPop.dismiss();
                branchPos = -1;
                branchText.setOnClickListener(null);
                branchText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                branchText.setFocusable(true);
                branchText.setFocusableInTouchMode(true);
                branchText.clearFocus();
                branchText.requestFocus();
                branchText.setSelection(branchText.getText().toString().length());
                showInputMethod(branchText);
            }
        });

        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field bankBranchList rather than the method's list argument; the field
                // is set again before each show, so it matches the adapter's current data.
                branchPos = branchWV.getCurrentItem();
                branchText.setText(bankBranchList.get(branchPos).getBranch());
                branchesPop.dismiss();
            }
        });
    }

    /**
     * Asks the system keyboard to open for editText; callers give the field focus first.
     */
    private void showInputMethod(EditText editText) {
        Logs.v("jules", "----showInputMethod---");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Scans the need_branch string array in order; a code that is unknown or null gives false.
     */
    private boolean isHaveBranch(String bankCode) {
        String[] bankBranch = getResources().getStringArray(R.array.need_branch);
        for (String code : bankBranch) {
            if (code.equals(bankCode))
                return true;
        }
        return false;
    }

    /**
     * Rebuilt on every show because the city list depends on the current province.
     */
    private void showCityPop(final List<City> list) {
        initCityPop(list);
        cityPop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
    }

    private void initCityPop(final List<City> list) {
        View cityView = LayoutInflater.from(this).inflate(R.layout.city_pop_layout, null);
        TextView cancleBtn = (TextView) cityView.findViewById(R.id.add_bank_city_cancel);
        TextView confirmBtn = (TextView) cityView.findViewById(R.id.add_bank_city_complete);
        cityWV = (WheelView) cityView.findViewById(R.id.add_bank_city_wheel);
        cityWV.setVisibleItems(7);
        cityPop = new PopupWindow(cityView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cityPop.setOutsideTouchable(true);
        cityPop.setBackgroundDrawable(new BitmapDrawable());
        cityPop.setAnimationStyle(R.style.PopAnimation);
        cityAdapter = new CityAdapter2(this, list);
        cityWV.setViewAdapter(cityAdapter);
        cityWV.setCurrentItem(0);

        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cityPop.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a city is chosen, the branch field stops taking typed text and a tap
                // searches branches for that city, replacing any earlier listener.
                cityPos = cityWV.getCurrentItem();
                cityText.setText(list.get(cityPos).getName());
                cityPop.dismiss();
                branchText.setInputType(EditorInfo.TYPE_NULL);
                branchText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getBankBranchs();
                    }
                });
            }
        });
    }

    /**
     * Requests an SMS code of type "bankcard"; onFinishSuccess toasts the server's msg. The
     * countdown started by smsAuthCode runs even when nothing is sent.
     */
    private void getAuthCode() {
        if (Utility.checkConnection(this)) {
            String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
            if (!Utility.isEmpty(baseUrl)) {
                Map<String, String> parmas = new HashMap<String, String>();
                parmas.put("type", "bankcard");
                httpClient.doPost("/send/smscode", parmas, HTTP_AUTHCODE, true);
            }
        } else {
            AndroidUtils.Toast(this, "没有网络");
        }
    }

    /**
     * Resolves the city and bank ids in the same order as editBankCard: a new wheel pick first,
     * then the saved record in edit mode, otherwise empty. In edit mode with no new picks, the
     * request carries bankInfo.getCity() and bankInfo.getCode().
     */
    private void getBankBranchs() {
        String cityID = cityText.getText().toString();
        if (cityPos > -1) {
            if (provincePos > -1) {
                cityID = provinceList.get(provincePos).getCityList().get(cityPos).getId();
            } else if (type.equals("edit")) {
                cityID = Utility.getCityListByProvinceId(this, bankInfo.getArea()).get(cityPos).getId();
            }
        } else if (type.equals("edit")) {
            cityID = bankInfo.getCity();
        } else {
            cityID = "";
        }

        String bankCode;
        if (bankPos > -1) {
            bankCode = bankList.get(bankPos).getId();
        } else if (type.equals("edit")) {
            bankCode = bankInfo.getCode();
        } else {
            bankCode = "";
        }

        if (Utility.checkConnection(this)) {
            String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
            if (!Utility.isEmpty(baseUrl)) {
                Map<String, String> parmas = new HashMap<String, String>();
                parmas.put("city", cityID);
                parmas.put("bank", bankCode);
                httpClient.doPost("/user/drawcash/bank/search", parmas, HTTP_BANK_BRANCH, true);
            }
        } else {
            AndroidUtils.Toast(this, "没有网络");
        }
    }

    /**
     * Created while the activity is built on the main thread, so it may update the button. A count
     * above 0 shows "Ns后重试"; at 0 it stops the timer, resets SMSCODE_TIME to 60 and enables the
     * button again.
     */
    private Handler timerHandler = new Handler() {
        // 重写消息处理函数
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int time = msg.arg1;
                    if (time > 0) {
                        authcodeBtn.setText(time + "s后重试");
                    } else if (time == 0) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        SMSCODE_TIME = 60;
                        authcodeBtn.setEnabled(true);
                        authcodeBtn.setClickable(true);
                        authcodeBtn.setText("获取验证码");
                    }
                    break;
            }
        }
    };

    /**
     * The back key closes the screen with the same slide animation as the top bar's back button
     * and consumes the event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
