package com.lorsator.licai.ui.view.risenumbertest;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字增长动画TextView
 *
 * Counts up from 0 to the number given to withNumber over the duration (1 second unless set),
 * then calls the EndListener. A whole number counts in whole steps; a decimal one is shown with
 * two decimals and thousands separators.
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {

	/** Hears the end of the count. */
	public interface EndListener {
		void onEndFinish();
	}

	private double number;
	private boolean isInt;
	private long duration = 1000;
	private EndListener endListener;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public RiseNumberTextView withNumber(int number) {
		this.number = number;
		isInt = true;
		return this;
	}

	@Override
	public RiseNumberTextView withNumber(double number) {
		this.number = number;
		isInt = false;
		return this;
	}

	/**
	 * Takes the number as text, commas allowed; text that is no number counts as 0.
	 */
	public RiseNumberTextView withNumber(String number) {
		try {
			return withNumber(Double.parseDouble(number.replace(",", "")));
		} catch (NumberFormatException | NullPointerException e) {
			return withNumber(0d);
		}
	}

	@Override
	public RiseNumberTextView setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	@Override
	public void setOnEnd(EndListener callback) {
		this.endListener = callback;
	}

	@Override
	public void start() {
		final DecimalFormat format = new DecimalFormat(isInt ? "#,##0" : "#,##0.00");
		ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) number);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				setText(format.format(animation.getAnimatedFraction() >= 1f ? number : value));
				if (animation.getAnimatedFraction() >= 1f && endListener != null) {
					endListener.onEndFinish();
				}
			}
		});
		animator.start();
	}
}
