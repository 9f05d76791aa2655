/*
 * Builds one icon-over-label cell whose view id is the menu id, with resources looked up through
 * ShortcutMenuDataMap, and prepares an endless rotate animation. Only items created with
 * isShakeItem true listen for the edit broadcasts. They register when attached and unregister when
 * detached, and receiverRegistered keeps those calls paired. The receiver starts or clears the
 * wobble according to the intent's action.
 */
package com.lorsator.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.model.ShortcutMenuDataMap;

/**
 * One shortcut of the home page menu: its icon above its label, both looked up by the menu id,
 * which is also this view's id. Items that may be removed (shake items) wobble while the menu is
 * being edited: they start on the "action_shake_to_edit" broadcast and stop on
 * "action_stop_shake".
 */
public class HomeShakeItem extends LinearLayout {

	private final boolean isShakeItem;
	private final Animation shakeAnim;
	/**
	 * Prevents a second registration and an unregister of a receiver that was never registered,
	 * which Context rejects with an IllegalArgumentException.
	 */
	private boolean receiverRegistered;

	private final BroadcastReceiver shakeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("action_shake_to_edit".equals(intent.getAction())) {
				startAnimation(shakeAnim);
			} else if ("action_stop_shake".equals(intent.getAction())) {
				clearAnimation();
			}
		}
	};

	public HomeShakeItem(Context context, int itemID, int itemWidth, boolean isShakeItem) {
		super(context);
		this.isShakeItem = isShakeItem;
		setId(itemID);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		ShortcutMenuDataMap dataMap = new ShortcutMenuDataMap(context);
		ImageView icon = new ImageView(context);
		int imgId = dataMap.getItemImgId(itemID);
		// A value of -1 means the map has no image for this id, and the icon stays blank.
		if (imgId != -1) {
			icon.setImageResource(imgId);
		}
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The icon is a square of itemWidth by itemWidth pixels.
		addView(icon, new LayoutParams(itemWidth, itemWidth));

		TextView label = new TextView(context);
		int txtId = dataMap.getItemTxtId(itemID);
		if (txtId != -1) {
			label.setText(txtId);
		}
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		label.setTextColor(Color.DKGRAY);
		label.setGravity(Gravity.CENTER);
		label.setSingleLine(true);
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Swings between -3 and 3 degrees about the view's centre; with REVERSE each 100 ms pass
		// runs back, so one full wobble takes 200 ms.
		shakeAnim = new RotateAnimation(-3, 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		shakeAnim.setDuration(100);
		shakeAnim.setRepeatMode(Animation.REVERSE);
		shakeAnim.setRepeatCount(Animation.INFINITE);
	}

	public boolean isShakeItem() {
		return isShakeItem;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Non-shake items never register, so they ignore both broadcasts.
		if (isShakeItem && !receiverRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("action_shake_to_edit");
			filter.addAction("action_stop_shake");
			getContext().registerReceiver(shakeReceiver, filter);
			receiverRegistered = true;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (receiverRegistered) {
			// Done before super, so nothing is delivered to a detached view.
			getContext().unregisterReceiver(shakeReceiver);
			receiverRegistered = false;
		}
		super.onDetachedFromWindow();
	}
}
