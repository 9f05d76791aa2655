/*
 * Counts a displayed amount up from 0 to the value given by setValue over one second each time
 * doScroll runs. Every frame is written with thousands separators and two decimals. A null value
 * counts as 0, so the text stays 0.00.
 */
package com.lorsator.licai.ui.view.dynamicNum;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字滚动TextView
 *
 * Shows the value set by setValue rolling up from 0 when doScroll() is called, with two decimals
 * and thousands separators.
 */
public class MagicTextView extends TextView {

	private static final long DURATION = 1000;

	private double value;

	public MagicTextView(Context context) {
		super(context);
	}

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setValue(Double value) {
		this.value = value == null ? 0d : value;
	}

	public void doScroll() {
		final DecimalFormat format = new DecimalFormat("#,##0.00");
		ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) value);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float current = (Float) animation.getAnimatedValue();
				// The animator works in float, so large amounts lose digits. On the last frame the
				// exact double is printed instead, for example 12,345,678.91 rather than the
				// float's 12,345,679.00.
				setText(format.format(animation.getAnimatedFraction() >= 1f ? value : current));
			}
		});
		animator.start();
	}
}
