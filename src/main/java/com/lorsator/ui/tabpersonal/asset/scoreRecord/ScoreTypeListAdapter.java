/*
 * Shows the score types as a single-choice list in which the selected name is orange and the rest
 * are black. A tap on a row selects that row's type and redraws the list. The owner reads the
 * current choice with getSelectedType. The selection is kept on the ScoreTypeModel objects
 * themselves, so it lasts as long as the list passed to setTypes.
 */
package com.lorsator.ui.tabpersonal.asset.scoreRecord;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.ScoreTypeModel;

import java.util.ArrayList;
import java.util.List;

public class ScoreTypeListAdapter extends RecyclerView.Adapter<ScoreTypeListAdapter.ScoreTypeViewHolder> {
    private Context context;
    private List<ScoreTypeModel> types;

    public ScoreTypeListAdapter(Context context) {
        this.context = context;
        types = new ArrayList<>();
    }

    /**
     * Keeps the caller's list, so the selected flags on those models are what this adapter reads
     * and changes.
     */
    public void setTypes(List<ScoreTypeModel> types) {
        this.types = types;
        this.notifyDataSetChanged();
    }

    @Override
    public ScoreTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_score_type_list_item, parent, false);
        return new ScoreTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScoreTypeViewHolder holder, final int position) {
        final ScoreTypeModel model = types.get(position);
        holder.tvName.setText(model.getName());
        // The colour is set in both branches, so a recycled row never keeps the colour of its last
        // item.
        if (model.isSelected()) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.orange_text_color));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.text_black));
        }

        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. selectType redraws every row, so each
                // listener is renewed with a current position.
                selectType(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    static class ScoreTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        ScoreTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clears every flag, then marks one row, so at most one type is ever selected. A position
     * outside the list throws IndexOutOfBoundsException.
     */
    public void selectType(int position) {
        for (ScoreTypeModel model : types) {
            model.setSelected(false);
        }
        types.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    /**
     * Returns the type of the first selected model, or an empty string when none is selected.
     */
    public String getSelectedType() {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).isSelected()) {
                return types.get(i).getType();
            }
        }
        return "";
    }
}
