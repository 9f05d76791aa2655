/*
 * Runs an endlessly looping image banner in a ViewPager. getCount reports Integer.MAX_VALUE
 * whenever there is data, and instantiateItem maps each pager position onto the list by modulo. It
 * then loads the entry's "img" URL with Universal Image Loader into a view whose id is that
 * position. destroyItem does nothing; instead instantiateItem prunes children whose id lies
 * outside currentItem ± 1, so the caller must keep setCurrentItem up to date. A tap reads the view
 * id back to a list entry and opens its "url" in WebViewActivity.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorsator.R;
import com.lorsator.ui.activity.MainActivity;
import com.lorsator.ui.activity.WebViewActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.Logs;

import java.util.HashMap;
import java.util.List;

public class HomeBannerPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Each map is read for the keys "img" (image address) and "url" (tap target).
     */
    private List<HashMap<String, String>> pageUrls = null;
    private Context context;
    private DisplayImageOptions options;
    /**
     * Pager position of the page on screen, set from outside; it is the centre of the pruning
     * window in instantiateItem.
     */
    private int currentItem;

    public HomeBannerPagerAdapter(List<HashMap<String, String>> pageUrls, Context context) {
        this.pageUrls = pageUrls;
        this.context = context;
        // Shows a stub drawable while loading and caches in memory and on disk; RGB_565 stores 2
        // bytes per pixel instead of 4.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.img_loading_bg).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public void setPageUrls(List<HashMap<String, String>> pageUrls) {
        this.pageUrls = pageUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty or null list gives zero pages, so instantiateItem never runs a modulo by zero.
        if (pageUrls == null || pageUrls.isEmpty()) {
            return 0;
        } else
            return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    /**
     * POSITION_NONE makes ViewPager rebuild every page after notifyDataSetChanged, which is how
     * setPageUrls shows the new list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 banners, position 7 shows entry 7 % 3 = 1.
        int index = position % pageUrls.size();
        // View ids equal pager positions, so a page already attached for this position is found
        // and only gets its image reloaded.
        ImageView bannerImg = (ImageView) container.findViewById(position);
        if (bannerImg == null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bannerImg = (ImageView) LayoutInflater.from(context).inflate(R.layout.home_banner_img, null);
            bannerImg.setLayoutParams(lp);
            //正选正确的网络图片
            ImageLoader.getInstance().displayImage(pageUrls.get(index).get("img"), bannerImg, options);
            bannerImg.invalidate();//让控件无效
            // The id carries the pager position for the reuse lookup, the pruning loop and
            // onClick.
            bannerImg.setId(position);
            bannerImg.setOnClickListener(this);
            ((ViewPager) container).addView(bannerImg);
        } else {
            ImageLoader.getInstance().displayImage(pageUrls.get(index).get("img"), bannerImg, options);
        }

        // 移除当前页前后各一页之外的子视图
        for (int i = 0; i < container.getChildCount(); i++) {
            int id = container.getChildAt(i).getId();
            // With currentItem 5, only children with ids 4, 5 and 6 are kept.
            if (id < currentItem - 1 || id > currentItem + 1) {
                ((ViewPager) container).removeViewAt(i);
                // Removing a child shifts the later ones down by one, so the index steps back to
                // avoid skipping a child.
                i--;
            }
        }
        return bannerImg;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public void onClick(View view) {
        String url = pageUrls.get(view.getId() % pageUrls.size()).get("url");
        // An empty url or "#" means the banner has no link, and a tap does nothing.
        if(!url.equals("") && !url.equals("#")) {
            StringBuffer urlBuffer = new StringBuffer(url);
            // The session key goes only to the app's own server, the stored base_url.
            Uri link = Uri.parse(url);
            Uri base = Uri.parse(AndroidUtils.getStringByKey(context, "base_url"));
            if (base.getHost() != null && base.getHost().equalsIgnoreCase(link.getHost())
                    && base.getScheme().equalsIgnoreCase(link.getScheme()) && base.getPort() == link.getPort()) {
                // Picks the separator from the existing query, e.g. "/p?id=3" becomes
                // "/p?id=3&session_key=…" and "/p" becomes "/p?session_key=…".
                urlBuffer.append(url.contains("?") ? "&" : "?")
                        .append("session_key")
                        .append("=")
                        .append(AndroidUtils.getStringByKey(context, "session_key"));
            }
            Logs.v("mickey", "url = " + url);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("WEBVIEW_URL", urlBuffer.toString());
            context.startActivity(intent);
            MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
        }
    }
}
