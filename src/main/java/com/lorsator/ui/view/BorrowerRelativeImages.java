/*
 * Fills a horizontal strip either with thumbnails of a borrower's images or with a single centred
 * text hint for the not-logged-in, no-permission, load-error and loading cases. Each public method
 * first removes every child, so the strip shows one state at a time. The image method returns the
 * image URLs in display order so a click handler can map a view's tag back to its URL.
 */
package com.lorsator.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorsator.R;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BorrowerRelativeImages extends LinearLayout {
	private Context context;
	private DisplayImageOptions options;//图片异步加载配置参数
	private Spanned htmlErrorMsg; //未登陆错误提示信息
	private Spanned loadErrorMsg; //加载失败错误提示信息
	private Spanned loadingMsg; //图片加载中提示信息
	
	/**
	 * Only this constructor sets context, the image options and the three hint texts; the
	 * context-only constructor leaves them null.
	 */
	public BorrowerRelativeImages(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		
		//设置图片加载配置参数
		options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		setOrientation(LinearLayout.HORIZONTAL);
		//初始化错误提示信息
		htmlErrorMsg = Html.fromHtml("<font color='#333333'>只有会员才有权限查看贷款人相关资料图片，请</font><font color='red'>登录</font><font color='#333333'>后再查看！</font>");
		loadErrorMsg = Html.fromHtml("<font color='#333333'>图片加载失败，</font><font color='red'>点击重试！</font><font color='#333333'></font>");
		loadingMsg = Html.fromHtml("<font color='#333333'>图片加载中...</font>");
	}
	
	public BorrowerRelativeImages(Context context){
		super(context);
	}
	
	/**
	 * 创建用户相关资料的图片
	 * @param data 借款人数据
	 * @param listener 每张图片点击事件
	 * @return ArrayList<String> 返回借款人相关人员图片路径列表
	 */
	public ArrayList<String> createView(JSONObject data, OnClickListener listener){
		removeAllViews();
		// data must hold a "list" array, since optJSONArray returns null when it is absent.
		JSONArray imagesArray = data.optJSONArray("list");
		//设置图片布局参数
		LayoutParams lp = new LayoutParams(Utility.dip2px(context, 80), LayoutParams.MATCH_PARENT);
		lp.rightMargin = Utility.dip2px(context, 20);
		ArrayList<String> pathList = new ArrayList<String>();
		//遍历需要显示的图片
		for(int index = 0; index < imagesArray.length(); index++){
			JSONObject imageObj = imagesArray.optJSONObject(index);
			ImageView image = new ImageView(context); //初始化ImageView控件
			image.setLayoutParams(lp);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER); 
			// The tag is the index into the returned list, e.g. a click on the third image has tag
			// 2 and pathList.get(2) is its URL.
			image.setTag(index);
			String url = Utility.getImageUrl(context, imageObj.optString("url", ""));
			Logs.v("mickey", "url:" + url);
			pathList.add(url);
			// Loads asynchronously, so the method returns before the bitmaps arrive; results are
			// cached in memory and on disc.
			ImageLoader.getInstance().displayImage(url, image, options);
			image.setOnClickListener(listener);
			this.addView(image);
		}
		
		return pathList;
	}
	
	/**
	 * 显示没有登陆提示
	 * @param textId 显示控件ID值
	 * @param listener 点击事件监听器
	 */
	public void createViewNotLogin(int textId, OnClickListener listener){
		removeAllViews();
		addText(textId, htmlErrorMsg, listener);
	}
	
	/**
	 * 显示提示用户没有权限
	 * @param textId 显示控件ID值
	 * @param json 请求返回数据
	 */
	public void createViewNotAuth(int textId, JSONObject json){
		removeAllViews();
		String errorMsg = json.optString("errmsg", "");
		// The server's errmsg is rendered as HTML; an absent key gives an empty hint.
		Spanned spann = Html.fromHtml(errorMsg);
		addText(textId, spann, null);
	}
	
	/**
	 * 显示加载失败提示
	 * @param textId 显示控件ID值
	 * @param listener 点击监听器
	 */
	public void createViewLoadError(int textId, OnClickListener listener){
		removeAllViews();
		addText(textId, loadErrorMsg, listener);
	}
	
	/**
	 * 图片加载中显示提示
	 */
	public void createViewLoadingImg(){
		removeAllViews();
		addText(View.NO_ID, loadingMsg, null);
	}
	
	/**
	 * 添加提示文字
	 * @param id 提示文字控件ID
	 * @param html 提示内容
	 * @param listener 点击监听器
	 */
	private void addText(int id, Spanned html, OnClickListener listener){
		DisplayMetrics dm = new DisplayMetrics();  
        dm = getResources().getDisplayMetrics(); 
        int screenWidth = dm.widthPixels; 
		// Nearly the full screen width, 30dp less, so the single hint is centred across the strip.
		LayoutParams lp = new LayoutParams(screenWidth - Utility.dip2px(context, 30), LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		TextView txt = new TextView(context);
		txt.setId(id);
		txt.setLayoutParams(lp);
		txt.setGravity(Gravity.CENTER);
		// Sets the default colour only; spans from font tags in the hint override it for their
		// text.
		txt.setTextColor(getResources().getColor(R.color.loan_detail_tittle_txt_color));
		txt.setTextSize(14);
		txt.setText(html);
		// Without a listener the hint is not made clickable here, as in the no-permission and
		// loading cases.
		if(null != listener){
			txt.setOnClickListener(listener);
		}
		this.addView(txt);
	}
}
