/*
 * Opening measures the stretch view at the panel's width with unbounded height, then animates its
 * layout height from 0 to that size; closing animates from its current height to 0. At the end of
 * either, the height goes back to WRAP_CONTENT, visibility becomes VISIBLE or GONE, and the opened
 * flag is updated. Calls made while an animation runs, or that would not change the state, are
 * ignored.
 */
package com.lorsator.licai.ui.view.stretch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可展开的面板
 *
 * A vertical panel of a content view that is always shown and a stretch view below it that opens
 * and closes with a height animation. The listener hears the end of each animation. The stretch
 * view starts closed.
 */
public class StretchPanel extends LinearLayout {

	private static final long DURATION = 300;

	/** Hears the end of an opening or closing. */
	public interface OnStretchListener {
		void onStretchFinished(boolean isOpened);
	}

	private View contentView;
	private View stretchView;
	/**
	 * Changes only when an animation ends, so during an animation it still holds the earlier
	 * state.
	 */
	private boolean opened;
	/**
	 * Guards open and close, so a second call during the 300 ms animation does nothing.
	 */
	private boolean animating;
	private OnStretchListener onStretchListener;

	public StretchPanel(Context context) {
		this(context, null);
	}

	public StretchPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setContentView(View view) {
		if (contentView != null) {
			removeView(contentView);
		}
		contentView = view;
		// Index 0 keeps the content view above the stretch view, whichever of the two is set
		// first.
		addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setStretchView(View view) {
		if (stretchView != null) {
			removeView(stretchView);
		}
		stretchView = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Follows the current state, so a view set while the panel is opened shows at once.
		view.setVisibility(opened ? View.VISIBLE : View.GONE);
	}

	public void setOnStretchListener(OnStretchListener listener) {
		this.onStretchListener = listener;
	}

	public boolean isStretchViewOpened() {
		return opened;
	}

	public void openStretchView() {
		if (stretchView == null || opened || animating) {
			return;
		}
		// Relies on the panel having been laid out, since getWidth() supplies the exact width for
		// the measurement.
		stretchView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		animate(0, stretchView.getMeasuredHeight(), true);
	}

	public void closeStretchView() {
		if (stretchView == null || !opened || animating) {
			return;
		}
		animate(stretchView.getHeight(), 0, false);
	}

	private void animate(int from, int to, final boolean open) {
		animating = true;
		final ViewGroup.LayoutParams lp = stretchView.getLayoutParams();
		lp.height = from;
		stretchView.setLayoutParams(lp);
		stretchView.setVisibility(View.VISIBLE);
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame sets a new height and requests layout through setLayoutParams, so the
				// panel's own height changes along with it.
				lp.height = (Integer) animation.getAnimatedValue();
				stretchView.setLayoutParams(lp);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				animating = false;
				opened = open;
				lp.height = LayoutParams.WRAP_CONTENT;
				stretchView.setLayoutParams(lp);
				stretchView.setVisibility(open ? View.VISIBLE : View.GONE);
				if (onStretchListener != null) {
					onStretchListener.onStretchFinished(open);
				}
			}
		});
		animator.start();
	}
}
