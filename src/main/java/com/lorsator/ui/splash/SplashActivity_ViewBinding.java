/*
 * The constructor fills SplashActivity's two view fields and also keeps each view here. unbind
 * needs these copies to detach the listeners after it has nulled the activity's fields.
 */
package com.lorsator.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

/**
 * Binds both views by id and sends their clicks to onViewClicked. unbind() clears the fields and
 * listeners again.
 */
public class SplashActivity_ViewBinding implements Unbinder {
	private SplashActivity target;

	private View ivStartImgView;
	private View tvTimerView;

	public SplashActivity_ViewBinding(final SplashActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the given description if the layout lacks the id, so both
		// views must exist in activity_splash.
		view = Utils.findRequiredView(source, R.id.iv_start_img, "field 'ivStartImg' and method 'onViewClicked'");
		target.ivStartImg = Utils.castView(view, R.id.iv_start_img, "field 'ivStartImg'", ImageView.class);
		ivStartImgView = view;
		// The debouncing listener ignores a click that arrives right after another one, so a
		// double tap reaches onViewClicked once.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View clearCache) {
				target.onViewClicked(clearCache);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onViewClicked'");
		target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
		tvTimerView = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View clearCache) {
				target.onViewClicked(clearCache);
			}
		});
	}

	@Override
	public void unbind() {

		SplashActivity target = this.target;
		// unbind() may run only once; a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivStartImg = null;
		target.tvTimer = null;

		// The kept references are used here because the activity's fields were already cleared
		// above.
		ivStartImgView.setOnClickListener(null);
		ivStartImgView = null;
		tvTimerView.setOnClickListener(null);
		tvTimerView = null;
	}
}
