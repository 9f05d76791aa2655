/*
 * Reads the picture list and start index from the intent, then drives a ViewPager through the
 * inner adapter, which builds one PhotoView per page and asks the shared ImageLoader to fill it
 * using the shared display options. The activity listens to its own pager, so every page change
 * rewrites the counter text, and it also calls that listener once itself after setting the start
 * page. Back closes the screen with a slide-out animation.
 */
package com.lorsator.ui.activity.plan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lorsator.R;
import com.lorsator.ui.activity.BaseActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看大图界面
 *
 * Pages through the loan's pictures: the "ImagePaths" extra lists their URLs and
 * "CurrentPosition" is the one shown first. Each picture can be zoomed; the top line shows
 * "n/total".
 */
public class ImageExplorerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Never null after onCreate, because a missing extra becomes an empty list, so getCount and
	 * the counter can read its size without checks.
	 */
	private ArrayList<String> imagePaths;
	private TextView indexText;
	private DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_explorer_layout);
		imagePaths = getIntent().getStringArrayListExtra("ImagePaths");
		if (imagePaths == null) {
			imagePaths = new ArrayList<String>();
		}
		// Falls back to the first page when the extra is absent.
		int currentPosition = getIntent().getIntExtra("CurrentPosition", 0);
		// One set of options serves every page: images are cached in memory and on disk, a missing
		// URL or a failed download shows download_fail_bg, and decoding subsamples by powers of
		// two in RGB_565 to keep bitmap memory down.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(R.drawable.download_fail_bg)
				.showImageOnFail(R.drawable.download_fail_bg)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		indexText = (TextView) findViewById(R.id.image_explorer_index);
		ViewPager viewPager = (ViewPager) findViewById(R.id.image_explorer_pager);
		viewPager.setAdapter(new ImagePagerAdapter());
		viewPager.addOnPageChangeListener(this);
		viewPager.setCurrentItem(currentPosition);
		// The pager only reports a selection that differs from its current item, so a start
		// position of 0 would never reach the listener; for position 2 of 5 pictures the counter
		// reads "3/5".
		onPageSelected(currentPosition);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		indexText.setText((position + 1) + "/" + imagePaths.size());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by their own view, because instantiateItem returns the view itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A new PhotoView is built for each page, and destroyItem removes it once the page
			// leaves the range the pager keeps.
			PhotoView photoView = new PhotoView(ImageExplorerActivity.this);
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			ImageLoader.getInstance().displayImage(imagePaths.get(position), photoView, options);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
