/*
 * Supplies the function grid. Each row shows a PersonalFunctionModel's title, icon resource and an
 * optional new label, and a click on a row passes that model to the listener set through
 * setFunctionClickListener. Row views are recycled with a ViewHolder kept in the view's tag, whose
 * fields Butter Knife fills. The list is stored as given and read on every getCount and getView
 * call.
 */
package com.lorsator.ui.tabpersonal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.PersonalFunctionModel;

import java.util.List;

public class PersonalFunctionAdapter extends BaseAdapter {
    private List<PersonalFunctionModel> functions;
    private Context context;
    private OnFunctionClickListener listener;

    public PersonalFunctionAdapter(Context context, List<PersonalFunctionModel> functions) {
        this.context = context;
        this.functions = functions;
    }

    public void setFunctionClickListener(OnFunctionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid rather than an exception.
        return functions == null ? 0 : functions.size();
    }

    public PersonalFunctionModel getFunction(int position) {
        return functions.get(position);
    }

    @Override
    public Object getItem(int i) {
        return getFunction(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot, not the model, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a brand-new row. Otherwise it is a recycled row whose tag
        // already holds its ViewHolder.
        if (convertView == null) {
            // Inflated with a null root, so layout parameters from the parent are not applied to
            // the row's root view.
            convertView = LayoutInflater.from(context).inflate(R.layout.rv_personal_function, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PersonalFunctionModel function = functions.get(i);
        holder.tvTitle.setText(function.getTitle());
        holder.ivIcon.setImageResource(function.getIcon());
        // Visibility is set in both branches because a recycled row would otherwise keep the label
        // of the item it last showed.
        if (function.isNewLabel()) {
            holder.ivLabel.setVisibility(View.VISIBLE);
        } else {
            holder.ivLabel.setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind so that a click reports the model at the
        // current position, not the one the recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after the rows were
                // built still receives clicks.
                listener.onFunctionClick(function);
            }
        });
        return convertView;
    }

    public interface OnFunctionClickListener {
        void onFunctionClick(PersonalFunctionModel function);
    }

    static class ViewHolder {
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.iv_icon) ImageView ivIcon;
        @BindView(R.id.iv_label) ImageView ivLabel;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
