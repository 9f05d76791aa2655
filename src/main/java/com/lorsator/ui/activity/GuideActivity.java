/*
 * First-run guide: a ViewPager shows four images while a row of dots marks the selected page. The
 * app's version code is saved under "guide_version". The "use now" button then opens MainActivity
 * and closes the guide. This activity is both the pager's change listener and the adapter's click
 * listener, so page changes and button taps come back here.
 */
package com.lorsator.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsator.R;
import com.lorsator.ui.adapter.GuidePagerAdapter;
import com.lorsator.utils.AndroidUtils;

public class GuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	
	private ViewPager viewPager;
	private LinearLayout pageIndicator;
	/**
	 * Page images; the array length also sets how many indicator dots are drawn.
	 */
	private int[] imageIds = {R.drawable.guide_page_1,R.drawable.guide_page_2,R.drawable.guide_page_3,R.drawable.guide_page_4};
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initView();
	}
	
	private void initView(){
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		pageIndicator = (LinearLayout) findViewById(R.id.guide_pager_indicator);
		// This activity is passed as the click listener so that onClick can handle the button
		// inside the pages.
		GuidePagerAdapter adapter = new GuidePagerAdapter(this, imageIds, this);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		// The version is saved as soon as the guide is shown, not when the user leaves it.
		AndroidUtils.saveIntByKey(this, "guide_version", getAppVersion());
		viewPager.setCurrentItem(0);
		// Draws imageIds.length dots with index 0 selected; onPageSelected redraws them with the
		// new index.
		AndroidUtils.addNavigation(this, pageIndicator, 0,imageIds.length,
				R.drawable.viewpage_indicator_nor, R.drawable.viewpage_indicator_sel);
	}
	
	/**
	 * Returns the versionCode of package "com.lorsator", or 1 if the lookup throws.
	 */
	private int getAppVersion(){
		int version = 1;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo("com.lorsator", PackageManager.GET_ACTIVITIES);
			version = pi.versionCode;
		} catch (Exception e) {
			Log.e("WelcomeActivity$getVersionName", "Get VersionName error");
		}
		return version;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		AndroidUtils.addNavigation(this, pageIndicator, position,imageIds.length,
				R.drawable.viewpage_indicator_nor, R.drawable.viewpage_indicator_sel);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.use_now_btn){
			Intent intent = new Intent(GuideActivity.this, MainActivity.class);
			startActivity(intent);
			// finish() removes the guide from the back stack, so Back on the main screen does not
			// return to it.
			finish();
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
		}
	}
}
