package com.lorsator.ui.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.lorsator.ui.view.wheel.WheelAdapter;
import com.lorsator.ui.view.wheel.adapter.AbstractWheelTextAdapter;

/**
 * The picker wheel fed by a plain string adapter ({@link WheelAdapter}) instead of a view
 * adapter, with one text size for all rows; everything else is the wheel of
 * {@link com.lorsator.ui.view.wheel.WheelView}.
 */
public class WheelView extends com.lorsator.ui.view.wheel.WheelView {

	private WheelAdapter adapter;
	private int textSize = AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(final WheelAdapter adapter) {
		this.adapter = adapter;
		AbstractWheelTextAdapter viewAdapter = new AbstractWheelTextAdapter(getContext()) {
			@Override
			public int getItemsCount() {
				return adapter == null ? 0 : adapter.getItemsCount();
			}

			@Override
			protected CharSequence getItemText(int index) {
				return adapter.getItem(index);
			}
		};
		viewAdapter.setTextSize(textSize);
		setViewAdapter(viewAdapter);
	}

	/**
	 * Text size of the rows, in pixels.
	 */
	public void setTextSize(int textSize) {
		float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		this.textSize = Math.max(1, Math.round(textSize / scaledDensity));
		if (adapter != null) {
			setAdapter(adapter);
		}
	}
}
