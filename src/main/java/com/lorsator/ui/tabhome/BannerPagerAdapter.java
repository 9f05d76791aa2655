/*
 * Shows an endlessly scrolling banner carousel. Each page is an ImageView inflated from a layout,
 * filled by Picasso from the banner image URL, and set to open the banner in a web view when
 * tapped. The reported page count is huge so the pager can keep swiping, and each position is
 * folded back onto the real list by modulo.
 */
package com.lorsator.ui.tabhome;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.lorsator.R;
import com.lorsator.model.BannerModel;
import com.lorsator.util.WebViewLauncher;

import java.util.HashMap;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<BannerModel> banners;
    private Context context;

    public BannerPagerAdapter(Context context, List<BannerModel> banners) {
        this.context = context;
        this.banners = banners;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout's root view must be an ImageView, or this cast throws.
        ImageView rootView = (ImageView) LayoutInflater.from(context).inflate(R.layout.vp_banner_layout, null);
        // Folds the virtual position onto the list, e.g. with 3 banners position 7 maps to index
        // 1.
        final BannerModel banner = banners.get(position%banners.size());
        Picasso.with(context)
                .load(banner.getImg())
                .placeholder(R.drawable.ic_banner_loading)
                .fit()
                .into(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A url of exactly "#" marks a banner with no link, so tapping it does nothing.
                if (!TextUtils.equals(banner.getUrl(), "#")) {
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("type", "banner");
                    WebViewLauncher.openBanner(context, banner , param);
                }
            }
        });
        container.addView(rootView);
        return rootView;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages make the carousel look endless. A null or empty list reports 0,
        // so instantiateItem, whose modulo would divide by zero, is not asked for a page.
        return banners == null || banners.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
