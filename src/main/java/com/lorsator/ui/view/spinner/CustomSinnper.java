package com.lorsator.ui.view.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Drop-down chooser shown as a line of text: a tap opens the adapter's rows in a list right
 * below it; picking a row closes the list, shows that row's text (when the row is a TextView)
 * and tells the listener the position.
 */
public class CustomSinnper extends TextView implements View.OnClickListener {

	private ListAdapter adapter;
	private PopupWindow popupWindow;
	private OnItemSeletedListener onItemSeletedListener;

	public CustomSinnper(Context context) {
		this(context, null);
	}

	public CustomSinnper(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		popupWindow = null;
	}

	public void setOnItemSeletedListener(OnItemSeletedListener onItemSeletedListener) {
		this.onItemSeletedListener = onItemSeletedListener;
	}

	@Override
	public void onClick(View v) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		if (popupWindow == null) {
			ListView listView = new ListView(getContext());
			listView.setBackgroundColor(Color.WHITE);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (view instanceof TextView) {
						setText(((TextView) view).getText());
					}
					popupWindow.dismiss();
					if (onItemSeletedListener != null) {
						onItemSeletedListener.onItemSeleted(parent, view, position, id);
					}
				}
			});
			popupWindow = new PopupWindow(listView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		popupWindow.setWidth(getWidth());
		popupWindow.showAsDropDown(this);
	}

	/**
	 * Told which row was picked.
	 */
	public interface OnItemSeletedListener {
		void onItemSeleted(AdapterView<?> parent, View view, int position, long id);
	}
}
