/*
 * Shows one image full screen from the "picUrl" extra, loaded by Universal Image Loader into a
 * zoomable PhotoView, with a progress bar shown from load start until it fails, completes or is
 * cancelled. Back closes the screen with a slide-out transition.
 */
package com.lorsator.ui.activity.financing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorsator.R;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.utils.Logs;

import uk.co.senab.photoview.PhotoView;

/**
 * 
 * 查看大图界面
 *
 */
public class RepaymentPicActivity extends BaseActivity{
	
	private PhotoView picView;
	private String picUrl="";
	private DisplayImageOptions options;
	private ProgressBar progressBar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repayment_pic_layout);
		// The caller must pass the image address under the "picUrl" extra; it is used unchanged as
		// the load URI.
		picUrl=getIntent().getExtras().getString("picUrl");
		Logs.v("robin", "picUrl="+picUrl);
		// Must run before displayImage, because the loading listener uses progressBar.
		initView();
		// Decoded images are cached in memory and on disk, an empty URI or a failed load shows
		// download_fail_bg, images are downsampled by powers of two, and RGB_565 stores two bytes
		// per pixel instead of four.
		options=new DisplayImageOptions.Builder().cacheInMemory(true).
				cacheOnDisc(true).showImageForEmptyUri(R.drawable.download_fail_bg)
				.showImageOnFail(R.drawable.download_fail_bg)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(picUrl, picView,
				options,new ImageLoadingListener() { //图片的加载
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressBar.setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						// The bar is hidden on failure, completion and cancellation alike, so it
						// never stays visible after loading ends.
						progressBar.setVisibility(View.GONE);
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
						progressBar.setVisibility(View.GONE);
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressBar.setVisibility(View.GONE);
					}
				});
	}
	
	private void initView(){
		picView=(PhotoView)findViewById(R.id.repayment_image);
		progressBar=(ProgressBar)findViewById(R.id.repayment_progressbar);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			
			finish();
			// Called right after finish so the closing screen uses this slide animation instead of
			// the default one.
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
