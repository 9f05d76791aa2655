/*
 * Turns a LoanDetailCommentListModel's comment list into list rows, with each comment's replies
 * nested inside its row. getView reuses recycled rows through a CommentItemHolder and fills in the
 * avatar, name, content and date. It then strips reply rows left over from an earlier binding and
 * adds one inflated row per reply. A single click listener, given by the caller, is shared by
 * every row, and the row's view id is set to its position so the listener can tell rows apart.
 * setData swaps in a new model and refreshes the list.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorsator.R;
import com.lorsator.model.LoanDetailCommentListModel;
import com.lorsator.model.LoanDetailCommentModel;
import com.lorsator.licai.utils.Utility;

public class LoanDetailCommentAdapter extends BaseAdapter {
	/**
	 * May be null. getCount then reports 0, but getItem and getView read it without a check, so
	 * they must only be called while it holds a model.
	 */
	private LoanDetailCommentListModel data;
	private View.OnClickListener listener;
	private LayoutInflater inflater;
	private Context context;
	private DisplayImageOptions options;

	public LoanDetailCommentAdapter(LoanDetailCommentListModel data,
			Context context, View.OnClickListener listener) {
		this.data = data;
		this.listener = listener;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The user_image_null drawable is shown while an avatar loads, when its URL is empty and
		// when loading fails. Loaded images are cached in memory and on disk and decoded as
		// RGB_565, which uses 2 bytes per pixel instead of 4.
		this.options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.user_image_null)
				.showImageForEmptyUri(R.drawable.user_image_null)
				.showImageOnFail(R.drawable.user_image_null).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * notifyDataSetChanged makes the list call getCount and getView again, so the new model is
	 * shown at once.
	 */
	public void setData(LoanDetailCommentListModel data) {
		this.data = data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.data == null ? 0 : this.data.getCommentList().size();

	}

	@Override
	public Object getItem(int position) {

		// Throws if position is outside the comment list or data is null.
		return data.getCommentList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentItemHolder commentItemHolder;
		if (convertView == null) {
			convertView = (RelativeLayout) inflater.inflate(
					R.layout.loan_detail_page_comment_list_item, null);
			commentItemHolder = new CommentItemHolder();
			commentItemHolder.userName = (TextView) convertView
					.findViewById(R.id.comment_list_item_user_name);
			commentItemHolder.commentContent = (TextView) convertView
					.findViewById(R.id.comment_list_item_comment_content);
			commentItemHolder.dateTime = (TextView) convertView
					.findViewById(R.id.comment_list_item_datetime);
			commentItemHolder.userImg = (ImageView) convertView
					.findViewById(R.id.comment_list_item_user_image);
			commentItemHolder.contentMain = (LinearLayout) convertView
					.findViewById(R.id.comment_list_item_content_main);
			convertView.setTag(commentItemHolder);
			// The listener is attached only when a row is first created, so a recycled row keeps
			// it while showing other positions.
			convertView.setOnClickListener(this.listener);
		} else {
			commentItemHolder = (CommentItemHolder) convertView.getTag();
		}

		// this is important for click operation.
		convertView.setId(position);

		// fill data
		LoanDetailCommentModel modelData = data.getCommentList().get(position);
		// Utility turns the model's avatar value into a URL for the loader. The loader shows the
		// stub drawable until the image arrives.
		ImageLoader.getInstance().displayImage(
				Utility.getImageUrl(context, modelData.getAvatar()),
				commentItemHolder.userImg, options);
		commentItemHolder.userName.setText(modelData.getUname());
		commentItemHolder.commentContent.setText(modelData.getContent().trim());
		commentItemHolder.dateTime.setText(modelData.getDate());
		// A recycled row may still hold reply rows from the comment it showed before. The first
		// three children of contentMain are kept and everything after them is removed. For
		// example, with 5 children, removeViews(3, 2) drops the last two before this comment's
		// replies are added.
		int childCount = commentItemHolder.contentMain.getChildCount();
		if (childCount > 3) {
			commentItemHolder.contentMain.removeViews(3, childCount - 3);
		}

		// getReplyList must not be null. Each reply inflates a fresh row from the same layout, so
		// reply views are created anew on every bind and are never recycled. The nested rows' own
		// contentMain containers are left empty.
		if (modelData.getReplyList().size() > 0) {// 子评论
			for (int i = 0; i < modelData.getReplyList().size(); i++) {
				LoanDetailCommentModel replayModel = modelData.getReplyList()
						.get(i);
				RelativeLayout item = (RelativeLayout) inflater.inflate(
						R.layout.loan_detail_page_comment_list_item, null);
				// Clears the background the inflated layout brings, so the reply sits on top of
				// its parent row's background.
				item.setBackgroundResource(android.R.color.transparent);
				TextView txt = (TextView) item
						.findViewById(R.id.comment_list_item_user_name);
				txt.setText(replayModel.getUname());
				TextView txt1 = (TextView) item
						.findViewById(R.id.comment_list_item_comment_content);
				txt1.setText(replayModel.getContent());
				TextView txt2 = (TextView) item
						.findViewById(R.id.comment_list_item_datetime);
				txt2.setText(replayModel.getDate());
				ImageView addImage = (ImageView) item
						.findViewById(R.id.comment_list_item_user_image);
				ImageLoader.getInstance().displayImage(
						Utility.getImageUrl(context, replayModel.getAvatar()),
						addImage, options);
				commentItemHolder.contentMain.addView(item);
			}
		}
		return convertView;
	}

	/**
	 * Caches the row's child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	static class CommentItemHolder {
		public ImageView userImg;
		public TextView userName;
		public TextView commentContent;
		public TextView dateTime;
		public LinearLayout contentMain;
	}

}
