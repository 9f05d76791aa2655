/*
 * Lets the user pick a bank branch from a list passed in by the caller, with a search box that
 * filters the list as the user types. The chosen branch is sent back as the "branch" extra with
 * RESULT_OK. The tv_input button also returns RESULT_OK, but with no data. The list is read from
 * the intent before setupList builds the adapter, because the adapter is created from it.
 */
package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.BankBranchInfoModel;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.widget.ClearEditText;

import java.util.ArrayList;

public class BranchFilterActivity extends BaseActivity2 implements BankBranchAdapter.OnBranchClickListener {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.branch_list)
    ListView userList;

    private ArrayList<BankBranchInfoModel> branches;
    private BankBranchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_filter);
        ButterKnife.bind(this);
        // The list comes from the "branchs" extra, so callers must put it under that exact key.
        branches = getIntent().getParcelableArrayListExtra("branchs");
        setupList();
    }

    private void setupList() {
        adapter = new BankBranchAdapter(this, branches);
        adapter.setOnBranchClickListener(this);
        userList.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-runs the adapter's filter on the full text typed so far.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Returns RESULT_OK without an intent, so the caller can tell this case apart from a branch
     * pick by the missing "branch" extra.
     */
    @OnClick(R.id.tv_input)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_input:
                setResult(RESULT_OK);
                finish();
                break;

        }
    }

    @Override
    public void onBranchClick(BankBranchInfoModel branch) {
        Intent intent = new Intent();
        intent.putExtra("branch", branch);
        setResult(RESULT_OK, intent);
        finish();
    }
}
