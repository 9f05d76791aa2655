/*
 * Shows the cards from the launching intent's bankList extra in a RecyclerView and returns the
 * tapped card to the caller. onCreate inflates the layout, binds the views, sets the toolbar and
 * then builds the list. A tap puts the card on the same intent as selectedBankCard, sets RESULT_OK
 * and finishes.
 */
package com.lorsator.ui.common.bankcard;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.BankCardInfoModel;
import com.lorsator.model.BankCardListModel;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.widget.recylerview.DividerItemDecoration;

/**
 * 重新选择银行卡，采用RecyclerView
 */

public class ChooseBankCardNewActivity extends BaseActivity2 {
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_bank_list)
    RecyclerView lvBankList;

    private ChooseBankCardNewAdapter adapter;
    private BankCardListModel bankCardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_bank_card_new);

        // Binding must follow setContentView so the ids exist, and must come before setToolbar,
        // which uses the bound toolbar field.
        setUnbinder(ButterKnife.bind(this));

        setToolbar(toolbar, true);

        // The extra must be present, because initBankList calls getCardbank() on it directly.
        bankCardList = getIntent().getParcelableExtra("bankList");

        initBankList();
    }

    private void initBankList() {
        lvBankList.addItemDecoration(new DividerItemDecoration(this));
        adapter = new ChooseBankCardNewAdapter(this, bankCardList.getCardbank());
        lvBankList.setLayoutManager(new LinearLayoutManager(this));
        lvBankList.setAdapter(adapter);
        // 选中后把银行卡返回给调用方
        adapter.setListener(new ChooseBankCardNewAdapter.OnBankCardClickListener() {
            @Override
            public void onItemClick(BankCardInfoModel bankCard) {
                // Reusing getIntent() sends back every extra it came with, such as bankList, along
                // with the selection.
                getIntent().putExtra("selectedBankCard", bankCard);
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });
    }


}
