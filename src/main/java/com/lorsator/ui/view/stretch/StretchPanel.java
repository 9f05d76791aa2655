/*
 * Keeps the content view at child index 0 and appends the stretch view after it, so the two
 * setters work in either order. openStretchView measures the stretch view's natural height, then
 * animateHeight drives its layout height from 0 up to that value; closeStretchView animates from
 * the current height down to 0. The opened and animating flags are shared by these three methods:
 * opened changes only when an animation ends, and animating turns away any other open or close
 * until then.
 */
package com.lorsator.ui.view.stretch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Folding panel: a content view that is always shown, above a stretch view that unfolds and
 * folds below it with a height animation (closed at first). A view passed to
 * setHandleClikeEventOnThis toggles the panel when tapped; the listener hears the end of each
 * unfold or fold.
 */
public class StretchPanel extends LinearLayout {

	private static final long DURATION = 300;

	private View contentView;
	private View stretchView;
	/**
	 * Flips only in onAnimationEnd, so during an animation it still holds the state the panel
	 * started from.
	 */
	private boolean opened = false;
	private boolean animating = false;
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
		addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public View getContentView() {
		return contentView;
	}

	public void setStretchView(View view) {
		if (stretchView != null) {
			removeView(stretchView);
		}
		stretchView = view;
		addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// A stretch view set while the panel is open shows at once; otherwise it stays GONE until
		// openStretchView.
		view.setVisibility(opened ? View.VISIBLE : View.GONE);
	}

	public View getStretchView() {
		return stretchView;
	}

	public boolean isStretchViewOpened() {
		return opened;
	}

	/**
	 * Makes a tap on view open the panel when closed and close it when open.
	 */
	public void setHandleClikeEventOnThis(View view) {
		if (view == null) {
			return;
		}
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (opened) {
					closeStretchView();
				} else {
					openStretchView();
				}
			}
		});
	}

	public void setOnStretchListener(OnStretchListener onStretchListener) {
		this.onStretchListener = onStretchListener;
	}

	public void openStretchView() {
		if (stretchView == null || opened || animating) {
			return;
		}
		// Measures at the panel's exact width once laid out; before the first layout getWidth() is
		// 0, so the width is left unspecified.
		int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0),
				getWidth() > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
		// An unspecified height yields the full natural height, e.g. 240 px, which the animation
		// then reaches from 0 in DURATION ms.
		stretchView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int target = stretchView.getMeasuredHeight();
		// Zero height is set before VISIBLE so the first layout after showing it starts closed.
		stretchView.getLayoutParams().height = 0;
		stretchView.setVisibility(View.VISIBLE);
		animateHeight(0, target, true);
	}

	public void closeStretchView() {
		if (stretchView == null || !opened || animating) {
			return;
		}
		// The view stays VISIBLE while shrinking and goes GONE only in onAnimationEnd.
		animateHeight(stretchView.getHeight(), 0, false);
	}

	private void animateHeight(int from, int to, final boolean open) {
		animating = true;
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame sets a fixed pixel height and asks for layout so the panel
				// re-measures around it.
				stretchView.getLayoutParams().height = (Integer) animation.getAnimatedValue();
				stretchView.requestLayout();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				animating = false;
				opened = open;
				// Back to WRAP_CONTENT so an open view follows later size changes instead of
				// keeping the last animated pixel height.
				stretchView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				stretchView.setVisibility(open ? View.VISIBLE : View.GONE);
				stretchView.requestLayout();
				if (onStretchListener != null) {
					onStretchListener.onStretchFinished(open);
				}
			}
		});
		animator.start();
	}

	/**
	 * Told when an unfold (isOpened true) or fold (false) has finished.
	 */
	public interface OnStretchListener {
		void onStretchFinished(boolean isOpened);
	}
}
