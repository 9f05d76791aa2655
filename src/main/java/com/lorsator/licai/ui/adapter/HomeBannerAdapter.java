/*
 * Feeds a ViewPager with banner images that seem to scroll without end, and opens a banner's link
 * when it is tapped. getCount reports Integer.MAX_VALUE, and instantiateItem folds each page
 * position back into the list with a modulo. That folded index is stored as the ImageView's id,
 * which is how onClick later finds the tapped banner. Images load through the shared ImageLoader
 * with options built once in the constructor. A tap opens NewWebViewActivity, adding the stored
 * session key to the link when the stored login flag is set.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorsator.R;
import com.lorsator.model.BannerModel;
import com.lorsator.licai.ui.activity.home.MainActivity;
import com.lorsator.licai.ui.activity.home.NewWebViewActivity;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;

import java.util.List;

/**
 * 自定义BannerAdapter
 */
public class HomeBannerAdapter extends PagerAdapter implements View.OnClickListener {

    // 存储banner栏的图片资源
    private List<BannerModel> bannerList;
    // 上下文
    private Context context;
    // 图片下载功能的Options
    private DisplayImageOptions options;

    public HomeBannerAdapter(List<BannerModel> bannerList, Context context) {
        this.bannerList = bannerList;
        this.context = context;
        // Shows a loading placeholder, caches in memory and on disk, and decodes as RGB_565 (2
        // bytes per pixel instead of 4), which halves bitmap memory at the cost of transparency.
        this.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_loading_bg).cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    // 返回极大值以实现循环滚动
    @Override
    public int getCount() {
        // A null list yields no pages, but any non-null list, even an empty one, reports
        // Integer.MAX_VALUE pages.
        return bannerList == null ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key returned by instantiateItem is the ImageView itself, so an identity check
        // is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 新建一个ImageView，设置相关属性，并加入至ViewPager中
        ImageView bannerImg = (ImageView) LayoutInflater.from(context).inflate(R.layout.home_banner_img_layout, null);
        bannerImg.setLayoutParams(lp);

        // Guarding on size keeps the modulo below from dividing by zero; an empty list still gets
        // a placeholder page with no image and no meaningful id.
        if (bannerList.size() != 0) {
            // With 3 banners, page position 7 gives id 7 % 3 = 1, the second banner; onClick reads
            // this id as the list index.
            bannerImg.setId(position % bannerList.size());
            ImageLoader.getInstance().displayImage(bannerList.get(position % bannerList.size()).getImg(), bannerImg, options);
        }

        // One adapter instance handles clicks for every page and tells them apart only by view id.
        bannerImg.setOnClickListener(this);
        ((ViewPager) container).addView(bannerImg);
        // This view is the key later passed to isViewFromObject and destroyItem.
        return bannerImg;
    }

    // Banner 中显示的图片的点击事件
    @Override
    public void onClick(View v) {
        if (bannerList != null && bannerList.size() != 0) {
            // The id set in instantiateItem is the list index, so it must still match the current
            // list.
            String url = bannerList.get(v.getId()).getUrl();
            // An empty link or "#" means the banner opens nothing.
            if (!url.equals("") && !url.equals("#")) {
                StringBuffer urlBuffer = new StringBuffer(url);
                Logs.v("devtag", "urlBuffer = " + urlBuffer);
                if (AndroidUtils.getBooleanByKey(context, "loginState")) {
                    // Picks the separator from the link: "a?b=1" becomes
                    // "a?b=1&session_key=<key>", while "a" becomes "a?session_key=<key>".
                    urlBuffer.append(url.contains("?") ? "&" : "?").append("session_key").append("=").append(AndroidUtils.getStringByKey(context, "session_key"));
                }

                Intent intent = new Intent(context, NewWebViewActivity.class);
                intent.putExtra("WEBVIEW_URL", urlBuffer.toString());
                intent.putExtra("banner_title", bannerList.get(v.getId()).getTitle());
                // The slide transition below casts the context to MainActivity, so this adapter
                // must be built with that activity.
                context.startActivity(intent);
                ((MainActivity) context).overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
            }
        }
    }
}
