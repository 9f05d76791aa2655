/*
 * Builds each page in code as a FrameLayout holding a center-cropped image from the given resource
 * ids. The page serves as its own key, and destroyItem just removes it. Only the final index gets
 * the button, which is wired to the caller's listener and carries a fixed id the listener can
 * check.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorsator.R;

/**
 * Pages of the first-run guide, one full-screen image each. The last page also shows the
 * "立即体验" button (R.id.use_now_btn), whose taps go to the given listener.
 */
public class GuidePagerAdapter extends PagerAdapter {

	private Context context;
	private int[] imageIds;
	private View.OnClickListener onClickListener;

	public GuidePagerAdapter(Context context, int[] imageIds, View.OnClickListener onClickListener) {
		this.context = context;
		this.imageIds = imageIds;
		this.onClickListener = onClickListener;
	}

	@Override
	public int getCount() {
		// A null array gives zero pages.
		return imageIds == null ? 0 : imageIds.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		FrameLayout page = new FrameLayout(context);
		ImageView image = new ImageView(context);
		// Center crop fills the page and trims the edges instead of letterboxing.
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageResource(imageIds[position]);
		page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// With three images, only position 2 gets the button.
		if (position == imageIds.length - 1) {
			Button useNowBtn = new Button(context);
			useNowBtn.setId(R.id.use_now_btn);
			useNowBtn.setText("立即体验");
			useNowBtn.setOnClickListener(onClickListener);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			// 60dp converted to pixels, so on a screen with density 3 the margin is 180px.
			lp.bottomMargin = (int) (60 * context.getResources().getDisplayMetrics().density);
			page.addView(useNowBtn, lp);
		}
		// The page is both the added view and the returned key, matching isViewFromObject.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
