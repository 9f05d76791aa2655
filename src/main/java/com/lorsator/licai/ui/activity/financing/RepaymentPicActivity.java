/*
 * Shows one repayment-schedule image full screen in a zoomable PhotoView. onCreate reads the
 * "picUrl" extra, finds the views, then asks the Universal Image Loader singleton to load the URL
 * into the PhotoView, caching it in memory and on disk. A progress bar shows when loading starts
 * and hides when loading completes, fails or is cancelled. An empty or failed URL shows
 * download_fail_bg instead of the picture.
 */
package com.lorsator.licai.ui.activity.financing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.utils.Logs;

import uk.co.senab.photoview.PhotoView;

/**
 *  还款计划表大图展示
 */
public class RepaymentPicActivity extends BaseFragmentActivity 
{
	private DisplayImageOptions options;
	private PhotoView picView;
	private ProgressBar progressBar;
	
	private String picUrl = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repayment_pic_layout);
		// The starting intent must carry extras; getExtras() returns null when it has none, and
		// this line would then throw.
		picUrl = this.getIntent().getExtras().getString("picUrl");
		Logs.v("mickey", "picUrl="+picUrl);
		// Has to run before displayImage, because both the target view and the listener's progress
		// bar come from here.
		initView();
		
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, and IN_SAMPLE_POWER_OF_2
		// shrinks large images by factors of 2, 4 and so on to reduce memory use.
		options=new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.download_fail_bg)
				.showImageOnFail(R.drawable.download_fail_bg)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().displayImage(picUrl, picView, options,new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				progressBar.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				progressBar.setVisibility(View.GONE);
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				progressBar.setVisibility(View.GONE);
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				progressBar.setVisibility(View.GONE);
			}
		});
	}
	
	private void initView() 
	{
		picView = (PhotoView) findViewById(R.id.repayment_image);
		progressBar = (ProgressBar) findViewById(R.id.repayment_progressbar);
	}
}
