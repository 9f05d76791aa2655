/*
 * Lists payment channels as check boxes and keeps a single selection: selectedIndex marks the one
 * box drawn checked, and a check change on any row stores that row's index and redraws the list.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.MobilePayModel;

import java.util.List;

/**
 * 支付方式选择
 */
public class PayTypeAdapter extends BaseAdapter {

    private Context context;
    private List<MobilePayModel> payTypes;
    /**
     * Position of the checked row; a value matching no position, such as -1, leaves every box
     * unchecked.
     */
    private int selectedIndex;

    public PayTypeAdapter(Context context, List<MobilePayModel> payTypes, int selectedIndex) {
        this.context = context;
        this.payTypes = payTypes;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Triggers getView for every row, so only the new index is drawn checked.
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return payTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return getPayType(position);
    }

    public MobilePayModel getPayType(int position) {
        return payTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.gv_recharge_pay_type_item, null);
        CheckBox checkBox = ButterKnife.findById(v, R.id.cb);
        if (position == selectedIndex) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setText(" " + payTypes.get(position).getChannel());
        // The listener is attached after setChecked, so setting the initial state on this freshly
        // inflated view does not fire it; unchecking also calls setSelectedIndex, so tapping the
        // selected box keeps it selected.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSelectedIndex(position);
            }
        });
        return v;
    }
}
