/*
 * Shows message records in a RecyclerView, inflating one row per record and filling in its type,
 * time and text, plus a marker image when the status is "5". setMessages replaces the list and
 * addMessages extends it, and each is followed by a full redraw. Taps on a row's content area are
 * passed to the listener given to setOnItemClickListener, so that listener must be set before any
 * row can be tapped.
 */
package com.lorsator.ui.tabpersonal.messageCenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.MessageInfoModel;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private Context context;
    private List<MessageInfoModel> messages;

    private OnMessageClickListener onItemClickListener;

    public MessageAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<>();
    }

    public void setOnItemClickListener(OnMessageClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setMessages(List<MessageInfoModel> messages) {
        // The given list becomes the backing list itself, so later addMessages calls append into
        // the caller's list. A null list makes the count 0, but addMessages needs a non-null list
        // to have been set.
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void addMessages(List<MessageInfoModel> messages) {
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row takes its layout params from parent without being added
        // to it, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_message_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {

        final MessageInfoModel message = messages.get(position);

        holder.tvStatusName.setText(message.getType());
        holder.tvTime.setText(message.getDatetime());
        holder.tvContent.setText(message.getMsg());
        // 状态为 "5" 的消息显示标记
        if (TextUtils.equals("5", message.getTostatus())) {
            holder.ivLabel.setVisibility(View.VISIBLE);
        } else {
            holder.ivLabel.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled holder reports the message now at its
        // position (captured in the final local) rather than an earlier one.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onMessageClick(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is bound until a list arrives.
        return messages == null ? 0 : messages.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_label)
        ImageView ivLabel;
        @BindView(R.id.tv_status_name)
        TextView tvStatusName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMessageClickListener {
        void onMessageClick(MessageInfoModel message);
    }
}
