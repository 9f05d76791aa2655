/*
 * Shows the novice items passed in as the novice_data extra as swipeable pages, each with a title,
 * text and a remotely loaded picture, plus a row of dots marking the current page. onPageSelected
 * redraws the dots whenever the page changes. Buttons close the screen, open the about page in
 * WebViewActivity, or open RegistAct; the last two also close this one.
 */
package com.lorsator.licai.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorsator.R;
import com.lorsator.licai.model.NoviceListModel;
import com.lorsator.licai.model.NoviceModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.login.RegistAct;
import com.lorsator.licai.ui.adapter.NoviceViewPagerAdapter;
import com.lorsator.licai.ui.view.MyViewPager;
import com.lorsator.licai.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 新手必知页面
 */
public class NoviceDialogActvity extends BaseFragmentActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	private ImageView cancle;
	private MyViewPager viewpager;
	private LinearLayout indicatorLayout;
	private DisplayImageOptions options;
	private NoviceViewPagerAdapter adapter;
	private TextView understand, regit;
	private CustomHttpClient httpClient;
	/**
	 * Request identifier passed to doGet.
	 */
	private static final int HTTP_NOVICE = 0;
	private NoviceModel noviceModel;
	private NoviceListModel noviceListModel;
	private List<NoviceModel> noviceList;
	private List<View> list;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.novice_dialog_layout);
		// The list must be put into the intent before start, because initViewPagerData iterates
		// over it directly.
		noviceList = (List<NoviceModel>) getIntent().getSerializableExtra("novice_data");
		// 点击空白区域时不关闭页面
		if (Build.VERSION.SDK_INT > 11) {
			// Applied only above API level 11; it keeps the screen open when the user touches
			// outside its window.
			setFinishOnTouchOutside(false);
		}
		initView();
	}

	private void initView() {
		viewpager = (MyViewPager) findViewById(R.id.novice_viewpager);
		understand = (TextView) findViewById(R.id.novice_understand);
		regit = (TextView) findViewById(R.id.novice_regit);
		indicatorLayout = (LinearLayout) findViewById(R.id.novice_list_indicator_layout);
		cancle = (ImageView) findViewById(R.id.novice_dialog_cancle_btn);
		understand.setOnClickListener(this);
		regit.setOnClickListener(this);
		cancle.setOnClickListener(this);

		// Images show a placeholder while loading, are cached in memory and on disk, and decode as
		// RGB_565, which takes 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_img_novice)
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		initViewPagerData();
	}

	private void initData() {

		httpClient = new CustomHttpClient(this, this);
		httpClient.doGet(HTTP_NOVICE, "/article/apppopimgslist?format=json",
				null);
	}

	private void initViewPagerData() {
		list = new ArrayList<View>();
		// One inflated page per item, in list order; the picture URL is the fixed host followed by
		// the item's getPic path.
		for (int i = 0; i < noviceList.size(); i++) {
			View view = getLayoutInflater().inflate(
					R.layout.novice_viewpager_layout, null);
			TextView title = (TextView) view
					.findViewById(R.id.novice_viewpager_title);
			TextView content = (TextView) view
					.findViewById(R.id.novice_viewpager_content);
			ImageView image = (ImageView) view
					.findViewById(R.id.novice_viewpager_imageview);
			title.setText(noviceList.get(i).getTitle());
			content.setText(noviceList.get(i).getContent());
			ImageLoader.getInstance().displayImage(
					"http://www.site.example/" + noviceList.get(i).getPic(),
					image, options);
			list.add(view);
		}
		adapter = new NoviceViewPagerAdapter(list);
		viewpager.setAdapter(adapter);
		// The first dot index is (size*100) % size, which is 0: with 4 items, 400 % 4 = 0, so the
		// first dot is highlighted.
		AndroidUtils.addNavigation(this, indicatorLayout,
				(list.size() * 100) % list.size(), list.size(),
				R.drawable.novice_gray_point, R.drawable.novice_blue_point);
		viewpager.setOnPageChangeListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.novice_dialog_cancle_btn:
			finish();
			break;
		case R.id.novice_understand: {
			Intent aboutIntent = new Intent(this, WebViewActivity.class);
			// About page URL: base_url + /mobile/pages/about?client=C, both read from stored
			// preferences.
			aboutIntent.putExtra("WEBVIEW_URL",
					AndroidUtils.getStringByKey(this, "base_url")
							+ "/mobile/pages/about" + "?client="
							+ AndroidUtils.getStringByKey(this, "client"));
			startActivity(aboutIntent);
			finish();
		}
			break;

		case R.id.novice_regit: {
			Intent intent = new Intent(this, RegistAct.class);
			// The flag extra here is the int 2.
			intent.putExtra("flag", 2);
			startActivity(intent);
			finish();
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// The modulo keeps the highlighted index within the dot count; for any position below
		// list.size() it equals the position.
		AndroidUtils.addNavigation(this, indicatorLayout, position % list.size(),
				list.size(), R.drawable.novice_gray_point,
				R.drawable.novice_blue_point);

	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		switch (flag) {
		default:
			break;
		}
	}
}
