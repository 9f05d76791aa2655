/*
 * Builds one full-screen ImageView per picture in IMAGES, in array order, and hands the list to a
 * ViewPager through BasePagerAdapter. Only the last picture listens for taps. A tap starts
 * MainActivity and finishes this activity, so the back key from the main screen does not return
 * here.
 */
package com.lorsator.licai.ui.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.home.MainActivity;
import com.lorsator.licai.ui.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页: shown once after an install or update, three full-screen pictures to swipe through;
 * tapping the last one opens the main screen.
 */
public class GuideActivity extends FragmentActivity {

	/**
	 * The array order is the page order, and its last entry is the page that leaves the guide.
	 */
	private static final int[] IMAGES = { R.drawable.splash1, R.drawable.splash2, R.drawable.splash3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_licai_guide);
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < IMAGES.length; i++) {
			ImageView image = new ImageView(this);
			// CENTER_CROP fills the page by cutting off edges rather than leaving bars.
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageResource(IMAGES[i]);
			// With the three pictures here, only i == 2 matches.
			if (i == IMAGES.length - 1) {
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(GuideActivity.this, MainActivity.class));
						// Finished so the guide is not left under the main screen.
						finish();
					}
				});
			}
			views.add(image);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.licai_guide_pager);
		pager.setAdapter(new BasePagerAdapter(views));
	}
}
